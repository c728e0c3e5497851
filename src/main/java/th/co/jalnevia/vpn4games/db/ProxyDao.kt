/*
 * Room queries for the proxy table: enabled rows as a LiveData property or as a blocking list,
 * lookups by IP or by name, and a bulk enable flag.
 */
package th.co.jalnevia.vpn4games.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ProxyDao {
    @get:Query("SELECT * FROM proxy WHERE enable=1")
    val all: LiveData<List<Proxy>>

    /**
     * LIMIT 1 makes the list hold at most one proxy.
     */
    @Query("SELECT * FROM proxy WHERE enable=1 LIMIT 1")
    fun getAllSync(): List<Proxy>

    @Query("UPDATE proxy SET enable=:enable")
    fun toggleEnable(enable: Int)

    @Query("DELETE FROM proxy WHERE enable=0")
    fun clearUnavailable()

    @Query("SELECT * FROM proxy WHERE ip=:ip LIMIT 1")
    fun getByIP(ip: String): LiveData<Proxy>

    /**
     * Returns null when no proxy has that ip.
     */
    @Query("SELECT * FROM proxy WHERE ip=:ip LIMIT 1")
    fun getByIPSync(ip: String): Proxy?

    @Query("SELECT * FROM proxy WHERE name=:name LIMIT 1")
    fun getByNameSync(name: String): Proxy?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg proxy: Proxy);

    @Update
    fun update(vararg proxy: Proxy);

    @Delete
    fun delete(vararg proxy: Proxy);
}
