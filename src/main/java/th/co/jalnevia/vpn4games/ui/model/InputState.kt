package th.co.jalnevia.vpn4games.ui.model

import androidx.annotation.StringRes

// input view states that dictate prompts, error messages and field focus
data class InputState constructor(
    @StringRes val message: Int,
    val isUsernameFocus: Boolean = false,
    val isPasswordFocus: Boolean = false,
)
