/*
 * Turns a User's remaining days, hours and minutes into localized plural text, and splits an
 * expiry Date into those units. The full form joins every non-zero unit, while the compact form
 * shows only the largest one. updateRemainingTime writes the remaining units, the expired flag and
 * the expiry string to UserPreferences.
 */
package th.co.jalnevia.vpn4games.utils

import android.content.Context
import android.content.res.Resources
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.User
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object AccountUtils {

    fun getUserRemainingFull(context: Context, user: User): String {
        val resources = context.resources
        val sb = StringBuilder()
        if (user.remainDay > 0) {
            sb.append(getDayLabel(resources, remainDay = user.remainDay))
            sb.append(" ")
        }

        if (user.remainHour > 0) {
            sb.append(getHourLabel(resources, remainHour = user.remainHour))
            sb.append(" ")
        }

        if (user.remainMin > 0) {
            sb.append(getMinuteLabel(resources, remainMin = user.remainMin))
        }
        // When every unit is zero nothing was appended, so the expired message is returned instead
        // of an empty string.
        if (sb.isBlank()) return context.getString(R.string.account_expired)
        return sb.toString()
    }

    private fun getDayLabel(res: Resources, remainDay: Int): String {
        return res.getQuantityString(R.plurals.days_unit, remainDay, remainDay)
    }

    private fun getHourLabel(res: Resources, remainHour: Int): String {
        return res.getQuantityString(R.plurals.hours_unit, remainHour, remainHour)
    }

    private fun getMinuteLabel(res: Resources, remainMin: Int): String {
        return res.getQuantityString(R.plurals.minutes_unit, remainMin, remainMin)
    }

    fun getUserRemainingCompact(context: Context, user: User): String {
        val resources = context.resources
        // Example: 0 days, 3 hours and 40 minutes returns only the hour label for 3.
        if (user.remainDay > 0) {
            return getDayLabel(resources, user.remainDay)
        } else if (user.remainHour > 0) {
            return getHourLabel(resources, user.remainHour)
        } else if (user.remainMin > 0) {
            return getMinuteLabel(resources, user.remainMin)
        }
        // All units zero yields the day label with a count of 0, not the expired text that the
        // full form uses.
        return getDayLabel(resources, 0)
    }

    fun updateRemainingTime(expiredDate: Date) {
        var days: Int
        var hours: Int
        var minutes: Int
        var isExpired: Boolean
        try {

            val diffInMills = expiredDate.time - Date().time
            // An expiry at or before the current time counts as expired, with all units zero.
            if (diffInMills <= 0) {
                days = 0
                hours = 0
                minutes = 0
                isExpired = true
            } else {
                // Example: 90,061,000 ms gives 90,061 s, which is 1 day with 3,661 s left, then 1
                // hour with 61 s left, then 1 minute; leftover seconds are dropped.
                val totalSeconds = diffInMills / 1000
                days = (totalSeconds / 86400).toInt()
                var remaining = totalSeconds - days * 86400
                hours = (remaining / 3600).toInt()
                remaining -= hours * 3600
                minutes = (remaining / 60).toInt()
                isExpired = false
            }

        } catch (e: Exception) {
            // Any exception during the calculation is treated the same as an expired account.
            days = 0
            hours = 0
            minutes = 0
            isExpired = true
            e.printStackTrace()
        }
        Logger.d(
            "AccountUtils",
            "remaining $days days, $hours hours, $minutes minutes"
        )
        // The expiry is stored as the server writes it: DATE_FORMAT_SERVER in GMT+7 wall time.
        UserPreferences.expiredDateString = SimpleDateFormat(DateUtils.DATE_FORMAT_SERVER, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT+7:00") }.format(expiredDate)
        // DateUtils.convertDateToLocal parses the same pattern and zone, so the string stored
        // above reads back as this instant, truncated to the second.
        UserPreferences.remainDays = days
        UserPreferences.remainHours = hours
        UserPreferences.remainMinutes = minutes
        UserPreferences.isExpired = isExpired
    }
}
