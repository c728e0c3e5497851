package th.co.jalnevia.vpn4games.db

import java.util.Date

/**
 * A row of ServerPortDao's BASE_QUERY / PrivateBaseCondition: a port joined with its server.
 */
class ServerConfig {
    var serverId: Int = 0
    var serverName: String? = null
    var countryAbbr: String? = null
    var domain: String? = null
    var userType: String? = null
    var proto: String? = null
    var port: Int = 0
    var ip: String? = null
    var configName: String? = null
    var configUpdated: Date? = null
    var configId: Int = 0
}
