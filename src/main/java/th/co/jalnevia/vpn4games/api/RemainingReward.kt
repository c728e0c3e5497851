/*
 * Holds three ad-reward counters mapped by Gson to the is_show_ads, view_ads and total_reward_ads
 * keys, each defaulting to 0.
 */
package th.co.jalnevia.vpn4games.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemainingReward(
    @SerializedName("is_show_ads")
    @Expose
    val isShowAds: Int = 0,
    @SerializedName("view_ads")
    @Expose
    val viewAds: Int = 0,
    @SerializedName("total_reward_ads")
    @Expose
    val total: Int = 0
)
