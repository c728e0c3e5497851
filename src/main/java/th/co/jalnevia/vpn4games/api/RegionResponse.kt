/*
 * Describes a region by name, sort order and country strings.
 */
package th.co.jalnevia.vpn4games.api

data class RegionResponse(val name: String,val order: Int,val country: List<String>)
