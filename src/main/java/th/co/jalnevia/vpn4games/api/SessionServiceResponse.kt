package th.co.jalnevia.vpn4games.api

/**
 * The reply of the v2/session endpoints; a failure also carries message.
 */
data class SessionServiceResponse(
    val status: Boolean = false,
    val message: String? = null
)
