/*
 * Declares how a SubscribeBannerFragment instance receives its injected dependencies.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface SubscribeBannerFragment_GeneratedInjector {
  void injectSubscribeBannerFragment(SubscribeBannerFragment subscribeBannerFragment);
}
