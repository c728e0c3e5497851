/*
 * Maps an abbreviation and an optional IP to a selected server, or to null when no abbreviation is
 * given.
 */
package th.co.jalnevia.vpn4games.viewmodels

import th.co.jalnevia.vpn4games.models.SelectedCountry
import th.co.jalnevia.vpn4games.utils.Logger

internal fun DashboardViewModel.doSelectCountry(
    abbr: String?,
    ip: String?
): SelectedCountry? {
    val selectedCountry = when {
        // Checked first, so "private" never reaches the country lookups, whatever the IP.
        abbr == "private" ->
            selectedPrivateServer(ip)
        abbr != null && ip != null ->
            selectedCountryByAbbrIp(abbr, ip)
        abbr != null ->
            selectedCountryByAbbr(abbr)
        else ->
            null
    }
    Logger.d(classTag, "select country return $selectedCountry")
    return selectedCountry
}
