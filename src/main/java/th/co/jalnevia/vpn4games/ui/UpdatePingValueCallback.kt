/*
 * Adapts the view model's updatePingValue into a no-argument callback object.
 */
package th.co.jalnevia.vpn4games.ui

import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

class UpdatePingValueCallback(
    private val viewModel: CountryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updatePingValue()
    }
}
