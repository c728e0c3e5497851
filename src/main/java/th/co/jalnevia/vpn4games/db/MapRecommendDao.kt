/*
 * Room queries for the maprecommend table, including a join that turns the recommendations of a
 * group into Country rows.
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
interface MapRecommendDao {
    /**
     * group is quoted with backticks because GROUP is an SQL keyword.
     */
    @Query("SELECT * FROM maprecommend WHERE `group`=:group")
    fun getByGroup(group: String): LiveData<List<MapRecommend>>

    /**
     * Keeps recommendations with boost 0 whose own row and joined country are both enabled.
     * server_count and protected_count come back as constant 0 so that each row fills a Country. A
     * country recommended twice in one group appears twice.
     */
    @Query("SELECT c.id, c.name, c.flag, c.abbr, 0 as `server_count`, 0 as `protected_count`, c.enable FROM maprecommend mr INNER JOIN country c ON c.abbr = mr.country WHERE boost=0 AND mr.enable=1 AND c.enable=1 AND mr.`group`=:group")
    fun getRecommendCountry(group: String): List<Country>

    @Update
    fun update(vararg map: MapRecommend)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg map: MapRecommend)

    @Query("UPDATE maprecommend SET enable=:enable")
    fun toggleEnable(enable: Int)

    @Query("DELETE FROM maprecommend WHERE enable=0")
    fun clearUnavailable()

    @Delete
    fun delete(vararg map: MapRecommend)
}
