// Stand-in for the ad SDK's ad unit: it always has an ad to load, and its params name the reward.
package com.obtavel.android.sdk.internal;

import com.obtavel.android.sdk.ObtaVelReward;
import com.obtavel.android.sdk.ObtaVelRewardable;
import com.obtavel.android.sdk.ObtaVelRewardableListener;

import java.util.HashMap;

public class Rewardable extends ObtaVelRewardable {
  private final String adUnitId;
  private final HashMap<String, String> params;
  private ObtaVelRewardableListener listener;
  private boolean ready;
  private boolean prefetch;

  public Rewardable(String adUnitId, HashMap<String, String> params) {
    this.adUnitId = adUnitId;
    this.params = params;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setPrefetch(boolean prefetch) {
    this.prefetch = prefetch;
  }

  @Override
  public void setListener(ObtaVelRewardableListener listener) {
    this.listener = listener;
  }

  @Override
  public void loadAd() {
    ready = true;
    listener.onRewardableLoaded(this);
  }

  @Override
  public void showAd() {
    if (!ready) {
      listener.onRewardableFailed(this);
      return;
    }

    listener.onRewardableShow(this);
    listener.onRewardableShown(this);
    listener.onRewardableRewardUser(this, new ObtaVelReward(params.get("reward_type"), params.get("reward_amount")));
    listener.onRewardableDismiss(this);
    listener.onRewardableDismissed(this);
    ready = false;

    if (prefetch) {
      loadAd();
    }
  }

  @Override
  public boolean isAdReady() {
    return ready;
  }
}
