/*
 * Collects selection results from a flow and hands each emitted value to the given setter, in
 * emission order.
 */
package th.co.jalnevia.vpn4games.ui

import kotlinx.coroutines.flow.FlowCollector

import th.co.jalnevia.vpn4games.models.CountrySelectedResult

class SelectedResultCollector(
    private val setCountrySelectedResult: (CountrySelectedResult) -> Unit
) : FlowCollector<CountrySelectedResult> {

    override suspend fun emit(value: CountrySelectedResult) {
        setCountrySelectedResult(value)
    }

}
