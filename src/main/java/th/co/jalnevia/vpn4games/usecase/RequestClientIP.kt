/*
 * Fetches the device's public IP through SessionUtil using the injected HttpManager, on the IO
 * dispatcher. It stores the IP in ConnectPreferences together with the time of the lookup.
 */
package th.co.jalnevia.vpn4games.usecase

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.SessionUtil

class RequestClientIP @Inject constructor(
    private val httpManager: HttpManager
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val clientIP = SessionUtil.getInstance()!!.requestPublicIP(httpManager = httpManager)
            // The timestamp is taken after the request returns, and it includes the time of day,
            // not only the date.
            val clientIPLastUpdated =
                DateUtils.convertDateToStringFormat(Date(), "yyyy-MM-dd HH:mm:ss")
            // Both values are written in one block, so the stored IP and its timestamp are updated
            // together.
            ConnectPreferences.apply {
                this.clientIP = clientIP
                this.clientIPLastUpdated = clientIPLastUpdated
            }
        }
    }
}
