/*
 * Reports remaining minutes plus flags for availability and for having reached the limit.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class RewardTime(
    val remainingMin: Int,
    val isAvailable: Boolean,
    val isReachedLimit: Boolean
)
