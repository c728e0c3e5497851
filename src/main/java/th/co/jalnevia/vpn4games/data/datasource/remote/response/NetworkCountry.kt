/*
 * Country entry with a name and abbr, where flag defaults to null and may be missing.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class NetworkCountry(
    val name: String,
    val flag: String? = null,
    val abbr: String
)
