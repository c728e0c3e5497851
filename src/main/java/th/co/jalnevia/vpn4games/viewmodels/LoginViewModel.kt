/*
 * Runs the login screen's flow: it checks that both fields are filled, calls the login repository,
 * and on success requests the server list, the client IP and session setup before reporting
 * success. Field errors, login outcomes and one-off messages go out as SharedFlows, while
 * progress-bar visibility is LiveData. login sets LiveData directly, so it must be called on the
 * main thread.
 */
package th.co.jalnevia.vpn4games.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.api.ServerRepository
import th.co.jalnevia.vpn4games.repositories.LoginRepository
import th.co.jalnevia.vpn4games.ui.model.InputState
import th.co.jalnevia.vpn4games.ui.model.LoginState
import th.co.jalnevia.vpn4games.usecase.InitSessionUseCase
import th.co.jalnevia.vpn4games.usecase.RequestClientIP
import th.co.jalnevia.vpn4games.utils.ResponseError
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repo: LoginRepository,
    private val serverRepository: ServerRepository,
    private val initSessionUseCase: InitSessionUseCase,
    private val requestClientIP: RequestClientIP
) : ViewModel() {

    /**
     * These flows have no replay or buffer, so an emission with no active collector is dropped and
     * emit suspends until every collector has taken it.
     */
    private val _inputState = MutableSharedFlow<InputState>()
    val inputState: SharedFlow<InputState> = _inputState.asSharedFlow()
    private val _showMessage = MutableSharedFlow<Int>()
    val showMessage: SharedFlow<Int> = _showMessage.asSharedFlow()

    private val _showProgressBar = MutableLiveData<Boolean>()
    val showProgressBar: LiveData<Boolean>
        get() = _showProgressBar

    private val _loginState = MutableSharedFlow<LoginState>()
    val loginState: SharedFlow<LoginState> = _loginState.asSharedFlow()

    fun login(username: String, password: String) {
        _showProgressBar.value = true
        viewModelScope.launch {
            // checkUserValid has already emitted the field error, so only the progress bar is
            // reset here.
            if (!checkUserValid(username, password)) {
                _showProgressBar.value = false
                return@launch
            }
            val result = repo.fetchAndUpdateData(username, password)
            if (result.isError) {
                _loginState.emit(LoginState.LoginFailed(handleError(result.error)))
                _showProgressBar.value = false
                return@launch
            }
            // These run one after another and return before LoginSuccess is emitted.
            serverRepository.request()
            //Request client IP after user has logged in successfully
            requestClientIP.invoke()
            //Initialise the session after login
            initSessionUseCase.invoke()
            _loginState.emit(LoginState.LoginSuccess())
        }
    }

    /**
     * The username is checked first, so when both fields are blank only the username error is
     * emitted. Its InputState has true in the second flag, while the password error has true in
     * the third.
     */
    private suspend fun checkUserValid(username: String, password: String): Boolean {
        if (username.isBlank()) {
            _inputState.emit(InputState(R.string.error_username_required, true, false))
            return false
        } else if (password.isBlank()) {
            _inputState.emit(InputState(R.string.error_password_required, false, true))
            return false
        }
        return true
    }

    private fun handleError(error: ResponseError?): Int {
        // A null error gives a null status and falls to the default message.
        return when (error?.status) {
            ResponseError.PARAMS_INVALID -> {
                R.string.error_input_invalid
            }

            ResponseError.USER_TOKEN_INVALID -> {
                R.string.error_login_failed
            }

            else -> {
                R.string.error_default
            }
        }
    }

    fun showMessage(noBrowser: Boolean) {
        // True gives the no-browser message, and false gives the link-can't-open message.
        viewModelScope.launch {
            if (noBrowser) {
                _showMessage.emit(R.string.error_no_browser)
            } else {
                _showMessage.emit(R.string.error_link_cant_open)
            }
        }
    }
}
