/*
 * Room entity for table mapcountry: an auto-numbered id, a country string and an enable flag that
 * defaults to 1.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mapcountry")
class MapCountry {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "country")
    var country: String? = null

    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1
}
