package th.co.jalnevia.vpn4games.ui.model

import th.co.jalnevia.vpn4games.VpnProfile

// Dashboard / VPN ViewModel states that dictate actions from the view
// e.g. initiate VPN connect and disconnect, show a toast or go login
sealed class DashboardState {
    class LaunchVPN(val vpnProfile: VpnProfile) : DashboardState()
    class StartVPN(val clearConfigPool: Boolean) : DashboardState()
    data object StopVPN : DashboardState()
    data object StartRewardActivity : DashboardState()
    data object StartRating : DashboardState()
    /**
     * A plain class, not a data class: two ToastMessage values with the same text never compare
     * equal, so a repeated message stays distinct.
     */
    class ToastMessage(val text: Int) : DashboardState()
    data object Logout : DashboardState()
}
