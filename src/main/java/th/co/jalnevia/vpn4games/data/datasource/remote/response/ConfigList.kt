/*
 * Response item holding one config string alongside its key.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class ConfigList(
    val key: String,
    val config: String
)
