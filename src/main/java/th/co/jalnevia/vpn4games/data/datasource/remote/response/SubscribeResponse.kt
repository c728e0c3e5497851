/*
 * Wraps a single boolean status flag from a response.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class SubscribeResponse(
    val status: Boolean
) {
    override fun toString(): String {
        return "SubscribeResponse(status=$status)"
    }
}
