/*
 * Declares how a LogsFragment instance receives its injected dependencies.
 */
package th.co.jalnevia.vpn4games.fragments;

public interface LogsFragment_GeneratedInjector {
  void injectLogsFragment(LogsFragment logsFragment);
}
