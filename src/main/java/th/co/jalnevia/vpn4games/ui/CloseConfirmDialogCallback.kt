/*
 * Adapts the view model's closeConfirmDialog into a no-argument callback object.
 */
package th.co.jalnevia.vpn4games.ui

import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

class CloseConfirmDialogCallback(
    private val viewModel: CountryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.closeConfirmDialog()
    }
}
