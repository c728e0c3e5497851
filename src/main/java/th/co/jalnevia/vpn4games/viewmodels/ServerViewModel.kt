/*
 * Serves database lookups as live data: servers filtered by a country abbreviation and a single
 * country by abbreviation, each call remembering its returned stream in a private field.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.Country
import th.co.jalnevia.vpn4games.db.Server

class ServerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The !! makes construction throw if getDatabase yields null.
     */
    private val appDatabase: AppDatabase = AppDatabase.getDatabase(this.getApplication())!!

    private var servers: LiveData<List<Server>>? = null
    private var mCountry: LiveData<Country> = MutableLiveData()

    /**
     * Repeat calls replace, not reuse, the stored stream.
     */
    fun getServers(abbr: String): LiveData<List<Server>> {
        return appDatabase.serverDao().getByCountry(abbr)
                .also { servers = it }
    }

    fun getCountryByAbbr(abbr: String): LiveData<Country> {
        return appDatabase.countryDao().getByAbbr(abbr)
                .also { mCountry = it }
    }
}
