/*
 * Holds the parsed services payload. Every field starts null and is filled by
 * ServerServiceDeserialize, with serverPorts and `private` built by hand rather than by Gson.
 */
package th.co.jalnevia.vpn4games.api

import th.co.jalnevia.vpn4games.db.Country
import th.co.jalnevia.vpn4games.db.Proxy
import th.co.jalnevia.vpn4games.db.Server
import th.co.jalnevia.vpn4games.db.ServerPort

class ServerServicesResponse {
    var countries: Array<Country>? = null
    var servers: Array<Server>? = null
    var serverPorts: Array<ServerPort>? = null
    var config: String? = null
    var `private`: ArrayList<PrivateServerResponse>? = null
    var proxy: Array<Proxy>? = null
    var premium: Boolean? = null
    var configList: Array<ConfigItem>? = null
    var serverConfigList: Map<String, String>? = null
}
