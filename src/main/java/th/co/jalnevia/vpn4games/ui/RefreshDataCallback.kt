/*
 * Adapts the view model's refreshData into a no-argument callback object.
 */
package th.co.jalnevia.vpn4games.ui

import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

class RefreshDataCallback(
    private val viewModel: CountryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshData()
    }
}
