// Stand-in for the ad SDK's rewarded ad: one unit per ad unit id for the life of the process.
package com.obtavel.android.sdk;

import android.app.Activity;

import com.obtavel.android.sdk.internal.Rewardable;

import java.util.HashMap;

public abstract class ObtaVelRewardable {
  private static final HashMap<String, Rewardable> units = new HashMap<>();

  public static ObtaVelRewardable getRewardable(Activity activity, String adUnitId) {
    return getRewardable(activity, adUnitId, new HashMap<>());
  }

  public static ObtaVelRewardable getRewardable(Activity activity, String adUnitId, HashMap<String, String> params) {
    return units.computeIfAbsent(adUnitId, id -> new Rewardable(id, params));
  }

  public static ObtaVelRewardable getRewardableNoInit(Activity activity, String adUnitId) {
    return units.get(adUnitId);
  }

  public abstract void setListener(ObtaVelRewardableListener listener);

  public abstract void loadAd();

  public abstract void showAd();

  public abstract boolean isAdReady();
}
