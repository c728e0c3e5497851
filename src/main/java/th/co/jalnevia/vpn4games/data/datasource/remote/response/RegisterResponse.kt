/*
 * Registration reply whose id, status and message all default to null.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class RegisterResponse(
    val id: Int? = null,
    val status: Int? = null,
    val message: String? = null
)
