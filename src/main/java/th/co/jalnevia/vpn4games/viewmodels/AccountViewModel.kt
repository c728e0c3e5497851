/*
 * Keeps the account screen's state in LiveData. init publishes the user from GetUserUseCase, then
 * refresh asks UserRepository to update it with the stored credentials and publishes a result
 * message id. startTimer recomputes the remaining time once a minute and writes it to
 * UserPreferences until stopTimer cancels it. deleteAccount only builds a URL for the screen to
 * open in a web view.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.repositories.UserRepository
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val getUserUseCase: GetUserUseCase,
    ): ViewModel() {

    private val _showProgressBar = MutableLiveData<Boolean>()
    private val _showMessage = MutableLiveData<Int>()
    private val _user = MutableLiveData<User>()
    private var timerJob: Job? = null
    private val _showWebView = MutableLiveData<String>()

    val showProgressBar: LiveData<Boolean> get () = _showProgressBar
    val showMessage: LiveData<Int> get() = _showMessage
    val user: LiveData<User> get() = _user
    val showWebView: LiveData<String> get () = _showWebView

    /**
     * The stored user is published before refresh, so the screen has data while the network update
     * runs.
     */
    init {
        getUser()
        refresh()
    }

    private fun getUser(){
        _user.value = getUserUseCase()
    }

    fun refresh(){
        viewModelScope.launch {

            _showProgressBar.value = true

            // UserPreferences.username and password must be set before this runs, or the !! throws
            // inside the coroutine.
            val result = userRepository.fetchAndUpdateData(UserPreferences.username!!, UserPreferences.password!!)

            if(result.isError){
                _showMessage.value = R.string.update_failed
            } else {
                // The user is reloaded only on success, so a failed update keeps showing the
                // earlier values.
                getUser()
                _showMessage.value = R.string.update_success
            }

            // Both branches reach this line, so the progress bar is hidden after a failure as well
            // as after a success.
            _showProgressBar.value = false

        }
    }

    fun startTimer(){
        // The loop ends only when the job is cancelled, either by stopTimer or by clearing
        // viewModelScope.
        timerJob = viewModelScope.launch {
            //Delay old user object and recalculate minutes
            delay(60000)
            do{
                val userVal = _user.value
                if(userVal != null){
                    userVal.calculateRemaining()
                    // The same instance is set again so that observers are notified of the values
                    // calculateRemaining changed.
                    _user.value = userVal
                    UserPreferences.remainDays = userVal.remainDay
                    UserPreferences.remainMinutes = userVal.remainMin
                    UserPreferences.remainHours = userVal.remainHour
                }
                delay(60000)
            } while(true)
        }
    }

    fun stopTimer(){
        timerJob?.cancel()
    }

    fun deleteAccount(){
        val email = UserPreferences.email!!
        // The email is sent as Base64 of its UTF-8 bytes, URL-encoded, in the code query parameter.
        val encEmail = email.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the Base64 text on one line, and URL encoding escapes its +, / and =
        // characters.
        val base64Email = URLEncoder.encode(Base64.encodeToString(encEmail, Base64.NO_WRAP), "UTF-8")
        val deleteAccountUrl = "https://www.app-host.example/account/accountDelete?code=$base64Email"
        _showWebView.value = deleteAccountUrl
    }

}
