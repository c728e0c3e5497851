/*
 * Formats and parses dates with shared patterns. Most methods use the default locale, read on each
 * call, and the device time zone, but convertDateToLocal reads server strings as GMT+7 wall time.
 */
package th.co.jalnevia.vpn4games.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    const val DATE_FORMAT = "yyyy-MM-dd"
    const val DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val DATE_FORMAT_DISPLAY = "d MMM yyyy HH:mm"
    const val DATE_FORMAT_SERVER = "yyyy-MM-dd HH:mm:ss"

    @Throws(ParseException::class, NullPointerException::class)
    fun convertStringToDate(strDate: String, format: String): Date {
        val dateFormat = SimpleDateFormat(format, locale)
        // A null parse result becomes a NullPointerException, which is why that exception is
        // listed in @Throws.
        return dateFormat.parse(strDate)!!
    }

    fun convertDateToStringFormat(date: Date, format: String): String {
        val dateFormat = SimpleDateFormat(format, locale)
        return dateFormat.format(date)
    }

    private val locale: Locale
        private get() = Locale.getDefault()

    fun dateDiff(date1: Date, date2: Date): Int {
        val diff = date1.time - date2.time
        // Counts whole days, truncated toward zero: 36 hours gives 1, and -36 hours gives -1.
        return (diff / 1000 / 60 / 60 / 24).toInt()
    }

    val year: String
        get() = SimpleDateFormat("yyyy", locale).format(Date())

    fun currentDate(): String {
        return SimpleDateFormat(DATE_FORMAT, locale).format(Date())
    }

    fun currentDateTime(): String {
        // Uses the device time zone, unlike convertDateToLocal, which reads this same pattern as
        // GMT+7.
        return SimpleDateFormat(DATE_FORMAT_SERVER, locale).format(Date())
    }

    fun convertDateToLocal(dateString: String): Date? {
        val dateFormat: DateFormat = SimpleDateFormat(DATE_FORMAT_SERVER, Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+7:00")
        // Input that cannot be parsed throws ParseException from parse rather than reaching the
        // null branch.
        val date = dateFormat.parse(dateString) ?: return null
        Logger.d("convertDate", date.toString())
        return date
    }
}
