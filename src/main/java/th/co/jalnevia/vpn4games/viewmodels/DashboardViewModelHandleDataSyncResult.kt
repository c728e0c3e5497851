/*
 * Handles a server-config sync result: a null result shows the default error toast, otherwise its
 * country and IP are selected before the result is passed on.
 */
package th.co.jalnevia.vpn4games.viewmodels

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.db.ServerConfigData
import th.co.jalnevia.vpn4games.ui.model.DashboardState
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult

internal suspend fun DashboardViewModel.handleDataSyncResult(asyncResult: AsyncTaskResult<ServerConfigData>?) {
    if (asyncResult == null) {
        _dashboardState.emit(DashboardState.ToastMessage(R.string.error_default))
    } else {
        // A null payload yields a null abbreviation and IP.
        val abbr = asyncResult.result?.countryAbbr
        val ip = asyncResult.result?.ip
        setSelectedCountry(abbr, ip)
        onServerConfigDone(asyncResult)
    }
}
