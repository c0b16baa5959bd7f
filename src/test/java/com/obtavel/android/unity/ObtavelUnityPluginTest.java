/*
 * Checks the Unity messages and readiness answers the plugin gives for rewarded-ad calls. The
 * UnityPlayer stub logs each message under the tag Unity, and sent() reads them back in order. The
 * stub SDK keeps one unit per id in a static map, so each test uses its own unit id to keep loaded
 * state and prefetch from carrying over.
 */
package com.obtavel.android.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ObtavelUnityPluginTest {
  private final ObtavelUnityPlugin plugin = ObtavelUnityPlugin.getInstance();

  @Before
  public void setUp() {
    // Gives UnityPlayer a Robolectric activity, created and resumed by setup(), before each test.
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  private List<String> sent() {
    return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
  }

  @Test
  public void initAdUnitThenShowRewardableAdSendsEachStepWithTheReward() {
    HashMap<String, String> params = new HashMap<>();
    params.put("reward_type", "coins");
    params.put("reward_amount", "50");
    plugin.initAdUnit("daily", params);
    plugin.requestRewardableAd("daily");
    plugin.showRewardableAd("daily");
    // initAdUnit sends nothing and the request sends Loaded. The show sends five steps, with the
    // reward built from reward_type coins and reward_amount 50.
    assertEquals(Arrays.asList("ObtaVelManager.onRewardableLoaded(daily)", "ObtaVelManager.onRewardableWillShow(daily)",
        "ObtaVelManager.onRewardableDidShow(daily)",
        "ObtaVelManager.onRewardableShouldRewardUser(daily {\"type\": \"coins\", \"amount\": \"50\"})",
        "ObtaVelManager.onRewardableWillDismiss(daily)", "ObtaVelManager.onRewardableDidDismiss(daily)"), sent());
  }

  @Test
  public void showRewardableAdWithNothingLoadedFails() {
    plugin.showRewardableAd("empty");
    assertEquals(Arrays.asList("ObtaVelManager.onRewardableFailed(empty)"), sent());
  }

  @Test
  public void isRewardableAdReadyOnlyWhileAnAdIsLoaded() {
    assertFalse(plugin.isRewardableAdReady("ready"));
    plugin.requestRewardableAd("ready");
    assertTrue(plugin.isRewardableAdReady("ready"));
    plugin.showRewardableAd("ready");
    // The show consumes the loaded ad, so readiness drops back to false.
    assertFalse(plugin.isRewardableAdReady("ready"));
  }

  @Test
  public void setPrefetchLoadsTheNextAdAfterAShow() {
    plugin.setPrefetch("prefetch", true);
    plugin.requestRewardableAd("prefetch");
    plugin.showRewardableAd("prefetch");
    // With prefetch on, the stub unit loads again right after dismissal, so it is ready after the
    // show.
    assertTrue(plugin.isRewardableAdReady("prefetch"));
  }
}
