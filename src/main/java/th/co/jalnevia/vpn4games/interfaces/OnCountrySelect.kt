/*
 * Callback that reports the country abbreviation and IP a user picked.
 */
package th.co.jalnevia.vpn4games.interfaces

interface OnCountrySelect {
	fun onCountrySelected(abbr: String, ip: String)
}
