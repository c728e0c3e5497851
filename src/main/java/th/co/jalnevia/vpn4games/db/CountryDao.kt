/*
 * Room queries over the country table: reads of enabled rows only, lookups by abbreviation,
 * inserts that replace, and a bulk enable flag.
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
interface CountryDao {
    @Query("SELECT * FROM country WHERE enable = 1")
    fun getAll(): List<Country>

    /**
     * Setting every row to 0 lets clearUnavailable then delete each country that was not written
     * back with enable 1 in between.
     */
    @Query("UPDATE country SET enable=:enable")
    fun toggleEnableAllCountry(enable: Int)

    @Query("DELETE FROM country WHERE enable=0")
    fun clearUnavailable()

    @Query("SELECT * FROM country WHERE abbr=:abbr LIMIT 1")
    fun getByAbbr(abbr: String): LiveData<Country?>

    /**
     * Binding null compares abbr=NULL, which is never true, so the result is then null.
     */
    @Query("SELECT * FROM country WHERE abbr=:abbr LIMIT 1")
    fun getByAbbrSync(abbr: String?): Country?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg countries: Country);

    @Update
    fun update(vararg countries: Country);

    @Delete
    fun delete(vararg countries: Country);
}
