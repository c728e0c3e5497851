/*
 * Pairs a country abbreviation with its display caption.
 */
package th.co.jalnevia.vpn4games.ui.model

data class CountrySelectorState(
    val countryAbbr: String,
    val caption: String,
)
