/*
 * Room queries over the domain table: enabled rows as LiveData or as a blocking list, a bulk
 * enable flag, and inserts that replace.
 */
package th.co.jalnevia.vpn4games.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DomainDao {
    @Query("SELECT * FROM domain WHERE enable=1")
    fun getAll(): LiveData<List<Domain>>

    @Query("SELECT * FROM domain WHERE enable=1")
    fun getAllSync(): List<Domain>

    /**
     * Pairs with clearUnavailable: after setting 0, each row not reinserted with enable 1 is
     * deleted.
     */
    @Query("UPDATE domain SET enable=:enable")
    fun toggleEnable(enable: Int)

    /**
     * With REPLACE, a row whose key clashes with an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultiple(domain: Array<Domain>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(domain: Domain)

    @Query("DELETE FROM domain WHERE enable=0")
    fun clearUnavailable()

    @Delete
    fun delete(vararg servers: Server)
}
