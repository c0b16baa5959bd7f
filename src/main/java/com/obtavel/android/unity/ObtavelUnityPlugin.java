/*
 * Connects Unity game code to a rewarded-ad SDK and sends the SDK's listener callbacks back to
 * Unity as messages. The load, show, init and prefetch calls are each queued onto the current
 * Unity activity's UI thread, where they look up the rewardable for the given ad unit. Only load
 * and show register the shared singleton as that rewardable's listener. The ready check runs on
 * the caller's thread instead and uses a lookup that does not create the unit. Each callback sends
 * the ad unit id to Unity, and the reward callback appends a JSON fragment.
 */
package com.obtavel.android.unity;

import android.util.Log;

import com.obtavel.android.sdk.ObtaVelReward;
import com.obtavel.android.sdk.ObtaVelRewardable;
import com.obtavel.android.sdk.ObtaVelRewardableListener;
import com.obtavel.android.sdk.internal.Rewardable;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/**
 * One shared bridge between Unity and the ad SDK. Every posted call overwrites the single rewardable
 * field, so it holds only the last ad unit touched. Callbacks report back to the Unity object
 * "ObtaVelManager" by ad unit id.
 */
public class ObtavelUnityPlugin implements ObtaVelRewardableListener {
  private ObtaVelRewardable rewardable;

  private static ObtavelUnityPlugin instance = null;

  private ObtavelUnityPlugin() {
  }

  /**
   * Creates the instance on the first call and returns that same object afterwards, so every ad
   * unit reports to one listener.
   */
  public static ObtavelUnityPlugin getInstance() {
    if (instance == null) {
      instance = new ObtavelUnityPlugin();
    }

    return instance;
  }

  /**
   * Posts the work and returns at once. Any exception the runner throws is printed and swallowed,
   * so callers never see a failure.
   */
  private void runSafelyOnUiThread(final Runnable runner) {
    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
      public void run() {
        try {
          runner.run();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Returns before loading starts; the outcome arrives later through onRewardableLoaded or
   * onRewardableFailed.
   */
  public void requestRewardableAd(final String adUnitId) {
    final ObtavelUnityPlugin self = this;

    runSafelyOnUiThread(new Runnable() {
      public void run() {
        Log.d("obtavel", "loading ad" + adUnitId);
        rewardable = ObtaVelRewardable.getRewardable(UnityPlayer.currentActivity, adUnitId);
        // The listener is attached before loadAd so that callbacks from this load reach this
        // object.
        rewardable.setListener(self);
        rewardable.loadAd();
      }
    });
  }

  public void showRewardableAd(final String adUnitId) {
    final ObtavelUnityPlugin self = this;

    runSafelyOnUiThread(new Runnable() {
      public void run() {
        Log.d("obtavel", "showing ad " + adUnitId);
        rewardable = ObtaVelRewardable.getRewardable(UnityPlayer.currentActivity, adUnitId);
        rewardable.setListener(self);
        rewardable.showAd();
      }
    });
  }

  /**
   * Returns false when the lookup yields null or throws, so a unit that has not been initialized
   * reads as not ready.
   */
  public boolean isRewardableAdReady(final String adUnitId) {
    boolean res = false;

    try {
      ObtaVelRewardable rewardable = ObtaVelRewardable.getRewardableNoInit(UnityPlayer.currentActivity, adUnitId);

      if (rewardable == null) {
        res = false;
      } else {
        res = rewardable.isAdReady();
        Log.d("obtavel", "ready check result for " + adUnitId + (res ? ": true" : ": false"));
      }
    } catch (Exception e) {
      Log.d("obtavel", "ad unit not yet initialized " + adUnitId);
    }

    return res;
  }

  /**
   * This is the only call that passes the params map to the lookup. It attaches no listener; load
   * and show do that.
   */
  public void initAdUnit(final String adUnitId, final HashMap<String, String> params) {
    runSafelyOnUiThread(new Runnable() {
      public void run() {
        Log.d("obtavel", "initializing ad unit: " + adUnitId);
        rewardable = ObtaVelRewardable.getRewardable(UnityPlayer.currentActivity, adUnitId, params);
      }
    });
  }

  public void setPrefetch(final String adUnitId, final boolean prefetch) {
    runSafelyOnUiThread(new Runnable() {
      public void run() {
        // If the returned object is not the internal Rewardable type, the cast fails and
        // runSafelyOnUiThread swallows the error.
        rewardable = ObtaVelRewardable.getRewardable(UnityPlayer.currentActivity, adUnitId);
        ((Rewardable) rewardable).setPrefetch(prefetch);
      }
    });
  }

  /**
   * Each callback casts to Rewardable to read the ad unit id. Unity message names differ from
   * listener names; for example, onRewardableShown is sent as onRewardableDidShow.
   */
  @Override
  public void onRewardableLoaded(ObtaVelRewardable rewardable) {
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableLoaded", ((Rewardable) rewardable).getAdUnitId());
  }

  @Override
  public void onRewardableFailed(ObtaVelRewardable rewardable) {
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableFailed", ((Rewardable) rewardable).getAdUnitId());
  }

  @Override
  public void onRewardableShown(ObtaVelRewardable rewardable) {
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableDidShow", ((Rewardable) rewardable).getAdUnitId());
  }

  @Override
  public void onRewardableDismissed(ObtaVelRewardable rewardable) {
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableDidDismiss", ((Rewardable) rewardable).getAdUnitId());
  }

  @Override
  public void onRewardableShow(ObtaVelRewardable rewardable) {
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableWillShow", ((Rewardable) rewardable).getAdUnitId());
  }

  @Override
  public void onRewardableDismiss(ObtaVelRewardable rewardable) {
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableWillDismiss", ((Rewardable) rewardable).getAdUnitId());
  }

  /**
   * For unit u1 with reward type coins and amount 5, the payload is u1 {"type": "coins", "amount":
   * "5"}. The amount is sent as a quoted string.
   */
  @Override
  public void onRewardableRewardUser(ObtaVelRewardable rewardable, ObtaVelReward reward) {
    // Message payload: "<adUnitId> {json with reward type and amount}"
    UnityPlayer.UnitySendMessage("ObtaVelManager", "onRewardableShouldRewardUser", ((Rewardable) rewardable).getAdUnitId() + " {\"type\": \"" + reward.getType() + "\", \"amount\": \"" + reward.getAmount() + "\"}");
  }
}
