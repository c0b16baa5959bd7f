package com.obtavel.android.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part for each unit:type:amount in -Dads; -Dprefetch=true turns prefetch on.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
  @Test
  public void run() {
    ShadowLog.stream = System.out;
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    ObtavelUnityPlugin plugin = ObtavelUnityPlugin.getInstance();

    for (String ad : System.getProperty("ads", "").split(",")) {
      String[] parts = ad.split(":");
      System.out.println(parts[0] + " ready: " + plugin.isRewardableAdReady(parts[0]));
      HashMap<String, String> params = new HashMap<>();
      params.put("reward_type", parts[1]);
      params.put("reward_amount", parts[2]);
      plugin.initAdUnit(parts[0], params);
      plugin.setPrefetch(parts[0], Boolean.getBoolean("prefetch"));
      plugin.showRewardableAd(parts[0]);
      plugin.requestRewardableAd(parts[0]);
      System.out.println(parts[0] + " ready: " + plugin.isRewardableAdReady(parts[0]));
      plugin.showRewardableAd(parts[0]);
      System.out.println(parts[0] + " ready: " + plugin.isRewardableAdReady(parts[0]));
    }
  }
}
