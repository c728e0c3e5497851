/*
 * Formats a minute count as days, hours and minutes text, leaving out any part that is zero.
 */
package th.co.jalnevia.vpn4games.utils

import java.util.Locale
import kotlin.math.floor

object TimeUtils {
    private const val DAY: Int = 60 * 24
    private const val HOUR: Int = 60
    fun convertMinute(minute: Int, isTitleCase: Boolean = true): String {
        // For example, 1500 gives 1 day with 60 minutes left, then 1 hour and 0 minutes, so the
        // result is "1 Days 1 Hours".
        val days = floorInt(minute / DAY)
        val minuteHours = minute - DAY * days

        val hours = floorInt(minuteHours / HOUR)
        val minutes = minuteHours - hours * HOUR

        val builder = StringBuilder()

        if (days > 0)
            builder.append("$days Days ")

        if (hours > 0)
            builder.append("$hours Hours ")

        if (minutes > 0)
            builder.append("$minutes Minutes")

        // Zero or negative input leaves every part at or below zero, so the builder stays empty
        // and the result is "0 Minutes".
        var result = if (builder.isNotBlank()) builder.trim().toString() else "0 Minutes"

        if (!isTitleCase) {
            result = result.lowercase(Locale.ROOT)
        }
        return result
    }
    private fun floorInt(value: Int) : Int {
        return floor(value.toDouble()).toInt()
    }
}
