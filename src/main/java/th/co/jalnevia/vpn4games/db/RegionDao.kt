/*
 * Room access to the region table: observe enabled rows, mark every row enabled or disabled,
 * delete the disabled ones, and edit rows.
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
interface RegionDao {
    @Query("SELECT * FROM region WHERE enable=1")
    fun getAll(): LiveData<List<Region>>

    @Query("UPDATE region SET enable=:enable")
    fun toggleEnable(enable: Int)

    @Query("DELETE FROM region WHERE enable=0")
    fun clearUnavailable()

    /**
     * Returns the SQLite row ID of the row that was inserted or that replaced an old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(region: Region): Long

    @Update
    fun update(vararg regions: Region)

    @Delete
    fun delete(vararg regions: Region)
}
