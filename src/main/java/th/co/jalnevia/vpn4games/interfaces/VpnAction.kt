/*
 * Commands to start, stop or toggle OpenVPN; startOpenVPN's isSmart is false unless given.
 */
package th.co.jalnevia.vpn4games.interfaces

interface VpnAction {
	fun startOpenVPN(country: String, ip: String, isSmart: Boolean = false)
	fun stopOpenVPN()
	fun toggleOpenVPN()
}
