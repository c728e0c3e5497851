package th.co.jalnevia.vpn4games.api

import com.google.gson.annotations.SerializedName

/**
 * The v2/user/info reply. The flags are 0/1 ints under snake_case keys, as in AuthenResponse and the
 * member content provider; end is "yyyy-MM-dd HH:mm:ss" in GMT+7.
 */
data class UserServiceResponse(
    val id: Int = 0,
    val username: String? = null,
    val email: String? = null,
    val end: String? = null,
    @SerializedName("is_subscribe")
    val isSubscribe: Int = 0,
    @SerializedName("is_pay")
    val isPay: Int = 0,
    @SerializedName("is_trial")
    val isTrial: Int = 0,
    @SerializedName("is_active")
    val isActive: Int = 0,
    @SerializedName("is_confirm")
    val isConfirm: Int = 0,
    val timestamp: Long = 0,
    @SerializedName("is_premium")
    val isPremium: Boolean = false
)
