/*
 * Carries the country and recommendation map entries, both lists starting empty rather than null.
 */
package th.co.jalnevia.vpn4games.api

import th.co.jalnevia.vpn4games.db.MapCountry
import th.co.jalnevia.vpn4games.db.MapRecommend

class MapResponse {
    var mapCountry: ArrayList<MapCountry> = ArrayList()

    var mapRecommend: ArrayList<MapRecommend> = ArrayList()
}
