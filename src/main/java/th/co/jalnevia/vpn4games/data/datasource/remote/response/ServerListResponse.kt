/*
 * Models a server-list payload as a data class whose fields are all nullable. Gson maps the JSON
 * key "servers" onto networkServers and "proxy" onto networkProxy. The explicit toString prints
 * every field, with private wrapped in backticks because it is a keyword.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServerListResponse(
    val countries: List<NetworkCountry>?,
    @Expose
    @SerializedName("servers")
    val networkServers: List<NetworkServer>?,
    val ports: Ports?,
    val config: String?,
    val `private`: List<Private>?,
    @Expose
    @SerializedName("proxy")
    val networkProxy: List<NetworkProxy>?,
    val premium: Boolean?,
    val privateServerConfigList: Map<String, String>?,
    val configList: List<ConfigList>?,
    val serverConfigList: Map<String, String>?,
) {
    /**
     * Lists the fields in declaration order, shown under the names used in Kotlin rather than the
     * JSON keys.
     */
    override fun toString(): String {
        return "ServerListResponse(countries=$countries, networkServers=$networkServers, ports=$ports, config=$config, private=${`private`}, networkProxy=$networkProxy, premium=$premium, privateServerConfigList=$privateServerConfigList, configList=$configList, serverConfigList=$serverConfigList)"
    }
}
