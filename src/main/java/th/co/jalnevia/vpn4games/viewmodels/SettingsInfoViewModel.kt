/*
 * Looks up a display name for the last connected server from the IP and country saved in
 * ConnectPreferences, and publishes it through serverName. The lookup runs once, from init, in a
 * coroutine that reads the database on Dispatchers.IO. Until that finishes, serverName holds no
 * value.
 */
package th.co.jalnevia.vpn4games.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.db.CountryDao
import th.co.jalnevia.vpn4games.db.PrivateServerDao
import th.co.jalnevia.vpn4games.db.ServerDao
import th.co.jalnevia.vpn4games.models.ConnectPreferences

@HiltViewModel
class SettingsInfoViewModel @Inject constructor(val serverDao: ServerDao, val countryDao: CountryDao, val privateServerDao: PrivateServerDao) :
    ViewModel() {
    private val _serverName = MutableLiveData<String?>()
    val serverName: LiveData<String?> get() = _serverName


    init {
        // The preferences are read only at construction, so later changes are not picked up by
        // this instance.
        val ip = ConnectPreferences.lastConnectIP
        val country = ConnectPreferences.lastConnectCountry
        // With no saved country, no lookup runs and serverName is null (the select-server prompt).
        if (country != null) {
            getServerName(country, ip)
        } else {
            _serverName.value = null
        }
    }

    // Prefers a private server with this IP, then a public server; without an IP falls back to the country name
    private suspend fun resolveServerName(country: String, ip: String?): String? {
        return withContext(Dispatchers.IO) {
            if (ip != null) {
                val privateServer = privateServerDao.getByIPSync(ip)
                if (privateServer != null) return@withContext privateServer.name
                val server = serverDao.getByIpSync(ip)
                // If an IP matches neither table, the result is null and the country name is not
                // used.
                return@withContext server?.name
            } else {
                val countryEntry = countryDao.getByAbbrSync(country)
                return@withContext countryEntry?.name
            }
        }
    }

    private fun getServerName(country: String, ip: String?) {
        viewModelScope.launch {
            // The value is set after withContext returns to viewModelScope's main dispatcher,
            // which setValue requires.
            _serverName.value = resolveServerName(country, ip)

        }
    }
}
