/*
 * Declares the method that injects dependencies into an AccountFragment.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
