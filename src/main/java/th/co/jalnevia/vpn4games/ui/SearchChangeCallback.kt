/*
 * Forwards each new search string to the view model's onSearchChange as a single-argument
 * callback.
 */
package th.co.jalnevia.vpn4games.ui

import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

class SearchChangeCallback(
    private val viewModel: CountryViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onSearchChange(value)
    }
}
