/*
 * Declares how a RewardDialogFragment instance receives its injected dependencies.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface RewardDialogFragment_GeneratedInjector {
  void injectRewardDialogFragment(RewardDialogFragment rewardDialogFragment);
}
