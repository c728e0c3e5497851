/*
 * Sends the user token as user_token, with a mode field that defaults to android.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServerListRequest(
    @Expose
    @SerializedName("user_token")
    val userToken: String,
    @Expose
    @SerializedName("mode")
    val mode: String = "android",
)
