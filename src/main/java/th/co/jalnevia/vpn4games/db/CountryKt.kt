/*
 * Maps a network country into a new Country, copying name, flag and abbreviation; every other
 * field keeps Country's defaults.
 */
@file:JvmName("CountryKt")

package th.co.jalnevia.vpn4games.db

import th.co.jalnevia.vpn4games.data.datasource.remote.response.NetworkCountry

fun NetworkCountry.toLocal(): Country {
    val local = Country()
    local.name = this.name
    local.flag = this.flag
    local.abbr = this.abbr
    return local
}
