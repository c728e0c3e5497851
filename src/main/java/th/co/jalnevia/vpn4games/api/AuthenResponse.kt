/*
 * Authentication reply deserialized with Gson; SerializedName maps the JSON keys is_pay, is_trial
 * and confirm onto isPay, isTrial and isConfirm, all stored as Int.
 */
package th.co.jalnevia.vpn4games.api

import com.google.gson.annotations.SerializedName

class AuthenResponse {
    internal var id: Int = 0
    internal var username: String? = null
    internal var email: String? = null
    internal var end: String? = null
    internal var active: Int = 0
    @SerializedName("is_pay")
    internal var isPay: Int = 0
    @SerializedName("is_trial")
    internal var isTrial: Int = 0
    @SerializedName("confirm")
    internal var isConfirm: Int = 0
}
