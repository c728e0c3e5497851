/*
 * Drives the VPN dashboard: it picks the server selection, decides whether a connect attempt may
 * start, turns a fetched server config into a VPN launch, and maps OpenVPN state strings onto a
 * ConnectState. Work the UI must carry out, such as starting or stopping the VPN, showing toasts,
 * rewards or rating, leaves through the _dashboardState and _strToast shared flows. The selection
 * sits in selectedCountry and is combined with the connect state into countrySelectorState. A
 * connect runs toggleOpenVPN or startOpenVPN, then prepareStart, which emits StartVPN. The fetched
 * config comes back through handleDataSyncResult to startOpenVPNService, which emits LaunchVPN,
 * and updateState then tracks the link.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.RewardRequest
import th.co.jalnevia.vpn4games.core.ConnectionStatus
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.repository.SessionRepository
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.ServerConfigData
import th.co.jalnevia.vpn4games.db.ServerDao
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.models.ConnectState
import th.co.jalnevia.vpn4games.models.SelectedCountry
import th.co.jalnevia.vpn4games.repositories.ConnectTimer
import th.co.jalnevia.vpn4games.repositories.PingRepository
import th.co.jalnevia.vpn4games.repositories.UserRepository
import th.co.jalnevia.vpn4games.ui.model.CountrySelectorState
import th.co.jalnevia.vpn4games.ui.model.DashboardState
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger.d
import th.co.jalnevia.vpn4games.utils.Logger.i
import th.co.jalnevia.vpn4games.utils.RatingUtils

/**
 * Also acts as the listener for its own ConnectTimer, so the countdown can push CONNECTING to
 * either CONNECTED or RECONNECT.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    application: Application,
    private val pingRepo: PingRepository,
    internal val sessionRepo: SessionRepository,
    private val userRepository: UserRepository,
    private val db: AppDatabase,
    internal val httpManager: HttpManager,
    private val getUserUseCase: GetUserUseCase,
    private val rewardRequest: RewardRequest,
    internal val serverDao: ServerDao
) : AndroidViewModel(application), ConnectTimer.ConnectTimerListener {

    /**
     * Set only in startOpenVPNService, and only after the named profile has been found.
     */
    var lastServerConfigData: ServerConfigData? = null
    /**
     * Set by AUTH_FAILED and cleared by CONNECTED or DISCONNECTED; while set, a retry or reconnect
     * state stops the VPN.
     */
    private var lastAuthenFailed = false
    val selectedCountry = MutableLiveData<SelectedCountry?>()
    private val _connectState = MutableLiveData<ConnectState>()
    internal val classTag = "DashboardViewModel"
    /**
     * The timer calls back into onTimerTick and onTimerFinish on this instance.
     */
    private val connectTimer = ConnectTimer(this)
    /**
     * Mirrors whether the connect state is CONNECTING; only setConnectState writes it.
     */
    private val mIsConnecting = MutableLiveData(false)
    /**
     * Reset to true before each connect attempt and passed on inside the StartVPN event.
     */
    var clearConfigPool = true
        private set
    /**
     * Has no replay, so an event emitted while nothing collects is lost.
     */
    internal val _dashboardState = MutableSharedFlow<DashboardState>()
    val dashboardState = _dashboardState.asSharedFlow()
    private val _showBtnLog = MutableLiveData<Boolean>()
    private val _showLoading = MutableLiveData<Boolean>()
    /**
     * combine emits only once both sources hold a value, so the selector stays empty until a
     * connect state has been set at least once.
     */
    val countrySelectorState: LiveData<CountrySelectorState?> = combine(selectedCountry
        .asFlow(), _connectState.asFlow()) { country, state ->
        updateSelector(country, state)
    }.asLiveData()
    private val _strToast = MutableSharedFlow<String>()
    val strToast = _strToast.asSharedFlow()
    private val _showLogoutLoading = MutableLiveData<Boolean>()

    val connectState: LiveData<ConnectState>
        get() = _connectState
    val showBtnLog: LiveData<Boolean>
        get() = _showBtnLog
    val showLoading: LiveData<Boolean>
        get() = _showLoading
    val showLogoutLoading: LiveData<Boolean>
        get() = _showLogoutLoading

    /**
     * Writes LiveData values directly, so it has to be called on the main thread. Repeating the
     * current state returns early, which leaves mIsConnecting and showBtnLog as they are.
     */
    fun setConnectState(connectState: ConnectState) {
        d(classTag, "setConnectState called with: $connectState")
        if (_connectState.value == connectState) return
        d(classTag, "setConnectState set value with: $connectState")
        _connectState.value = connectState
        mIsConnecting.value = connectState == ConnectState.CONNECTING
        // The log button shows only while CONNECTED or CONNECTING.
        _showBtnLog.value =
            connectState == ConnectState.CONNECTED || connectState == ConnectState.CONNECTING
    }

    fun isConnected(): Boolean {
        // Both checks must pass: an active VPN whose last reported level is not LEVEL_CONNECTED
        // still counts as not connected.
        return VpnStatus.isVPNActive() && VpnStatus.getLastConnectionStatus() === ConnectionStatus.LEVEL_CONNECTED
    }

    fun isConnecting(): Boolean {
        return mIsConnecting.value ?: false
    }

    fun startConnectTimer() {
        setConnectState(ConnectState.CONNECTING)
        connectTimer.start()
    }

    override fun onTimerTick() {
        // A disconnect made during the countdown stops the timer on its next tick.
        if (_connectState.value == ConnectState.DISCONNECT) {
            connectTimer.stop()
        }
    }

    /**
     * When the countdown ends, a live link becomes CONNECTED, a state still CONNECTING becomes
     * RECONNECT, and any other state is left alone.
     */
    override fun onTimerFinish() {
        if (isConnected()) {
            setConnectState(ConnectState.CONNECTED)
            return
        }
        if (_connectState.value == ConnectState.CONNECTING) {
            setConnectState(ConnectState.RECONNECT)
        }
    }

    val isUserCanReview: Boolean
        get() = !UserPreferences.isFirstConnect && RatingUtils.isUserCanRate()

    fun clearLog() {
        VpnStatus.clearLog()
        VpnStatus.logInfo(R.string.logCleared)
    }

    /**
     * The lookup runs on IO, and the result is assigned back on the caller's thread, which must be
     * main because .value is used.
     */
    internal suspend fun setSelectedCountry(abbr: String?, ip: String?) {
        d(classTag, "setSelectedCountry abbr = $abbr, ip = $ip")
        val country = doSelectCountry(abbr, ip)
        selectedCountry.value = country
    }

    /**
     * Each abbr and ip pair picks one case. For ("private", null) it takes a random private
     * server. For ("th", ip) both the country and the server must exist. For ("th", null) it gives
     * the country with no server. When abbr is null, the result is null even if ip is set.
     */
    private suspend fun doSelectCountry(abbr: String?, ip: String?): SelectedCountry? {
        return withContext(Dispatchers.IO) {
            // Private servers are stored apart from the country servers
            when {
                abbr == "private" -> selectedPrivateServer(ip)
                abbr != null && ip != null -> selectedCountryByAbbrIp(abbr, ip)
                abbr != null -> selectedCountryByAbbr(abbr)
                else -> null
            }
        }
    }

    internal fun selectedCountryByAbbr(abbr: String?): SelectedCountry? {
        d(classTag, "case abbr is not null")
        // A null DAO or a missing country both give null; a stored row with a null abbr or name
        // throws on the !! below.
        val country = db.countryDao()?.getByAbbrSync(abbr)
        return if (country != null) {
            SelectedCountry(
                country.abbr!!,
                country.name!!,
                null,
                null,
                null
            )
        } else {
            null
        }
    }

    internal fun selectedCountryByAbbrIp(abbr: String?, ip: String?): SelectedCountry? {
        val server = db.serverDao()?.getByIpSync(ip)
        val country = db.countryDao()?.getByAbbrSync(abbr)
        // If either lookup misses, the result is null; it does not fall back to the country alone.
        return if (server != null && country != null) {
            SelectedCountry(
                country.abbr!!,
                country.name!!,
                server.ip,
                server.name,
                null
            )
        } else {
            null
        }
    }

    /**
     * A null ip picks a random private server; a given ip must match a stored private server,
     * otherwise the result is null.
     */
    internal fun selectedPrivateServer(ip: String?): SelectedCountry? {
        if (db == null) return null
        val server = if (ip == null) {
            db.privateServerDao().randomSync()
        } else {
            db.privateServerDao().getByIPSync(ip)
        }
        if (server == null) return null
        return SelectedCountry(
            "private",
            "Private",
            server.ip,
            server.name,
            null
        )
    }

    private suspend fun setSelectedCountryFromPreference() {
        val country = doSetSelectedCountryFromPreference()
        // A null lookup keeps whatever selection is already there.
        if (country != null) {
            selectedCountry.value = country
        }
    }

    private suspend fun doSetSelectedCountryFromPreference(): SelectedCountry? {
        return withContext(Dispatchers.IO) {
            // The last-connected values win over the selected ones. Each falls back on its own, so
            // a last country can end up paired with a selected IP, and selectedCountryByAbbrIp
            // then needs both rows to exist.
            val selectedCountry: String? =
                ConnectPreferences.lastConnectCountry ?: ConnectPreferences.selectedCountry
            val selectedIP: String? = ConnectPreferences.lastConnectIP ?: ConnectPreferences.selectedIP
            val result = doSelectCountry(selectedCountry, selectedIP)
            if (result != null) {
                // Protocol and port are attached only here, so the CONNECTING caption shows them
                // only for a selection restored from preferences.
                result.proto = ConnectPreferences.proto
                result.port = ConnectPreferences.port
                result
            } else null
        }
    }

    /**
     * The order matters: pings must finish and be saved before the best server is picked from
     * them.
     */
    private suspend fun updatePingValue() {
        pingRepo.startPing()
        pingRepo.updatePreference()
        setBestServer()
    }

    private suspend fun setBestServer() {
        // If no server qualifies, the selection and the preferences stay unchanged.
        val bestServer = pingRepo.pickBestServer(db, UserPreferences.isPremium)
        if (bestServer != null) {
            setSelectedCountry(bestServer.countryAbbr, bestServer.ip)
            ConnectPreferences.selectedCountry = bestServer.countryAbbr
            ConnectPreferences.selectedIP = bestServer.ip
        }
    }

    /**
     * An active VPN is disconnected; otherwise a fresh start begins with the config pool cleared.
     */
    fun toggleOpenVPN() {
        viewModelScope.launch {
            if (VpnStatus.isVPNActive()) {
                setConnectState(ConnectState.DISCONNECT)
                d(classTag, "countdown clear on toggle open vpn")
                stopVPN()
            } else {
                clearConfigPool = true
                prepareStart()
            }
        }
    }

    private suspend fun prepareStart() {
        // A user who is neither expired nor inactive may continue. Premium users start at once;
        // free users must first pass the reward pre-connect check.
        val user = getUserUseCase()
        if (!user.isExpired && user.isActive) {
            if (!user.isPremium) {
                // A true result starts the VPN, a false one opens the reward screen, and an error
                // shows a toast. The !! throws if no token is stored.
                val result = rewardRequest.preConnect(UserPreferences.userToken!!)
                if (!result.isError) {
                    if (result.result == true) {
                        _dashboardState.emit(DashboardState.StartVPN(clearConfigPool))
                    } else {
                        _dashboardState.emit(DashboardState.StartRewardActivity)
                    }
                } else {
                    _dashboardState.emit(DashboardState.ToastMessage(R.string.pre_connect_error))
                }
            } else {
                _dashboardState.emit(DashboardState.StartVPN(clearConfigPool))
            }
        } else {
            // User data is refreshed, but the choice below still uses the user fetched before the
            // refresh. Inactive users get the ban toast; expired but active users go to the reward
            // screen.
            userRepository.fetchAndUpdateData(UserPreferences.username!!, UserPreferences.password!!)
            if (!user.isActive) {
                _dashboardState.emit(DashboardState.ToastMessage(R.string.error_ban))
            } else {
                _dashboardState.emit(DashboardState.StartRewardActivity)
            }
        }
    }

    /**
     * Only emits the request; the collector does the actual stop.
     */
    suspend fun stopVPN() {
        _dashboardState.emit(DashboardState.StopVPN)
    }

    /**
     * For CONNECTING with serverName "SG-1", proto "udp" and port 1194, the caption becomes
     * "Connecting SG-1 udp 1194..." and the toast "SG-1 udp 1194 Connecting...". With no
     * serverName, the country name is used and no toast is sent. Any other state shows only the
     * server or country name.
     */
    private fun updateSelector(
        country: SelectedCountry?,
        state: ConnectState
    ): CountrySelectorState? {
        var caption: String?
        d(classTag, "onSelectedCountryChange triggered $country")
        return if (country == null) {
            null
        } else {
            var toast: String? = null
            when (state) {
                ConnectState.CONNECTING -> {
                    caption = country.serverName ?: country.countryName
                    if (country.proto != null && country.port > 0) {
                        caption += " ${country.proto} ${country.port}"
                    }
                    toast = if (country.serverName != null) {
                        "$caption Connecting..."
                    } else {
                        null
                    }
                    caption = "Connecting $caption..."
                }
                else -> {
                    caption = country.serverName ?: country.countryName
                }
            }
            if (toast != null) {
                // Launched in a coroutine because this function is not suspend, yet emitting is.
                viewModelScope.launch {
                    _strToast.emit(toast)
                }
            }
            d(classTag, "set caption $caption in ui thread")
            return CountrySelectorState(country.countryAbbr, caption)
        }
    }

    fun onCountryChange(abbr: String?, ip: String?) {
        viewModelScope.launch { applyCountryChange(abbr, ip) }
    }

    internal suspend fun startOpenVPN() {
        // A connected VPN is asked to stop before the start flow runs again, and that stop is not
        // awaited.
        clearConfigPool = true
        if (isConnected()) {
            stopVPN()
        }
        prepareStart()
    }

    fun handleDataSyncResult(result: AsyncTaskResult<ServerConfigData>?) {
        viewModelScope.launch {
            onServerConfigDone(result)
        }
    }

    /**
     * A null result shows the default toast and leaves the connect state as it is. An error shows
     * its message, or the default toast, and sets NO_CONNECT. A success goes on to start the
     * service.
     */
    internal suspend fun onServerConfigDone(result: AsyncTaskResult<ServerConfigData>?) {
        d(classTag, "onServerConfig done triggered")
        if (result == null) {
            d(classTag, "countdown clear on config response null")
            _dashboardState.emit(DashboardState.ToastMessage(R.string.error_default))
            return
        }
        if (result.isError) {
            d(classTag, "countdown clear on config response error")
            if (result.error != null) {
                _strToast.emit(result.error!!.message)
            } else {
                _dashboardState.emit(DashboardState.ToastMessage(R.string.error_default))
            }
            setConnectState(ConnectState.NO_CONNECT)
        } else {
            d(
                "onServerConfigDone",
                "got " + result.result!!.countryAbbr + "-" + result.result!!.serverName + "-" + result.result!!.proto + "-" + result.result!!.port
            )
            startOpenVPNService(result.result!!)
        }
    }

    private suspend fun startOpenVPNService(serverConfigData: ServerConfigData) {
        val application = getApplication<Application>()
        i(classTag, "start openvpn")
        // The profile is looked up by the config's name; if none is found, the state becomes
        // NO_CONNECT and nothing is launched.
        val profile = ProfileManager.getInstance(application)
            .getProfileByName(serverConfigData.configName)
        d(classTag, "configName ${serverConfigData.configName}")
        if (profile == null) {
            i(classTag, "Profile is null")
            setConnectState(ConnectState.NO_CONNECT)
            d(classTag, "countdown clear on before start openvpn")
            _strToast.emit("Failed to start openvpn.Profile is missing.Please try again")
            return
        }
        // These saved values are written before the launch, and a later restore prefers them over
        // the selected country and IP.
        lastServerConfigData = serverConfigData
        ConnectPreferences.lastConnectCountry = serverConfigData.countryAbbr
        ConnectPreferences.lastConnectIP = serverConfigData.ip
        ConnectPreferences.lastConnectProto = serverConfigData.proto
        ConnectPreferences.lastConnectPort = serverConfigData.port
        ConnectPreferences.lastConnectDisabledIPV6 = serverConfigData.isDisabledIPV6
        if (serverConfigData.proxy != null) {
            val proxy = serverConfigData.proxy!!
            ConnectPreferences.lastConnectProxy = proxy.name
            ConnectPreferences.lastConnectProxyPort = proxy.proxyPort
        } else {
            // Cleared so that a proxy from an earlier server is not kept for a server without one.
            ConnectPreferences.lastConnectProxy = null
            ConnectPreferences.lastConnectProxyPort = 0
        }
        _dashboardState.emit(DashboardState.LaunchVPN(profile))
    }

    /**
     * Runs in viewModelScope, so the LiveData writes inside happen on the main thread.
     */
    fun updateState(state: String) {
        viewModelScope.launch {
            d(classTag, "state $state")
            when (state) {
                "CONNECTED" -> {
                    // Checked before setConnectState changes mIsConnecting, so the success toast
                    // appears only on a move from CONNECTING to CONNECTED.
                    if (isConnecting()) {
                        _dashboardState.emit(DashboardState.ToastMessage(R.string.connect_success))
                    }
                    lastAuthenFailed = false
                    d(classTag, "in connected current state is ${_connectState.value}")
                    setConnectState(ConnectState.CONNECTED)
                    ConnectPreferences.lastConnectStatus = true
                    d(classTag, "rating before check")
                    if (isUserCanReview) {
                        d(classTag, "rating in conditions")
                        UserPreferences.setIsFirstConnect(true)
                        _dashboardState.emit(DashboardState.StartRating)
                    }
                    // Runs on IO, after the state has been set and any rating request has been
                    // sent.
                    withContext(Dispatchers.IO) {
                        updateStateIo(this@DashboardViewModel)
                    }
                }
                "AUTH_FAILED" -> {
                    lastAuthenFailed = true
                    d(classTag, "countdown clear on auth failed")
                    setConnectState(ConnectState.NO_CONNECT)
                    _dashboardState.emit(DashboardState.ToastMessage(R.string.error_openvpn_authen_failed))
                }
                "DISCONNECTED" -> {
                    lastAuthenFailed = false
                    setConnectState(ConnectState.DISCONNECT)
                }
                "RECONNECTING",
                "VPN_GENERATE_CONFIG",
                "GET_CONFIG",
                "CONNECTING",
                "ASSIGN_IP",
                "CONNECTRETRY",
                "AUTH",
                "WAIT",
                "TCP_CONNECT",
                "ADD_ROUTES",
                "RESOLVE" -> {
                    // Retrying after a failed authentication is pointless, so the VPN is stopped
                    if (lastAuthenFailed && (state == "CONNECTRETRY" || state == "RECONNECTING")) {
                        stopVPN()
                    } else {
                        // Every intermediate state shows CONNECTING, unless the retry follows a
                        // failed authentication.
                        setConnectState(ConnectState.CONNECTING)
                    }
                }
                else -> {
                    // Unrecognised states set NO_CONNECT only when the state is not already
                    // CONNECTING, so a connect in progress keeps its state.
                    if (!isConnecting()) {
                        setConnectState(ConnectState.NO_CONNECT)
                    }
                }
            }
        }
    }

    /**
     * The log is cleared, then the loading indicator stays on for a fixed 3000 ms before Logout is
     * emitted, and it is turned off only after that emit returns.
     */
    fun logout() {
        viewModelScope.launch {
            _showLogoutLoading.value = true
            clearLog()
            delay(3000)
            _dashboardState.emit(DashboardState.Logout)
            _showLogoutLoading.value = false
        }
    }

    fun reselectServer() {
        // Set before the launch, so the UI sees loading at once.
        _showLoading.value = true
        viewModelScope.launch {
            val isValid = validServer()
            if (!isValid) {
                setBestServer()
                // The last-connect values are cleared even when no best server was found, so a
                // later restore uses the selected country and IP instead.
                ConnectPreferences.lastConnectCountry = null
                ConnectPreferences.lastConnectIP = null
            }
            _showLoading.value = false
        }
    }

    // Checks whether the saved server selection is still usable for the current user type
    private suspend fun validServer(): Boolean {
        // The user's type becomes "pay" or "trial" and is compared against each server's userType.
        val curServerUserType = if (UserPreferences.isPremium) "pay" else "trial"
        val savedIP = ConnectPreferences.selectedIP
        val savedCountry = ConnectPreferences.selectedCountry
        if (savedIP != null) {
            val savedIPServer = withContext(Dispatchers.IO) {
                serverDao.getByIpSync(savedIP)
            }
            // With a saved IP, the selection is valid only when that server still exists and has
            // the matching type.
            return savedIPServer?.userType == curServerUserType
        } else if (savedCountry != null) {
            val serverForCurrentUser = withContext(Dispatchers.IO) {
                serverDao.getRandomServerByUserType(
                    savedCountry, curServerUserType
                )
            }
            // Shadows the outer savedIP. With no last-connect IP, validity means the saved country
            // has some server of the user's type.
            val savedIP = ConnectPreferences.lastConnectIP
                ?: return serverForCurrentUser != null
            val server = withContext(Dispatchers.IO) { serverDao.getByIpSync(savedIP) }
            // A last-connected server of the wrong type clears the last-connect values but does
            // not change the result.
            if (server?.userType != curServerUserType) {
                ConnectPreferences.lastConnectCountry = null
                ConnectPreferences.lastConnectIP = null
            }
            return serverForCurrentUser != null
        }
        // With neither a saved IP nor a saved country, the selection is invalid, so reselectServer
        // picks the best server.
        return false
    }

    init {
        _showLoading.value = true
        viewModelScope.launch {
            // Only when neither a country nor an IP is saved does startup ping the servers to
            // choose one; in every other case it restores the selection from preferences.
            if (ConnectPreferences.selectedCountry == null) {
                if (ConnectPreferences.selectedIP == null) {
                    updatePingValue()
                } else {
                    setSelectedCountryFromPreference()
                }
            } else {
                setSelectedCountryFromPreference()
            }
            _showLoading.value = false
        }
    }
}
