/*
 * Declares how a DomainSettingsFragment instance receives its injected dependencies.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface DomainSettingsFragment_GeneratedInjector {
  void injectDomainSettingsFragment(DomainSettingsFragment domainSettingsFragment);
}
