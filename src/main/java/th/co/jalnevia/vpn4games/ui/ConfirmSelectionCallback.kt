/*
 * When invoked as a callback, hands the dialog state's current result to the selection setter.
 */
package th.co.jalnevia.vpn4games.ui

import androidx.compose.runtime.State

import th.co.jalnevia.vpn4games.models.CountrySelectedResult

class ConfirmSelectionCallback(
    private val setCountrySelectedResult: (CountrySelectedResult) -> Unit,
    private val showConfirmDialogDelegate: State<CountrySelectedResult?>
) : () -> Unit {
    override fun invoke() {
        // Requires a non-null state value, because a null value throws an exception.
        setCountrySelectedResult(showConfirmDialogDelegate.value!!)
    }
}
