/*
 * Room queries that map a country value to its first MapCountry row, read either blocking or as
 * LiveData, with a bulk enable flag for removing stale rows.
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
interface MapCountryDao {
    @Query("SELECT * FROM mapcountry WHERE country=:country LIMIT 1")
    fun getByCountry(country: String): MapCountry?

    @Query("SELECT * FROM mapcountry WHERE country=:country LIMIT 1")
    fun getByCountryAsync(country: String): LiveData<MapCountry?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg map: MapCountry)

    /**
     * Update matches rows by primary key; an entity with no matching row changes nothing.
     */
    @Update
    fun update(vararg map: MapCountry)

    /**
     * Setting 0 marks every row, so clearUnavailable deletes those not written back with enable 1.
     */
    @Query("UPDATE mapcountry SET enable=:enable")
    fun toggleEnable(enable: Int)

    @Query("DELETE FROM mapcountry WHERE enable=0")
    fun clearUnavailable()

    @Delete
    fun delete(vararg map: MapCountry)
}
