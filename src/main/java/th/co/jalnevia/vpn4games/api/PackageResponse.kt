/*
 * Gson model for one package entry: the JSON keys package_name and is_highlight fill name and
 * isHighlight, and the other fields keep their own names.
 */
package th.co.jalnevia.vpn4games.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackageResponse(
    @SerializedName("package_name")
    @Expose
    var name: String? = null,
    @SerializedName("is_highlight")
    @Expose
    var isHighlight: String? = null,
    var day: Int? = 0,
    var connection: Int? = 1,
    var description: String? = null,
) {
}
