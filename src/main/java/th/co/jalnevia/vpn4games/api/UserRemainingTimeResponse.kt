/*
 * Carries a remaining-time breakdown into days, hours, minutes and seconds.
 */
package th.co.jalnevia.vpn4games.api

data class UserRemainingTimeResponse(
    val days: Int = 0,
    val hours: Int = 0,
    val minutes: Int = 0,
    val seconds: Int = 0
)
