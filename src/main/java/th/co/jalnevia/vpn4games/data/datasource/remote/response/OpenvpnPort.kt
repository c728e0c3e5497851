/*
 * OpenVPN port lists, one for TCP and one for UDP, held as strings.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class OpenvpnPort(
    val tcp: List<String>,
    val udp: List<String>
)
