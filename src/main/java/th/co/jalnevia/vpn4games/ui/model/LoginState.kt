package th.co.jalnevia.vpn4games.ui.model

import androidx.annotation.StringRes
import th.co.jalnevia.vpn4games.api.Analytics

// Login view model states that dictate success or failure of login API
sealed class LoginState {
    /**
     * The analytics action defaults to LOGIN_FAILED, so callers pass only the message string
     * resource.
     */
    data class LoginFailed(
        @StringRes val message: Int,
        val action: Analytics.Action = Analytics.Action.LOGIN_FAILED,
    ) : LoginState()

    data class LoginSuccess(
        val action: Analytics.Action = Analytics.Action.LOGIN_SUCCESS
    ) : LoginState()
}
