/*
 * Declares ConnectButton, a class with no members, extending only Any.
 */
package th.co.jalnevia.vpn4games.views

/**
 * Has only Kotlin's implicit public no-argument constructor.
 */
class ConnectButton
