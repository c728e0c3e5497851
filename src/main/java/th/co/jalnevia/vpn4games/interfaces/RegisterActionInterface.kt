/*
 * Callbacks for a registration screen: show a titled message, report success, switch to login.
 */
package th.co.jalnevia.vpn4games.interfaces

interface RegisterActionInterface {
    fun showMessage(message: String, title: String)
    fun onRegisterSuccess()
    fun onLoginClick()
}
