/*
 * Pairs a remaining count with whether the connect reward is available.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class RewardConnect(
    val remain: Int,
    val isAvailable: Boolean
)
