/*
 * Proxy entry with a name, address, port and credentials, where ipAddress and proxyPort are read
 * from the JSON keys ip_address and proxy_port.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

import com.google.gson.annotations.SerializedName

data class NetworkProxy(
    val name: String,
    @SerializedName("ip_address")
    val ipAddress: String,
    @SerializedName("proxy_port")
    val proxyPort: Int,
    val user: String,
    val pass: String
)
