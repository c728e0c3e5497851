/*
 * Converts a network private server into an enabled OpenVPN PrivateServer under country "private"
 * with HTTP proxy off. DateUtils parses start and end with a millisecond pattern, and @Throws lets
 * Java callers catch ParseException.
 */
@file:JvmName("PrivateServerKt")

package th.co.jalnevia.vpn4games.db

import java.text.ParseException
import th.co.jalnevia.vpn4games.data.datasource.remote.response.Private
import th.co.jalnevia.vpn4games.utils.DateUtils

@Throws(ParseException::class)
fun Private.toLocal(): PrivateServer
{
    val localServer = PrivateServer()
    localServer.enable = 1
    localServer.name = this.name
    localServer.ip = this.ip
    localServer.start = DateUtils.convertStringToDate(this.start, "yyyy-MM-dd'T'HH:mm:ss.SSS")
    localServer.end = DateUtils.convertStringToDate(this.end, "yyyy-MM-dd'T'HH:mm:ss.SSS")
    localServer.openvpn = 1
    localServer.country = "private"
    localServer.httpProxy = 0
    return localServer
}
