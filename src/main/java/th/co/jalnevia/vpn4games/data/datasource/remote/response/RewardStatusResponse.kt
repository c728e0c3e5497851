/*
 * Combines ad availability with nullable time-reward and connect-reward details.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class RewardStatusResponse(
    val adsAvailable: Boolean,
    val rewardTime: RewardTime?,
    val rewardConnect: RewardConnect?
)
