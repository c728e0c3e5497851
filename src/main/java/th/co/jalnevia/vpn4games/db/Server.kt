/*
 * Defines the Room row for one listed server and turns network server records into such rows. The
 * toLocal mappers copy sort, name, domain, ip, country and user type, and leave id at 0 so
 * autoGenerate assigns it on insert, while latency and enable keep their defaults.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import th.co.jalnevia.vpn4games.data.datasource.remote.response.NetworkServer

/**
 * A server of the list. ip is unique, so a refresh replaces the row in place; latency holds the
 * last ping time.
 */
@Entity(tableName = "server", indices = [Index(value = ["ip"], unique = true)])
class Server {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "sort")
    var sort: Int = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "domain")
    var domain: String? = null

    @ColumnInfo(name = "ip")
    var ip: String? = null

    @ColumnInfo(name = "country_abbr")
    var countryAbbr: String? = null

    @ColumnInfo(name = "user_type")
    var userType: String? = null

    /**
     * The column is named latency, not pingValue, so raw SQL must use latency.
     */
    @ColumnInfo(name = "latency")
    var pingValue: Float = 0f

    /**
     * The SQL default covers inserts that omit the column, and the Kotlin initializer covers rows
     * built in code, so both start enabled.
     */
    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1
}

fun NetworkServer.toLocal() = Server().also {
    it.sort = sort
    it.name = name
    it.domain = domain
    it.ip = ip
    // The network field country becomes country_abbr, which the port queries alias back to
    // countryAbbr.
    it.countryAbbr = country
    it.userType = userType
}

/**
 * Keeps the input order and size, one Server per NetworkServer.
 */
fun List<NetworkServer>.toLocal() = map {
    it.toLocal()
}
