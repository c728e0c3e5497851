/*
 * Backs a country and server picker: it loads recommended countries on the IO dispatcher, filters
 * them by a search string, tracks which country rows are expanded, and checks a selection against
 * the current user before passing it on. The initial load, the ping refresh and the server refresh
 * all go through loadServer, which stores the full list in countryMixed and then reapplies the
 * current search. As a result countryList is only ever set from countryMixed or a filtered copy of
 * it. One-shot events such as toasts and selections travel through SharedFlows, while the list,
 * search, expansion, loading and pending-dialog state are StateFlows.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.ServerRepository
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.models.CountrySelectedResult
import th.co.jalnevia.vpn4games.models.RecommendCountry
import th.co.jalnevia.vpn4games.repositories.CountryRepository
import th.co.jalnevia.vpn4games.repositories.PingRepository
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase
import th.co.jalnevia.vpn4games.utils.DateUtils

@HiltViewModel
class CountryViewModel @Inject constructor(
    application: Application,
    private val countryRepo: CountryRepository,
    private val pingRepo: PingRepository,
    private val serverRepository: ServerRepository
) : AndroidViewModel(application) {

    /**
     * A SharedFlow with no replay or buffer, so an emit made while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val _countrySelectedResult = MutableSharedFlow<CountrySelectedResult>()
    val countrySelectedResult: SharedFlow<CountrySelectedResult> = _countrySelectedResult.asSharedFlow()

    val searchText = MutableLiveData<String>()

    val currentServer = ConnectPreferences.lastConnectIP

    /**
     * Unfiltered repository list; both filtering and hasTrialServer read from it.
     */
    private var countryMixed = emptyList<RecommendCountry>()

    private val _searchValue = MutableStateFlow("")
    val searchValue: StateFlow<String> = _searchValue.asStateFlow()

    private val _countryList = MutableStateFlow(emptyList<RecommendCountry>())
    val countryList: StateFlow<List<RecommendCountry>> = _countryList.asStateFlow()

    /**
     * Keys are country abbr values rather than row indices, so an expansion still points to the
     * right country when filtering drops or changes rows.
     */
    private val _expandSet = MutableStateFlow(setOf<String>())
    val expandSet: StateFlow<Set<String>> = _expandSet.asStateFlow()

    private val _showToast = MutableSharedFlow<Int>()
    val showToast: SharedFlow<Int> = _showToast.asSharedFlow()

    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    /**
     * Null means no dialog is shown; otherwise it holds the selection that is waiting for
     * confirmation while a VPN is active.
     */
    private val _showConfirmDialog = MutableStateFlow<CountrySelectedResult?>(null)
    val showConfirmDialog: StateFlow<CountrySelectedResult?> = _showConfirmDialog.asStateFlow()

    init {
        viewModelScope.launch {
            _showLoading.value = true
            loadServer()
            _showLoading.value = false
        }
    }

    private suspend fun loadServer() {
        // Only the repository read moves to IO; filtering and the StateFlow updates run on the
        // caller's context.
        countryMixed = withContext(Dispatchers.IO) { countryRepo.getRecommendedCountry() }
        filterCountryList(searchValue.value, countryMixed)
    }

    fun updatePingValue() {
        viewModelScope.launch {
            // The guard emits its own toast that explains the refusal, so this only returns.
            if (!isOptimizePingEnable()) return@launch
            _showLoading.value = true
            // The list is reloaded only after the ping and the preference update, so countryList
            // is rebuilt from a repository read made after both.
            pingRepo.startPing()
            pingRepo.updatePreference()
            _showToast.emit(R.string.update_success)
            loadServer()
            _showLoading.value = false
        }
    }

    private suspend fun isOptimizePingEnable(): Boolean {
        // The VPN check comes first, so an active connection reports that error even during the
        // cooldown.
        if (VpnStatus.isVPNActive()) {
            _showToast.emit(R.string.error_optimize_ping_while_connect)
            return false
        } else if (isRecentUpdatePing()) {
            _showToast.emit(R.string.optimize_ping_cooldown)
            return false
        }

        return true
    }

    // True when the last ping update was less than 30 minutes ago
    private fun isRecentUpdatePing(): Boolean {
        val lastPing = ConnectPreferences.lastPingUpdated
        val curDate = Date()

        return try {
            // A null or unparseable timestamp throws, and the catch returns false, so the ping is
            // allowed. For example, a last ping at 12:00:00 and a current time of 12:29:59 give
            // 1,799,000 ms, which truncates to 29 minutes and counts as recent. At 12:30:00 the
            // result is 30 minutes, which is not recent.
            val lastPingDate = DateUtils.convertStringToDate(lastPing!!, "yyyy-MM-dd HH:mm:ss")
            val diff = curDate.time - lastPingDate.time
            val diffMinute = diff / 1000 / 60

            return diffMinute < 30L
        } catch (e: Exception) {
            false
        }

    }

    fun onCountrySelected(abbr: String, ip: String?, isPremium: Boolean) {
        viewModelScope.launch {
            val getUserUseCase = GetUserUseCase()
            val user = getUserUseCase()
            // Premium users, or a pick of a specific ip, use the caller's flag. A free user
            // picking a whole country (null ip) is blocked only if that country has no non-premium
            // server.
            val isPremiumServer = if (user.isPremium || ip != null) isPremium else !hasTrialServer(abbr)
            if(checkUserValid(isPremiumServer, user)) {
                if(VpnStatus.isVPNActive()) {
                    // With a VPN active, the selection waits for confirmation instead of being
                    // emitted at once.
                    _showConfirmDialog.value = CountrySelectedResult(abbr, ip)
                } else {
                    _countrySelectedResult.emit(CountrySelectedResult(abbr, ip))
                }
            }
        }
    }

    private fun hasTrialServer(country: String): Boolean {
        // Reads the whole list, not the displayed one a search may have filtered.
        return countryMixed.find { it.abbr == country }?.recommendServer?.find { !it.isPremium } != null
    }

    fun closeConfirmDialog() {
        _showConfirmDialog.value = null
    }

    private suspend fun checkUserValid(isPremiumServer: Boolean, user: User): Boolean {

        // Expiry is checked before the premium rule, so an expired free user sees only the expiry
        // message.
        if(user.isExpired) {
            _showToast.emit(R.string.error_expired)
            return false
        }

        if(!user.isPremium && isPremiumServer) {
            _showToast.emit(R.string.error_premium_only)
            return false
        }

        return true
    }

    fun refreshData() {
        viewModelScope.launch {
            _showLoading.value = true
            // The request result only chooses which toast to show; loadServer runs either way.
            val result = serverRepository.request()
            loadServer()
            _showToast.emit(if (result.isError) R.string.update_failed else R.string.update_success)
            _showLoading.value = false
        }
    }

    fun onSearchChange(value: String) {
        _searchValue.value = value
        // Before the initial load countryMixed is empty; loadServer filters again with this value.
        filterCountryList(value, countryMixed)
    }

    fun toggleExpand(index: Int) {
        val currentSet = _expandSet.value.toMutableSet()
        // The index refers to the displayed, possibly filtered list, and an index outside it
        // throws IndexOutOfBoundsException.
        val key = _countryList.value[index].abbr

        if (currentSet.contains(key)) currentSet.remove(key)
        else currentSet.add(key)

        _expandSet.value = currentSet
    }

    private fun filterCountryList(search: String, countries: List<RecommendCountry>) {
        // A blank search shows the full list and adds the saved country to the expansions without
        // clearing the others.
        if (search.isBlank()) {
            val selectedCountry = ConnectPreferences.selectedCountry
            if (!selectedCountry.isNullOrEmpty()) {
                val toExpandSet = _expandSet.value.toMutableSet()
                toExpandSet.add(selectedCountry)
                _expandSet.value = toExpandSet
            }
            _countryList.value = countries
            return
        }

        // A non-blank search rebuilds the expansions from scratch. For example, searching "tok"
        // keeps a country named "Japan" with servers "Tokyo" and "Osaka" as a copy holding only
        // "Tokyo", and expands its abbr.
        val newCountries = mutableListOf<RecommendCountry>()
        val toExpandSet = mutableSetOf<String>()

        for (country in countries) {
            if (country.name.contains(search, true)) {
                newCountries.add(country)
            } else {
                val matchServers = country.recommendServer.filter {
                    it.name.contains(search, true)
                }

                if (matchServers.isNotEmpty()) {
                    // copy with a new list leaves the matching entry in countryMixed with all of
                    // its servers.
                    newCountries.add(country.copy(recommendServer = ArrayList(matchServers)))
                    toExpandSet.add(country.abbr)
                }
            }
        }

        _expandSet.value = toExpandSet
        _countryList.value = newCountries
    }
}
