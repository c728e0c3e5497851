/*
 * Room access to the favourites table: observe all rows, insert with replacement, and delete by
 * entity, by IP or by abbreviation.
 */
package th.co.jalnevia.vpn4games.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavouritesDao {
    @Query("SELECT * FROM favourites")
    fun getAll(): LiveData<List<Favourites>>

    /**
     * Removes every row with that ip, not just the first one.
     */
    @Query("DELETE FROM favourites WHERE ip=:ip")
    fun deleteByIp(ip: String)

    @Query("DELETE FROM favourites WHERE abbr=:abbr")
    fun deleteByAbbr(abbr: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favourites: Favourites);

    @Delete
    fun delete(favourites: Favourites);
}
