/*
 * Room queries over the server table: by country, by user type, by IP and by latency, with a bulk
 * enable flag for removing stale rows. Most are annotated to run inside a transaction.
 */
package th.co.jalnevia.vpn4games.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface ServerDao {
    @Transaction
    @Query("SELECT * FROM server WHERE country_abbr=:country AND enable=1")
    fun getByCountry(country: String): LiveData<List<Server>>

    /**
     * Returns one row of the country, with no ordering and no enable filter, or null when none
     * exists.
     */
    @Transaction
    @Query("SELECT * FROM server WHERE country_abbr=:abbr LIMIT 1")
    fun getRandomServer(abbr: String): Server?

    @Transaction
    @Query("SELECT * FROM server WHERE country_abbr=:abbr ORDER BY latency ASC limit :limit")
    fun getRandomServerByLimit(abbr: String, limit: Int): List<Server?>

    /**
     * A server of the abbr with the user type, lowest latency first.
     */
    @Transaction
    @Query("SELECT * FROM server WHERE server.country_abbr=:abbr AND server.user_type = :userType ORDER BY latency ASC LIMIT 1")
    fun getRandomServerByUserType(abbr: String, userType: String): Server?

    @Transaction
    @Query("SELECT * FROM server WHERE server.country_abbr=:abbr AND server.user_type = :userType ORDER BY latency ASC LIMIT :limit")
    fun getRandomServerByUserTypeLimit(abbr: String, userType: String, limit: Int): List<Server?>

    /**
     * When a bound value is null, '$'||NULL is NULL, so that filter passes every row; otherwise
     * only the equality counts. latency>1 skips rows at or below 1, and the lowest remaining
     * latency wins.
     */
    @Transaction
    @Query("SELECT * FROM server WHERE (server.country_abbr=:country OR '$'||:country IS NULL) AND (server.user_type = :type OR '$'||:type IS NULL) AND latency>1 ORDER BY latency ASC LIMIT 1")
    fun randomServerToConnect(country: String, type: String): LiveData<Server?>

    /**
     * Returns the same rows as getAllSync, but reads them inside a transaction.
     */
    @Transaction
    @Query("SELECT * FROM server WHERE enable=1")
    fun getAll(): List<Server>

    @Query("SELECT * FROM server WHERE enable=1")
    fun getAllSync(): List<Server>

    @Transaction
    @Query("SELECT * FROM server WHERE ip=:ip LIMIT 1")
    fun getByIp(ip: String): LiveData<Server?>

    @Transaction
    @Query("SELECT * FROM server WHERE ip=:ip LIMIT 1")
    fun getByIpSync(ip: String?): Server?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(server: Server): Long

    /**
     * Returns how many rows matched the primary key, or 0 when none did.
     */
    @Update
    fun update(server: Server): Int

    /**
     * Setting 0 lets clearUnavailable delete every server not written back with enable 1 in
     * between.
     */
    @Query("UPDATE server SET enable=:enable")
    fun toggleEnableAllServer(enable: Int)

    @Query("DELETE FROM server WHERE enable=0")
    fun clearUnavailable()

    @Delete
    fun delete(vararg servers: Server)
}
