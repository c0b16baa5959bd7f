/*
 * Drives the plugin by hand for each -Dads entry, such as daily:coins:50, which splits into unit
 * id, reward type and amount, with the Unity log streamed to standard output. For a new unit it
 * first shows before any load, which fails. It then requests and shows, printing readiness false,
 * true, then true only with prefetch on.
 */
package com.obtavel.android.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays Unity's part for each unit:type:amount in -Dads; -Dprefetch=true turns prefetch on.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Test
  public void run() {
    ShadowLog.stream = System.out;
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    ObtavelUnityPlugin plugin = ObtavelUnityPlugin.getInstance();

    for (String ad : System.getProperty("ads", "").split(",")) {
      String[] parts = ad.split(":");
      String unit = parts[0];
      System.out.println(unit + " ready: " + plugin.isRewardableAdReady(unit));
      HashMap<String, String> params = new HashMap<>();
      params.put("reward_type", parts[1]);
      params.put("reward_amount", parts[2]);
      plugin.initAdUnit(unit, params);
      // Boolean.getBoolean is true only when the prefetch system property equals true, ignoring
      // case.
      plugin.setPrefetch(unit, Boolean.getBoolean("prefetch"));
      plugin.showRewardableAd(unit);
      plugin.requestRewardableAd(unit);
      System.out.println(unit + " ready: " + plugin.isRewardableAdReady(unit));
      plugin.showRewardableAd(unit);
      System.out.println(unit + " ready: " + plugin.isRewardableAdReady(unit));
    }
  }
}
