/*
 * Registration screen state: entered email, username and password, plus a loading flag.
 */
package th.co.jalnevia.vpn4games.ui.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

/**
 * errMessage is a string resource id and stays null when there is no error.
 */
@Stable
data class RegisterState(
    val email: String = "",
    val username: String = "",
    val password: String = "",

    val loading: Boolean = false,
    @StringRes val errMessage: Int? = null
)
