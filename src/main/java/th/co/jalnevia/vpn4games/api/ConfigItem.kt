/*
 * Immutable pairing of a lookup key with its configuration text.
 */
package th.co.jalnevia.vpn4games.api

data class ConfigItem(
    val key: String,
    val config: String
)
