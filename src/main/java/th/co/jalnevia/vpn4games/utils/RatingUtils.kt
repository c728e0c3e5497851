/*
 * Allows rating only for premium users who have not yet reviewed.
 */
package th.co.jalnevia.vpn4games.utils

import th.co.jalnevia.vpn4games.UserPreferences

object RatingUtils {
    fun isUserCanRate(): Boolean {
        val isUserReview = UserPreferences.isUserReview
        return UserPreferences.isPremium && !isUserReview
    }
}
