/*
 * Request body holding only the user token, which Gson writes under the key user_token.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfoRequest(
    @SerializedName("user_token")
    @Expose val userToken: String
)
