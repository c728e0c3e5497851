/*
 * Drives the splash screen. On creation it loads the domain list and seeds a default API domain if
 * none is chosen. For a signed-in user it then refreshes user data, the server list and the client
 * IP when the version marker is old or the stored timestamps are due. Results go out through two
 * shared flows: splash states for navigation, and a flag asking to cancel a notification for
 * premium users. The dashboard opens only after both the refresh and the permission check report
 * finished through updateUserAndCheckPermissionFinish, in either order.
 */
package th.co.jalnevia.vpn4games.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.api.CustomDomainType
import th.co.jalnevia.vpn4games.api.ServerRepository
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.repositories.DomainRepository
import th.co.jalnevia.vpn4games.repositories.UserRepository
import th.co.jalnevia.vpn4games.ui.model.SplashState
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase
import th.co.jalnevia.vpn4games.usecase.InitSessionUseCase
import th.co.jalnevia.vpn4games.usecase.IsShouldUpdateUseCase
import th.co.jalnevia.vpn4games.usecase.RequestClientIP
import th.co.jalnevia.vpn4games.utils.Logger

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val domainRepo: DomainRepository,
    private val httpManager: HttpManager,
    private val getUserUseCase: GetUserUseCase,
    private val isShouldUpdateUseCase: IsShouldUpdateUseCase,
    private val userRepository: UserRepository,
    private val serverRepository: ServerRepository,
    private val requestClientIP: RequestClientIP,
    private val initSessionUseCase: InitSessionUseCase,
) : ViewModel() {

    /**
     * This flow has no replay, so a state emitted before the screen starts collecting is dropped.
     */
    private val _splashState = MutableSharedFlow<SplashState>()
    val splashState = _splashState.asSharedFlow()

    private val _cancelNotification = MutableSharedFlow<Boolean>()
    val cancelNotification = _cancelNotification.asSharedFlow()

    /**
     * These flags remember whichever of the two completion signals arrived first, and they serve
     * as the default arguments of updateUserAndCheckPermissionFinish.
     */
    private var checkPermissionFinish = false
    private var updateSuccess = false

    init {
        viewModelScope.launch {
            preCreateDatabase()
            // Only a user with both a stored username and a stored password gets the refresh;
            // anyone else waits for login() or signup().
            if (isUserSignIn()) {
                _splashState.emit(SplashState(showLoading = true))
                checkUpgrade(getUserUseCase().isExpired)
            }
        }
    }

    private fun isUserSignIn(): Boolean {
        return UserPreferences.username != null && UserPreferences.password != null
    }

    private suspend fun checkUpgrade(isUserExpired: Boolean) {
        val isUpgrade = isUpgradeVersion()
        // User data is refetched when the version marker is old, when the user timestamp is due,
        // or when the user is expired.
        if (isUpgrade || isShouldUpdateUseCase.invoke(UserPreferences.lastUpdated) || isUserExpired) {
            // The non-null assertions rely on the sign-in check in init, the only caller.
            val user = UserPreferences.username!!
            val pass = UserPreferences.password!!
            userRepository.fetchAndUpdateData(user, pass)
            if (getUserUseCase().isPremium)
                _cancelNotification.emit(true)
        }
        if (isUpgrade || isShouldUpdateUseCase.invoke(ConnectPreferences.lastUpdated)) {
            serverRepository.request()
        }

        // Both branches report the refresh as done; only this branch first requests the client IP
        // and starts a session.
        if (isUpgrade || isShouldUpdateUseCase.invoke(ConnectPreferences.clientIPLastUpdated)) {
            requestClientIP.invoke()
            initSessionUseCase.invoke()
            updateUserAndCheckPermissionFinish(true)
        } else {
            updateUserAndCheckPermissionFinish(true)
        }

    }

    private suspend fun preCreateDatabase() {
        // The first read's result is discarded; the second read supplies the list used below.
        triggerCreateDB()
        val result = doCreateDatabase()
        Logger.d("splashViewModel","domain list size ${result.size}")
        // Seeding happens only when no domain type is stored and the list is non-empty. The first
        // domain becomes the default, and the HTTP client is switched to it.
        if (UserPreferences.customAPIType == null && result.isNotEmpty()) {
            Logger.d("splashViewModel","set custom domain type")
            val firstDomain = result.first()
            UserPreferences.customAPIType = CustomDomainType.NONE.name
            UserPreferences.customAPIDomain = firstDomain.url
            UserPreferences.customAPIName = firstDomain.name
            httpManager.changeDomain(firstDomain.url)
        }
    }

    private suspend fun triggerCreateDB() {
        doCreateDatabase()
    }

    private suspend fun doCreateDatabase(): List<Domain> {
        return withContext(Dispatchers.IO) {
            return@withContext domainRepo.getDomainList()
        }
    }

    private fun isUpgradeVersion(): Boolean {
        // Example: a stored value of 100 gives true and sets the marker to 113, so the next launch
        // gets false.
        val isUpgrade = ConnectPreferences.lastVersion < 113
        // update version after create db
        if (isUpgrade) ConnectPreferences.lastVersion = 113
        return isUpgrade
    }

    fun login() {
        viewModelScope.launch {
            _splashState.emit(
                SplashState(
                    analytics = Analytics.Action.LOGIN_CLICK,
                    startLoginScreen = true
                )
            )
        }
    }

    fun signup() {
        viewModelScope.launch {
            _splashState.emit(
                SplashState(
                    analytics = Analytics.Action.REGISTER_CLICK,
                    startRegisterScreen = true
                )
            )
        }
    }

    /**
     * Default arguments are read from the stored flags at call time, before the launch, so each
     * caller passes only its own signal. Example: checkUpgrade passes true while
     * checkPermissionFinish is still false, so both values are stored. A later call with
     * checkPermission = true then picks up updateSuccess = true and emits the dashboard state.
     */
    fun updateUserAndCheckPermissionFinish(
        updateStatus: Boolean = updateSuccess,
        checkPermission: Boolean = checkPermissionFinish
    ) {
        viewModelScope.launch {
            if (updateStatus && checkPermission) {
                _splashState.emit(SplashState(startDashboardScreen = true))
            } else {
                // Both flags are overwritten, so a later call that passes false clears an earlier
                // true.
                updateSuccess = updateStatus
                checkPermissionFinish = checkPermission
            }
        }
    }

}
