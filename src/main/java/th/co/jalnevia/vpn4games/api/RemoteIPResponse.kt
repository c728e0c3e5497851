/*
 * Carries a nullable IP string; construction and access are module-internal.
 */
package th.co.jalnevia.vpn4games.api

class RemoteIPResponse internal constructor() {
    internal var ip: String? = null
}
