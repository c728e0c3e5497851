/*
 * Declares the method that injects dependencies into a CountrySelectorFragment.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface CountrySelectorFragment_GeneratedInjector {
  void injectCountrySelectorFragment(CountrySelectorFragment countrySelectorFragment);
}
