/*
 * Bundles feedback text and rating with the user token, which Gson names user_token.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    val message: String,
    val rating: String,
    @Expose
    @SerializedName("user_token")
    val userToken: String,
)
