/*
 * Gson model of a private server, holding its address, country and validity dates, and OpenVPN and
 * HTTP proxy settings whose is_ flags arrive as Int and ports as String.
 */
package th.co.jalnevia.vpn4games.api

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

data class PrivateServerResponse(
    val openVPNPort: HashMap<String, ArrayList<Int>>,
    var name: String? = null,
    var ip: String? = null,
    var country: String? = null,
    var start: Date? = null,
    var end: Date? = null,
    @SerializedName("is_openvpn")
    var openvpn: Int = 0,
    @SerializedName("openvpn_port")
    var openvpnPort: String? = null,
    @SerializedName("is_http_proxy")
    var httpProxy: Int = 0,
    @SerializedName("http_proxy_port")
    var httpProxyPort: String? = null,
    )
