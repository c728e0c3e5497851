/*
 * Drives a registration screen: field edits and dialog dismissal update one immutable
 * RegisterState held in a StateFlow, while register() runs validation, the network request and the
 * follow-up setup in viewModelScope. One-off events (analytics actions, toast message resources
 * and the success signal) go out through shared flows with no replay, so only a collector that is
 * already active sees them. A failed request is stored as an error message resource in the state,
 * and it stays there until closeDialog() clears it. login() is a separate path that only fetches
 * user data and returns the result through a SingleLiveData.
 */
package th.co.jalnevia.vpn4games.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.Analytics
import th.co.jalnevia.vpn4games.api.RegisterRequest
import th.co.jalnevia.vpn4games.api.ServerRepository
import th.co.jalnevia.vpn4games.api.UserServiceResponse
import th.co.jalnevia.vpn4games.repositories.LoginRepository
import th.co.jalnevia.vpn4games.ui.model.RegisterState
import th.co.jalnevia.vpn4games.usecase.InitSessionUseCase
import th.co.jalnevia.vpn4games.usecase.RequestClientIP
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.ResponseError
import th.co.jalnevia.vpn4games.utils.SingleLiveData

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val repo: LoginRepository,
    private val registerRequest: RegisterRequest,
    private val serverRepository: ServerRepository,
    private val initSessionUseCase: InitSessionUseCase,
    private val requestClientIP: RequestClientIP,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so edits from the field callbacks and from
     * register() do not overwrite each other's fields.
     */
    private val _registerState = MutableStateFlow(RegisterState())
    val registerState: StateFlow<RegisterState> = _registerState.asStateFlow()

    private val _sendAnalytics = MutableSharedFlow<Analytics.Action>()
    val sendAnalytics = _sendAnalytics.asSharedFlow()

    /**
     * The type is a nullable Boolean, but register() only ever emits true here.
     */
    private val _registerSuccess = MutableSharedFlow<Boolean?>()
    val registerSuccess = _registerSuccess.asSharedFlow()

    /**
     * Carries string resource ids from validRegisterData, not text.
     */
    private val _showToast = MutableSharedFlow<Int>()
    val showToast = _showToast.asSharedFlow()

    fun register() {
        viewModelScope.launch {
            showLoading(true)
            // Destructuring reads component1 to component3, so it relies on email, username and
            // password being the first three properties of RegisterState, in that order. The
            // snapshot is taken once, so edits made during the request are not used.
            val (email, username, password) = _registerState.value
            // A non-null result is a validation message: loading is cleared and the request is
            // never sent.
            validRegisterData(email, username, password)?.let {
                showLoading(false)
                _showToast.emit(it)
                return@launch
            }
            registerRequest.request(username, email, password).also { result ->
                if (result.isError) {
                    handleError(result.error)
                    showLoading(false)
                    return@launch
                }
            }
            sendAnalytics(Analytics.Action.REGISTER_SUCCESS)

            // These steps run one after another in this coroutine, so success is emitted, and
            // loading turned off, only after all four return.
            repo.fetchAndUpdateData(username, password)
            serverRepository.request()
            requestClientIP()
            initSessionUseCase()
            _registerSuccess.emit(true)
            showLoading(false)
        }
    }

    private fun showLoading(isShow: Boolean) {
        _registerState.update {
            it.copy(loading = isShow)
        }
    }

    @StringRes
    private fun validRegisterData(email: String, username: String, password: String): Int? {
        return when {
            // The first blank field wins: if email and username are both blank, only
            // error_email_required is reported.
            email.isBlank() -> R.string.error_email_required
            username.isBlank() -> R.string.error_username_required
            password.isBlank() -> R.string.error_password_required
            else -> null
        }
    }

    private suspend fun handleError(error: ResponseError?) {
        sendAnalytics(Analytics.Action.REGISTER_FAILED)
        // A null error or an unmapped status falls through to error_default.
        val errorRes = when (error?.status) {
            ResponseError.USERNAME_EXISTS -> R.string.error_username_exists
            ResponseError.EMAIL_EXISTS -> R.string.error_email_exists
            ResponseError.PARAMS_INVALID -> R.string.error_input_invalid
            ResponseError.BAN_IP -> R.string.error_ban_ip
            ResponseError.BAN_DOMAIN -> R.string.error_ban_domain
            else -> R.string.error_default
        }
        _registerState.update {
            it.copy(errMessage = errorRes)
        }
    }

    private suspend fun sendAnalytics(action: Analytics.Action) {
        _sendAnalytics.emit(action)
    }

    /**
     * Returns the LiveData at once; its value is set later, when the fetch in viewModelScope
     * completes.
     */
    fun login(username: String, password: String): SingleLiveData<AsyncTaskResult<UserServiceResponse>> {
        val data = SingleLiveData<AsyncTaskResult<UserServiceResponse>>()
        viewModelScope.launch {
            data.value = repo.fetchAndUpdateData(username, password)
        }
        return data
    }

    fun onEmailChange(value: String) {
        _registerState.update {
            it.copy(email = value)
        }
    }

    fun onUsernameChange(value: String) {
        _registerState.update {
            it.copy(username = value)
        }
    }

    fun onPasswordChange(value: String) {
        _registerState.update {
            it.copy(password = value)
        }
    }

    fun closeDialog() {
        _registerState.update {
            // Resets errMessage, so the state holds no pending error until the next failed
            // request.
            it.copy(errMessage = null)
        }
    }
}
