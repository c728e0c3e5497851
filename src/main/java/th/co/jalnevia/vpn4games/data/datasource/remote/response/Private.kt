/*
 * Describes one entry by name, ip, start and end, with its OpenvpnPort read from the openvpn_port
 * key.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

import com.google.gson.annotations.SerializedName

data class Private(
    val name: String,
    val ip: String,
    val start: String,
    val end: String,
    @SerializedName("openvpn_port")
    val openvpnPort: OpenvpnPort
)
