/*
 * Exposes one permission name string as a constant, nested under Manifest.permission.
 */
package com.obtavel.android.unity;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.gm.golfclash.permission.C2D_MESSAGE";
  }
}
