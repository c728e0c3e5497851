package th.co.jalnevia.vpn4games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One port of a server (or private server) ip. (ip, proto, port) is unique, so inserting a port
 * that is already stored is ignored and returns -1.
 */
@Entity(tableName = "server_port", indices = [Index(value = ["ip", "proto", "port"], unique = true)])
class ServerPort {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "ip")
    var ip: String? = null

    @ColumnInfo(name = "proto")
    var proto: String? = null

    @ColumnInfo(name = "port")
    var port: Int = 0

    @ColumnInfo(name = "config_name")
    var configName: String? = null

    @ColumnInfo(name = "config_updated")
    var updated: Date? = null

    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1
}
