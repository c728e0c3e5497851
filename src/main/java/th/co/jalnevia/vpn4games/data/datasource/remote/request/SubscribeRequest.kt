/*
 * Request body pairing a purchase's productId and purchaseToken with the user token, which is sent
 * under the key user_token.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscribeRequest(
    val productId: String,
    val purchaseToken: String,
    @SerializedName("user_token")
    @Expose val userToken: String,
    val applicationVersion: String = "8.1 (113)"
)
