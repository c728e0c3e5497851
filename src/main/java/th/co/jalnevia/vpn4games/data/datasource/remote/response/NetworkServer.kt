/*
 * Server entry with sort order, name, domain, ip and country, where userType is read from the JSON
 * key user_type.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

import com.google.gson.annotations.SerializedName

data class NetworkServer(
    val sort: Int,
    val name: String,
    val domain: String,
    val ip: String,
    val country: String,
    @SerializedName("user_type")
    val userType: String
)
