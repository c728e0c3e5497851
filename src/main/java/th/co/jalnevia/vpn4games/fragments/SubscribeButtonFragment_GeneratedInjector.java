/*
 * Declares the method that injects dependencies into a SubscribeButtonFragment.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface SubscribeButtonFragment_GeneratedInjector {
  void injectSubscribeButtonFragment(SubscribeButtonFragment subscribeButtonFragment);
}
