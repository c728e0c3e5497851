package th.co.jalnevia.vpn4games.db

import th.co.jalnevia.vpn4games.data.datasource.remote.response.NetworkServer

/**
 * Builds a new local Server from a network server; fields not copied keep their defaults.
 */
fun NetworkServer.toLocal() = Server().also {
    it.sort = sort
    it.name = name
    it.domain = domain
    it.ip = ip
    // The network country value becomes countryAbbr, which the port queries filter on.
    it.countryAbbr = country
    it.userType = userType
}

fun List<NetworkServer>.toLocal() = map {
    it.toLocal()
}
