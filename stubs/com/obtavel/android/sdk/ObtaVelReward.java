// Stand-in for the ad SDK's reward: its type and amount.
package com.obtavel.android.sdk;

public class ObtaVelReward {
  private final String type;
  private final String amount;

  public ObtaVelReward(String type, String amount) {
    this.type = type;
    this.amount = amount;
  }

  public String getType() {
    return type;
  }

  public String getAmount() {
    return amount;
  }
}
