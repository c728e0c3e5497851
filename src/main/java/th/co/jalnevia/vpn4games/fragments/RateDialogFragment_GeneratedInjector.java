/*
 * Declares the method that injects dependencies into a RateDialogFragment.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface RateDialogFragment_GeneratedInjector {
  void injectRateDialogFragment(RateDialogFragment rateDialogFragment);
}
