/*
 * Declares how an AccountWidgetFragment instance receives its injected dependencies.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface AccountWidgetFragment_GeneratedInjector {
  void injectAccountWidgetFragment(AccountWidgetFragment accountWidgetFragment);
}
