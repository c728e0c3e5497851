/*
 * Holds the name string for the app's database in one place.
 */
package th.co.jalnevia.vpn4games.constant

object DatabaseConstant {
    const val DB_NAME = "vpn4games"
}
