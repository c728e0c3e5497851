/*
 * A shared no-argument callback that does nothing when invoked.
 */
package th.co.jalnevia.vpn4games.ui

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
