/*
 * Declares the method that injects dependencies into a SettingsInfoFragment.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface SettingsInfoFragment_GeneratedInjector {
  void injectSettingsInfoFragment(SettingsInfoFragment settingsInfoFragment);
}
