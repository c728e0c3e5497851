/*
 * Pairs a chosen country's abbreviation with an optional server IP.
 */
package th.co.jalnevia.vpn4games.models

data class CountrySelectedResult(val abbr: String, val ip: String?) {
}
