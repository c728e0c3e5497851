/*
 * Groups string-keyed lists of strings separately under tcp and udp.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class Ports(
    val tcp: Map<String, List<String>>,
    val udp: Map<String, List<String>>
)
