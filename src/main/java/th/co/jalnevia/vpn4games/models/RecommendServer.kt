/*
 * Describes one server entry with its address, sort key, country abbreviation, status flags and a
 * ping that defaults to zero.
 */
package th.co.jalnevia.vpn4games.models

data class RecommendServer (val name: String, val ip: String, val sort: Int, var isFavourites: Boolean, var abbr: String, var isPremium: Boolean = false, var isDisabled:Boolean = false, var pingValue:Float = 0f)
