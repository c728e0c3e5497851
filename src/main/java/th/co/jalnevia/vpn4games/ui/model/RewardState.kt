/*
 * Reward state: a visibility flag, plus an enabled flag and remaining count for time and for
 * connections.
 */
package th.co.jalnevia.vpn4games.ui.model

import androidx.compose.runtime.Immutable

/**
 * The defaults are visible, with both rewards disabled at zero.
 */
@Immutable
data class RewardState(
    val isVisible: Boolean = true,

    val timeEnable: Boolean = false,
    val timeRemainingMin: Int = 0,

    val connectionEnable: Boolean = false,
    val connectionRemain: Int = 0
)
