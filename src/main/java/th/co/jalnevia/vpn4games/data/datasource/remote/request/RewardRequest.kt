/*
 * Wraps only the user token, which Gson writes under the JSON key user_token.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardRequest(
    @Expose
    @SerializedName("user_token")
    val userToken: String,
)
