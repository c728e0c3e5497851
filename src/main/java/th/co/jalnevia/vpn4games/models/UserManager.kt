/*
 * Decides whether cached user data needs refreshing and whether a user should see ads or a
 * subscription offer.
 */
package th.co.jalnevia.vpn4games.models

import android.content.Context
import java.text.ParseException
import java.util.Date
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.User
import th.co.jalnevia.vpn4games.utils.DateUtils

object UserManager {

    /**
     * Returns true when no date is stored, the user is expired, the date fails to parse, or the
     * whole-day count exceeds one. Integer division floors the count: 47 hours gives 1, so false;
     * 48 hours gives 2, so true.
     */
    fun isShouldUpdate(context: Context): Boolean {
        val lastUpdated = UserPreferences.getLastUpdated()
        val now = Date()
        try {
            if (lastUpdated == null || UserPreferences.isExpired()) {
                // This lands in the RuntimeException handler below, which returns true.
                throw RuntimeException()
            }

            val date: Date = DateUtils.convertStringToDate(lastUpdated, "yyyy-MM-dd")
            val diffInTime: Long = (now.time - date.time)/1000
            return (diffInTime/60/60/24) > 1
        } catch (e: ParseException) {
            return  true
        } catch (e: RuntimeException) {
            return true
        }
    }

    /**
     * A null user gets no ads; otherwise ads are shown to expired or non-premium users.
     */
    fun isShouldAllowAds(user: User?): Boolean {
        if (user == null) return false
        return user.isExpired || !user.isPremium
    }

    /**
     * A null user gets no offer; anyone else gets one only while not subscribed.
     */
    fun isShouldAllowSubscription(user: User?): Boolean {
        if (user == null) return false
        return !user.isSubscribe
    }
}
