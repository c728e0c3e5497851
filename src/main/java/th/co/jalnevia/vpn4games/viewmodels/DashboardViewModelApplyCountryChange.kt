/*
 * Stores a newly chosen country and IP in preferences, clears the last-connected pair, applies the
 * selection, then starts the VPN.
 */
package th.co.jalnevia.vpn4games.viewmodels

import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.Logger

internal suspend fun DashboardViewModel.applyCountryChange(countryAbbr: String?, ip: String?) {
    ConnectPreferences.selectedCountry = countryAbbr
    ConnectPreferences.selectedIP = ip
    Logger.d(classTag, "setSelectedCountry abbr $countryAbbr, ip $ip")
    ConnectPreferences.lastConnectCountry = null
    ConnectPreferences.lastConnectIP = null
    setSelectedCountry(countryAbbr, ip)
    // Runs only after preferences and selection are updated.
    startOpenVPN()
}
