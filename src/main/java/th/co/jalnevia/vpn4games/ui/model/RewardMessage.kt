/*
 * Reward results the screen can present: a success dialog, a failure dialog, or a toast.
 */
package th.co.jalnevia.vpn4games.ui.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

@Stable
sealed class RewardMessage {
    data class SuccessDialog(val type: RightType, val remain: Int) : RewardMessage()
    /**
     * A single shared instance, since a failure carries no data.
     */
    @Stable data object FailDialog : RewardMessage()

    data class ToastMessage(@StringRes val text: Int) : RewardMessage()
}
