/*
 * Fills a lazy list with one CountryItem per country read from state, and sends selection and
 * expand toggles back to the view model. A row counts as expanded when its abbr is in the shared
 * set, but toggles are sent by row index.
 */
package th.co.jalnevia.vpn4games.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import th.co.jalnevia.vpn4games.models.RecommendCountry
import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

class CountryListContent(
    private val countryListDelegate: State<List<RecommendCountry>>,
    private val viewModel: CountryViewModel,
    private val expandSetDelegate: State<Set<String>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = countryListDelegate.value
        return lazyListScope.items(
            count = items.size,
            key = null,
            contentType = { index ->
                items[index]
                null
            },
            itemContent = { index ->
                val item = items[index]
                CountryItem(
                    recommendCountry = item,
                    isExpand = expandSetDelegate.value.contains(item.abbr),
                    currentIp = viewModel.currentServer,
                    onItemSelected = { abbr, ip, isPremium -> viewModel.onCountrySelected(abbr ?: item.abbr, ip, isPremium) },
                    toggleExpand = { viewModel.toggleExpand(index) })
            })
    }
}
