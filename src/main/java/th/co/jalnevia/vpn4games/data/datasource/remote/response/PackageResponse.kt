/*
 * Holds one package entry read by Gson, mapping package_name to name and is_highlight to
 * isHighlight, which is kept as a String.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing day gives 0 and a missing connection gives 1.
 */
data class PackageResponse(
    @Expose
    @SerializedName("package_name")
    val name: String? = null,
    @Expose
    @SerializedName("is_highlight")
    val isHighlight: String? = null,
    val day: Int? = 0,
    val connection: Int? = 1,
    val description: String? = null
)
