/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers; the tunnel is a device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

/** How far a connection has come, as VpnStatus reports it with each state. */
public enum ConnectionStatus {
    /** The engine is working on a connection (the states before CONNECTED). */
    LEVEL_CONNECTING,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    /** Waiting for the user, e.g. for the VPN permission dialog. */
    LEVEL_WAITING_FOR_USER_INPUT
}
