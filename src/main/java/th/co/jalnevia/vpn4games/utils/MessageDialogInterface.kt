/*
 * Contract for showing a titled message to the user.
 */
package th.co.jalnevia.vpn4games.utils

interface MessageDialogInterface {
    fun showMessage(title: String, message: String)
}
