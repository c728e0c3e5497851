/*
 * Declares the method that injects dependencies into a LoginFragment.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
