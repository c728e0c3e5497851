/*
 * Holds one format field that defaults to json, so RemoteIpRequest() needs no arguments.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemoteIpRequest(
    @Expose
    @SerializedName("format")
    val format: String = "json",
)
