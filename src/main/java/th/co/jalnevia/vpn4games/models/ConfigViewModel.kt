/*
 * Supplies VPN server configs one at a time to observers. getConfigParams merges the current
 * selection in ConnectPreferences with the last successful connection. doLoadData passes those
 * params to ConfigRepository, which uses the private, premium or trial loader, and refills
 * mConfigPool. loadDataSync serves from the pool, reloads only when the pool is empty, and
 * delivers a config or an error through a fresh SingleLiveData. mLastIP carries the IP of the
 * final pooled entry into the next load as ignoreIP.
 */
package th.co.jalnevia.vpn4games.models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.ServerConfigData
import th.co.jalnevia.vpn4games.repositories.ConfigRepository
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError
import th.co.jalnevia.vpn4games.utils.SingleLiveData

@HiltViewModel
class ConfigViewModel @Inject constructor(application: Application, private val db: AppDatabase) : AndroidViewModel(application) {
    /**
     * Loaded configs not yet handed out; popServerConfig takes them from the end, so the last
     * loaded entry is used first.
     */
    private var mConfigPool = arrayListOf<ServerConfigData>()
    /**
     * IP of the entry that emptied the pool, sent as ignoreIP on the next load; reset to null by a
     * pool-clearing loadDataSync.
     */
    private var mLastIP: String? = null
    private val classTag = "ConfigViewModel"

    private fun getConfigParams(): ConfigRepository.ConfigRepositoryParams {
        val prefs = ConnectPreferences
        var ip = prefs.selectedIP
        var country = prefs.selectedCountry
        var proto = prefs.proto
        var port = prefs.port
        val disabledIPv6 = prefs.isDisabledIPV6

        val proxy = if (prefs.proxy == null) "none" else "${prefs.proxy}"

        val isConnectSuccess = prefs.lastConnectStatus
        val lastConnectCountry = prefs.lastConnectCountry
        val lastConnectProxy = prefs.lastConnectProxy

        val isProxySelected = !proxy.equals("none", true)
        Logger.d(
            "debugProxy",
            "ip $ip, country $country, proto $proto, proxy $proxy, isProxySelected $isProxySelected"
        )

        // The last working ip, proto and port are reused only when no ip is picked and the country
        // and proxy both match a successful last connection, e.g. the same country with proxy
        // "none" both times.
        if (ip == null && lastConnectCountry == country && isConnectSuccess && lastConnectProxy == proxy) {
            Logger.d(classTag, "last connect success & no have new user select use same config")
            ip = prefs.lastConnectIP
            proto = prefs.lastConnectProto
            port = prefs.lastConnectPort
        }

        // A missing proto falls back to udp, and any casing such as "UDP" becomes lower case.
        proto = if (proto == null) "udp" else proto
        proto = proto.lowercase(Locale.getDefault())

        Logger.d(
            classTag,
            "init country $country, ip $ip, proto $proto, port $port, proxy ${
                isProxySelected
            }, disabled ipv6 $disabledIPv6 "
        )

        return ConfigRepository.ConfigRepositoryParams(
            country = country!!,
            proto = proto,
            port = port,
            ip = ip,
            proxy = proxy,
            disabledIPv6 = disabledIPv6,
            ignoreIP = mLastIP
        )
    }

    /**
     * Every user counts as premium while the premium flag is off; otherwise the stored user status
     * decides.
     */
    private fun isPremium(): Boolean {
        return if (ConnectPreferences.isPremiumEnable) {
            UserPreferences.isPremium
        } else {
            true
        }
    }

    private suspend fun doLoadData() {
        val repoParams = getConfigParams()
        val repo = ConfigRepository(getApplication(), db, repoParams)

        // The "private" country skips the premium check entirely.
        val result: AsyncTaskResult<*> = if (repoParams.country == "private") {
            repo.doLoadPrivate()
        } else {
            if (isPremium()) {
                repo.doLoadPremium()
            } else {
                repo.doLoadTrial()
            }
        }

        Logger.d(classTag, "server config data size ${(result.result as? ArrayList<*>)?.size}")
        // The pool is cleared even when the result is not a list, so a failed load leaves it empty
        // and the next pop returns null.
        mConfigPool.clear()
        (result.result as? ArrayList<ServerConfigData>)?.let {
            mConfigPool.addAll(it)
        }
    }

    private fun popServerConfig(): ServerConfigData? {
        var poolSize = mConfigPool.size
        Logger.d(classTag, "pop item pool size ${mConfigPool.size}")
        if (poolSize > 0) {
            // --poolSize makes the index size - 1, so a pool of 3 yields index 2.
            val item = mConfigPool[--poolSize]
            Logger.d(classTag, "pop item ${item.serverName}, proto ${item.proto}, port ${item.port}")
            mConfigPool.remove(item)
            // The IP is remembered only when this pop empties the pool, e.g. popping from a pool
            // of 1.
            if (mConfigPool.size == 0) {
                mLastIP = item.ip
            }
            return item
        }
        return null
    }

    /**
     * Returns a new SingleLiveData at once; its value is set later from viewModelScope, exactly
     * once per call.
     */
    fun loadDataSync(clearPool: Boolean = true): SingleLiveData<AsyncTaskResult<ServerConfigData>> {
        val liveData = SingleLiveData<AsyncTaskResult<ServerConfigData>>()

        // Passing false keeps the remaining pool and mLastIP, so a retry moves on to the next
        // server without reloading.
        if (clearPool) {
            mLastIP = null
            mConfigPool.clear()
        }

        viewModelScope.launch {
            // A non-empty pool is served without calling the repository.
            var serverConfig = popServerConfig()
            var error = "server config is null"
            if (serverConfig == null) {
                // A missing country or server throws; it becomes the error result.
                try {
                    doLoadData()
                } catch (e: Exception) {
                    // An exception without a message keeps the default text.
                    error = e.message ?: error
                }
                serverConfig = popServerConfig()
            }
            if (serverConfig != null) {
                liveData.value = AsyncTaskResult(serverConfig)
            } else {
                liveData.value = AsyncTaskResult<ServerConfigData>(error = ResponseError(error))
            }
        }
        return liveData
    }
}
