/*
 * Stages a connection moves through, from idle to reconnecting.
 */
package th.co.jalnevia.vpn4games.models

enum class ConnectState {
    NO_CONNECT, CONNECTING, CONNECTED, DISCONNECT, PREPARE_CONFIG, RECONNECT
}
