// Stand-in for the ad SDK's listener: the callbacks of a rewarded ad.
package com.obtavel.android.sdk;

public interface ObtaVelRewardableListener {
  void onRewardableLoaded(ObtaVelRewardable rewardable);

  void onRewardableFailed(ObtaVelRewardable rewardable);

  void onRewardableShow(ObtaVelRewardable rewardable);

  void onRewardableShown(ObtaVelRewardable rewardable);

  void onRewardableRewardUser(ObtaVelRewardable rewardable, ObtaVelReward reward);

  void onRewardableDismiss(ObtaVelRewardable rewardable);

  void onRewardableDismissed(ObtaVelRewardable rewardable);
}
