/*
 * Maps network proxies to Proxy rows, copying ipAddress into ip along with name, port and
 * credentials. enable is fixed to 1 so that enabled queries see them.
 */
@file:JvmName("ProxyKt")

package th.co.jalnevia.vpn4games.db

import th.co.jalnevia.vpn4games.data.datasource.remote.response.NetworkProxy

fun NetworkProxy.toLocal(): Proxy {
    val proxy = Proxy()
    proxy.name = this.name
    proxy.ip = this.ipAddress
    proxy.proxyPort = this.proxyPort
    proxy.user = this.user
    proxy.pass = this.pass
    proxy.enable = 1

    return proxy
}

fun List<NetworkProxy>.toLocal(): List<Proxy> {
    return this.map {
        it.toLocal()
    }
}
