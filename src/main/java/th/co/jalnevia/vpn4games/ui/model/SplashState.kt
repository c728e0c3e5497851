/*
 * Splash screen state: an optional analytics action, flags for which screen to open next, and a
 * loading flag.
 */
package th.co.jalnevia.vpn4games.ui.model

import androidx.compose.runtime.Stable
import th.co.jalnevia.vpn4games.api.Analytics

@Stable
data class SplashState(
    val analytics: Analytics.Action? = null,
    val startLoginScreen: Boolean = false,
    val startRegisterScreen: Boolean = false,
    val startDashboardScreen: Boolean = false,
    val showLoading: Boolean = false
)
