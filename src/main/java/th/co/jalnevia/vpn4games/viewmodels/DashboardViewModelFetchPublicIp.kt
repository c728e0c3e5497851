/*
 * Waits two seconds, then requests the public IP, or returns null when no session instance exists.
 */
package th.co.jalnevia.vpn4games.viewmodels

import kotlinx.coroutines.delay
import th.co.jalnevia.vpn4games.utils.SessionUtil

internal suspend fun DashboardViewModel.fetchPublicIp(): String? {
    delay(2000L)
    return SessionUtil.getInstance()?.requestPublicIP(httpManager)
}
