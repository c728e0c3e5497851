/*
 * Measures ping time to the domain of every stored server, writes each time back to its database
 * row, and picks the fastest usable server from the stored values. startPing reads all servers on
 * the IO dispatcher and pings each non-null domain in turn through doPing and pingDomain.
 * updatePingValue then matches each result to its server by domain and updates that row.
 * pickBestServer reads only the stored pingValue, so it reflects the last completed startPing.
 * updatePreference records the time separately and is not called by startPing.
 */
package th.co.jalnevia.vpn4games.repositories

import com.stealthcopter.networktools.Ping
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.Server
import th.co.jalnevia.vpn4games.db.ServerDao
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.Logger

class PingRepository @Inject constructor(private val serverDao: ServerDao) {
    private val classTag = "pingRepository"

    private fun queryServer(): List<Server> {
        return serverDao.getAllSync()
    }

    /**
     * Returns the library's timeTaken for the domain; if the ping throws, 0f is returned, which
     * pickBestServer later treats as unreachable.
     */
    private fun pingDomain(domain: String): Float {
        try{
            val result = Ping.onAddress(domain).doPing()
            Logger.d(classTag, "domain $domain => ${result.result}")
            Logger.d(classTag, "domain $domain => ${result.timeTaken}")
            return result.timeTaken
        } catch ( ex: Exception) {
            return 0f
        }
    }

    suspend fun startPing() {
        return withContext(Dispatchers.IO) {
            var listServer = queryServer()
            var listDomain = listServer.mapNotNull { it.domain }
            var pingResult =  doPing(listDomain)
            updatePingValue(listServer, pingResult)
        }
    }

    fun updatePreference() {
        val date = Date()
        ConnectPreferences.lastPingUpdated = DateUtils.convertDateToStringFormat(date, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Servers are indexed by domain; if two servers share a domain, the later one in the list
     * keeps the map entry, so only that row gets the ping value.
     */
    private fun updatePingValue(listServer: List<Server>, pingResult: HashMap<String, Float>) {
        var serverMap = hashMapOf<String, Server>()
        for (server in listServer) {
            val domain = server.domain
            if (domain != null) {
                serverMap[domain] = server
            }
        }
        for (result in pingResult) {
            if ( serverMap.contains(result.key)) {
                var server = serverMap[result.key]
                server!!.pingValue = result.value
                serverDao.update(server)
            }
        }
    }

    /**
     * Domains are pinged one after another, so the total time grows with the list; a repeated
     * domain is pinged again and overwrites its earlier entry.
     */
    private fun doPing(listDomain: List<String>): HashMap<String, Float> {
        val pingResult = hashMapOf<String, Float>()
        for (domain in listDomain) {
            pingResult[domain] = pingDomain(domain)
        }
        return pingResult
    }

    /**
     * Example: pings 40, 0 and 25 for a trial, a trial and a non-trial server; a non-premium user
     * loses the 0 and the non-trial server and gets the 40 server, while a premium user gets the
     * 25 server.
     */
    suspend fun pickBestServer(db: AppDatabase, isPremiumUser: Boolean): Server? {
        return withContext(Dispatchers.IO) {
            val serverSync = db.serverDao().getAllSync()
            // Only reachable servers; non-premium users are limited to trial servers
            serverSync
                .filter { server -> server.pingValue > 0}
                .filter { server -> isPremiumUser || server.userType == "trial"}
                .sortedBy { it.pingValue }
                .run {
                    if (this.size > 0) {
                        this[0]
                    } else {
                        null
                    }
                }
        }
    }
}
