/*
 * Room type converters that store a Date as epoch milliseconds and read it back; null passes
 * through unchanged in both directions.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
