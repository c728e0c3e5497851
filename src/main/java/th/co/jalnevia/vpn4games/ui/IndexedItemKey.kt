/*
 * Adapts an index-and-item key function to take only an index, by looking the item up in the list.
 */
package th.co.jalnevia.vpn4games.ui

import th.co.jalnevia.vpn4games.models.RecommendCountry

class IndexedItemKey(
    private val key: (Int, RecommendCountry) -> Any,
    private val items: List<RecommendCountry>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
