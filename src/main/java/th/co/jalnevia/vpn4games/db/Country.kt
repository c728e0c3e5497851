package th.co.jalnevia.vpn4games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per country of the server list; abbr is unique, so a refresh replaces the row in place.
 */
@Entity(tableName = "country", indices = [Index(value = ["abbr"], unique = true)])
class Country {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "flag")
    var flag: String? = null

    @ColumnInfo(name = "abbr")
    var abbr: String? = null

    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1
}
