/*
 * Room entity for table proxy, with auto-numbered ids; the unique index on name allows at most one
 * row per name. Each row holds an ip, an Int proxy port, a user and pass pair, and an enable flag
 * that defaults to 1.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A bypass proxy of the server list, chosen by name in the settings.
 */
@Entity(tableName = "proxy", indices = [Index(value = ["name"], unique = true)])
class Proxy {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "ip")
    var ip: String? = null

    @ColumnInfo(name = "proxy_port")
    var proxyPort: Int = 0

    @ColumnInfo(name = "user")
    var user: String? = null

    @ColumnInfo(name = "pass")
    var pass: String? = null

    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1
}
