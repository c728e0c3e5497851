/*
 * Carries the sign-up username, email and password; applicationVersion uses its default unless the
 * caller passes one.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

data class RegisterRequest(
    val username: String,
    val email: String,
    val password: String,
    val applicationVersion: String = "113",
)
