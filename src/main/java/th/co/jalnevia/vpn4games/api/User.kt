/*
 * Models a user account whose expiry string drives the remaining time. Setting expiredDate
 * recalculates the days, hours and minutes left, along with the expired and premium flags.
 */
package th.co.jalnevia.vpn4games.api

import java.util.Date
import kotlin.math.floor
import th.co.jalnevia.vpn4games.utils.DateUtils

data class User(
    var username: String?,
    var email: String?,
    var timestamp: Long = 0,
    var isExpired: Boolean = false,
    var remainDay: Int = 0,
    var remainHour: Int = 0,
    var remainMin: Int = 0,
    var isPay: Boolean = false,
    var isSubscribe: Boolean = false,
    var isConfirm: Boolean = false,
    var isActive: Boolean = true,
    var isPremium: Boolean = false,
) {

    var expiredDate: String? = null
        set(value) {
            field = value
            calculateRemaining()
        }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" expiry for display. If expiredDate is null or fails to
     * parse, the raw value is returned instead.
     */
    fun getExpiredDateFormatted(): String? {
        return try {
            val date = DateUtils.convertStringToDate(expiredDate!!, "yyyy-MM-dd HH:mm:ss")
            return DateUtils.convertDateToStringFormat(date, "d MMM yyyy HH:mm")
        } catch (e: Exception) {
            expiredDate
        }
    }

    fun calculateRemaining() {
        try {
            // The server's end is GMT+7 wall time; both sides are instants, whatever the device's zone.
            val endDate = DateUtils.convertDateToLocal(expiredDate!!)!!
            val today = Date()

            var diff = endDate.time.minus(today.time)

            // check if expired
            if (diff < 0) {
                remainDay = 0
                remainHour = 0
                remainMin = 0
                isExpired = true
                isPremium = false
                return
            }

            // Worked example: a difference of 90,061,000 ms becomes 90,061 s. That gives 1 day
            // (86,400), then 1 hour from the remaining 3,661, then 1 minute from the remaining 61;
            // the last second is dropped.
            diff = diff.div(1000)
            remainDay = floor((diff.div(86400)).toDouble()).toInt()
            diff -= (remainDay.toLong() * 86400)
            remainHour = floor((diff.div(3600)).toDouble()).toInt()
            diff -= (remainHour * 3600)
            remainMin = floor((diff.div(60)).toDouble()).toInt()

            isExpired = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
