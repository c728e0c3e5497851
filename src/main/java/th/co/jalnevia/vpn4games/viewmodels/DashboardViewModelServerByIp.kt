/*
 * Returns the server record the DAO finds for the given IP, if any.
 */
package th.co.jalnevia.vpn4games.viewmodels

import th.co.jalnevia.vpn4games.db.Server

internal fun DashboardViewModel.serverByIp(lastIp: String): Server? {
    return serverDao.getByIpSync(lastIp)
}
