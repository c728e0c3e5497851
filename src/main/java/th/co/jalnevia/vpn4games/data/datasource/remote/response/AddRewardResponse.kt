/*
 * Reward-adding response whose only field, error, is nullable and may be absent.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class AddRewardResponse(
    val error: String?
)
