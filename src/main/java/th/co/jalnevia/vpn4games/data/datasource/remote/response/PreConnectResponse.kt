/*
 * Carries a single canConnect flag from a pre-connect reply.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class PreConnectResponse(
    val canConnect: Boolean
)
