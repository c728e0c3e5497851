/*
 * Records the chosen country and, when known, its server, address, protocol and port, which
 * defaults to zero.
 */
package th.co.jalnevia.vpn4games.models

data class SelectedCountry(var countryAbbr: String, val countryName:String, var ip:String?, var serverName:String?, var proto: String?, var port:Int = 0)
