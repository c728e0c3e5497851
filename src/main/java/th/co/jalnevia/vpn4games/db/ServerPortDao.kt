/*
 * Reads and maintains server_port rows, the protocol and port entries of each server. Most reads
 * join server_port to server or privateserver on ip and project the result into ServerConfig, by
 * adding filters to the shared SELECT strings in the companion. Read together, the enable queries
 * support a sweep: toggleEnableAllPort(0) marks every row, updateEnable sets each listed port back
 * to 1, and clearUnavailable then deletes whatever is still 0.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.Date

@Dao
interface ServerPortDao {
    /**
     * With IGNORE, an insert that breaks a constraint is skipped and returns -1 instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(serverPort: ServerPort): Long

    /**
     * Matches by primary key and returns the number of rows changed, 0 if the id is absent.
     */
    @Update
    fun update(serverPort: ServerPort): Int

    @Query("Delete FROM server_port WHERE enable=0")
    fun clearUnavailable()

    @Delete
    fun delete(vararg serverPorts: ServerPort)

    @Query("SELECT * FROM server_port WHERE ip = :ip")
    fun getByServerSync(ip: String): MutableList<ServerPort>

    /**
     * Only private servers whose start and end window contains the current time and that have
     * is_openvpn set are returned, and the query fixes no order.
     */
    @Query(PrivateBaseCondition)
    fun getPrivateRandomSync(): MutableList<ServerConfig>

    @Query("$PrivateBaseCondition and server_port.ip = :ip")
    fun getPrivateByIPSync(ip: String): MutableList<ServerConfig>

    /**
     * No user_type filter is applied, so every port of the server at ip matches.
     */
    @Query("$BASE_QUERY and server.ip = :ip")
    fun getPremiumByIp(ip: String): MutableList<ServerConfig>

    @Query("$BASE_QUERY and server.ip = :ip")
    fun getTrialByIp(ip: String): MutableList<ServerConfig>

    @Query("$BASE_QUERY and server.ip = :ip AND proto = :proto")
    fun getPremiumByIpProto(ip: String,proto:String): MutableList<ServerConfig>

    @Query("$BASE_QUERY and server.ip = :ip AND proto = :proto")
    fun getTrialByIpProto(ip: String,proto:String): MutableList<ServerConfig>

    @Query("$BASE_QUERY and server.ip = :ip AND proto = :proto AND port = :port")
    fun getPremiumByIpProtoPort(ip: String,proto:String,port:Int): MutableList<ServerConfig>

    @Query("$BASE_QUERY and server.ip = :ip AND proto = :proto AND port = :port")
    fun getTrialByIpProtoPort(ip: String,proto:String,port:Int): MutableList<ServerConfig>

    /**
     * countryAbbr here is the SELECT alias of server.country_abbr, which SQLite accepts in WHERE.
     * ORDER BY RANDOM() LIMIT 1 picks one matching row per call.
     */
    @Query("$BASE_QUERY  AND countryAbbr = :abbr AND proto = :proto ORDER BY RANDOM() LIMIT 1")
    fun randomConfigSync(abbr: String, proto: String): ServerConfig

    /**
     * TRIAL_CONDITION keeps only rows whose server.user_type is trial.
     */
    @Query("$BASE_QUERY $TRIAL_CONDITION AND countryAbbr = :abbr AND proto = :proto ORDER BY RANDOM() LIMIT 1")
    fun randomConfigTrialSync(abbr: String, proto: String): ServerConfig

    @Query("$BASE_QUERY AND server.ip = :ip AND proto = :proto ORDER BY RANDOM() LIMIT 1")
    fun randomConfigInServerSync(ip: String,proto:String): ServerConfig

    /**
     * The trial filter sits before ORDER BY, so it stays part of the WHERE clause.
     */
    @Query("$BASE_QUERY AND server.ip = :ip AND proto = :proto $TRIAL_CONDITION ORDER BY RANDOM() LIMIT 1")
    fun randomConfigInServerTrialSync(ip: String,proto:String): ServerConfig

    @Query("$BASE_QUERY AND server.ip = :ip AND proto = :proto AND port = :port")
    fun getSpecificConfigSync(ip:String,proto: String,port: Int): ServerConfig

    @Query("$BASE_QUERY AND server.ip = :ip AND proto = :proto AND port = :port $TRIAL_CONDITION")
    fun getSpecificConfigTrialSync(ip:String,proto: String,port: Int): ServerConfig

    @Query("$BASE_QUERY AND server_port.id = :id")
    fun getByIdSync(id: Int): ServerConfig

    /**
     * Only the row with this id changes, and the joined queries read this column back as
     * configUpdated.
     */
    @Query("UPDATE server_port SET config_updated=:updated WHERE id=:id")
    fun updateConfigTimestamp(id: Int, updated: Date)

    /**
     * Re-enables a port that is still listed, so clearUnavailable keeps it.
     */
    @Query("UPDATE server_port SET enable=1 WHERE ip=:ip AND proto=:proto AND port=:port")
    fun updateEnable(ip: String,proto: String,port: Int)

    /**
     * Sets every row; enable is stored as 0 or 1.
     */
    @Query("UPDATE server_port SET enable=:enable")
    fun toggleEnableAllPort(enable: Int)

    /**
     * The aliases in these strings are the ServerConfig field names. The inner JOIN drops ports
     * with no matching server or privateserver row.
     */
    companion object {
        // Ends with "WHERE 1=1" so callers can append further "AND ..." conditions
        const val BASE_QUERY =
                "SELECT server.id AS serverId, server.name AS serverName, server.country_abbr AS countryAbbr, " +
                " domain, server.user_type AS userType, " +
                "proto, port, server_port.ip, " +
                " server_port.config_name AS configName, server_port.config_updated AS configUpdated, " +
                " server_port.id AS configId " +
                " FROM server_port " +
                " JOIN server ON server.ip = server_port.ip " +
                " WHERE 1=1 "

        // strftime('%s','now') yields epoch seconds, and times 1000 it compares against start and
        // end in milliseconds. At 1000 s, for example, 1,000,000 must lie between them, with both
        // ends inclusive. The constants and the null domain fill the columns that privateserver
        // lacks, so rows fit the same ServerConfig shape, and end is backquoted because END is an
        // SQL keyword.
        const val PrivateBaseCondition =
                "SELECT privateserver.id AS serverId, privateserver.name AS serverName,'private' AS countryAbbr, 'pay' AS userType, " +
                        "proto, port,server_port.ip, " +
                        "server_port.config_name AS configName, " +
                        "server_port.config_updated AS configUpdated, " +
                        "server_port.id AS configId, " +
                        "null AS domain " +
                        "FROM server_port " +
                        "JOIN privateserver ON privateserver.ip = server_port.ip " +
                        "WHERE strftime('%s','now') * 1000 BETWEEN privateserver.start and privateserver.`end` " +
                        "AND privateserver.is_openvpn=1 "

        // The leading and trailing spaces keep the SQL valid wherever the string is spliced in.
        const val TRIAL_CONDITION = " AND server.user_type='trial' "
    }
}
