/*
 * Plain holder of one server's connection settings. Only serverId is required, and as a data
 * class, equality and copy cover every field, proxy included.
 */
package th.co.jalnevia.vpn4games.db

import java.util.Date

data class ServerConfigData(
    var serverId: Int,
    var ip: String? = null,
    var serverName: String? = null,
    var countryAbbr: String? = null,
    var domain: String? = null,
    var userType: String? = null,
    var proto: String? = null,
    var port: Int = 0,
    var configName: String? = null,
    var configUpdated: Date? = null,
    var configId: Int = 0,
    var proxy: Proxy? = null,
    var isDisabledIPV6: Boolean = false
)
