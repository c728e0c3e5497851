/*
 * The two right kinds, matching RewardState's time and connection fields.
 */
package th.co.jalnevia.vpn4games.ui.model

import androidx.compose.runtime.Stable

@Stable
enum class RightType { TIME, CONNECTION }
