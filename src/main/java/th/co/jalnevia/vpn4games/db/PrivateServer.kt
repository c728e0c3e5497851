/*
 * Room entity for table privateserver, with auto-numbered ids; the unique index on ip allows at
 * most one row per ip. Besides name, country and the start and end dates, it records as Int
 * columns whether OpenVPN and an HTTP proxy are offered, and keeps their ports as strings. enable
 * defaults to 1.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A private server, usable between start and end (stored as epoch milliseconds).
 */
@Entity(tableName = "privateserver", indices = [Index(value = ["ip"], unique = true)])
class PrivateServer {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "ip")
    var ip: String? = null

    @ColumnInfo(name = "country")
    var country: String? = null

    @ColumnInfo(name = "start")
    var start: Date? = null

    @ColumnInfo(name = "end")
    var end: Date? = null

    @ColumnInfo(name = "is_openvpn")
    var openvpn: Int = 0

    @ColumnInfo(name = "openvpn_port")
    var openvpnPort: String? = null

    @ColumnInfo(name = "is_http_proxy")
    var httpProxy: Int = 0

    @ColumnInfo(name = "http_proxy_port")
    var httpProxyPort: String? = null

    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1
}
