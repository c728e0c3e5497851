/*
 * Declares how an UpgradeFragment instance receives its injected dependencies.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface UpgradeFragment_GeneratedInjector {
  void injectUpgradeFragment(UpgradeFragment upgradeFragment);
}
