/*
 * Describes one connection attempt: server IP, protocol, port and user token are required, while
 * the client IP and the proxy address and port default to null.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults are computed for each new instance: device joins Build.MANUFACTURER and Build.MODEL
 * with a space, osVersion puts "Android " before Build.VERSION.RELEASE, and connectType is
 * openvpn.
 */
data class SessionDetailRequest(
    @Expose
    @SerializedName("server_ip")
    val serverIp: String,
    @Expose
    @SerializedName("connect_proto")
    val connectProto: String,
    @Expose
    @SerializedName("connect_port")
    val connectPort: String,
    @Expose
    @SerializedName("user_token")
    val userToken: String,
    @Expose
    @SerializedName("client_ip")
    val clientIp: String? = null,
    @Expose
    @SerializedName("connect_proxy")
    val connectProxy: String? = null,
    @Expose
    @SerializedName("connect_proxy_port")
    val connectProxyPort: String? = null,
    @Expose
    @SerializedName("connect_type")
    val connectType: String = "openvpn",
    @Expose
    @SerializedName("device")
    val device: String= Build.MANUFACTURER +" " + Build.MODEL,
    @Expose
    @SerializedName("os_version")
    val osVersion: String = "Android "+ Build.VERSION.RELEASE,
)
