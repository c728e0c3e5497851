/*
 * Room queries for private servers. The random picks share baseCondition, which keeps only OpenVPN
 * rows whose start-to-end window contains the current time. getAll, by contrast, filters on enable
 * alone.
 */
package th.co.jalnevia.vpn4games.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrivateServerDao {

    /**
     * Returns a random server valid right now, or null when none is.
     */
    @Query(baseCondition + "ORDER by RANDOM() LIMIT 1")
    fun randomSync(): PrivateServer?

    @Query(baseCondition + "ORDER by RANDOM() LIMIT :limit")
    fun randomSyncLimit(limit: Int): List<PrivateServer>

    @Query("SELECT * FROM privateserver WHERE enable = 1")
    fun getAll(): List<PrivateServer>

    @Query("UPDATE privateserver SET enable=:enable")
    fun toggleEnable(enable: Int)

    @Query("DELETE FROM privateserver WHERE enable=0")
    fun clearUnavailable()

    @Query("SELECT * FROM privateserver WHERE ip=:ip LIMIT 1")
    fun getByIPSync(ip: String): PrivateServer?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg privateServer: PrivateServer);

    @Update
    fun update(vararg privateServer: PrivateServer);

    @Delete
    fun delete(vararg privateServer: PrivateServer);

    /**
     * strftime gives now in seconds, and multiplying by 1000 matches start and end in
     * milliseconds. BETWEEN is inclusive: with start 1000 and end 5000, a now of 5000 matches and
     * 5001 does not. The trailing space keeps the appended ORDER clause a separate token.
     */
    companion object {
        // Private OpenVPN servers whose validity period includes the current time
        const val baseCondition = "SELECT * FROM privateserver WHERE strftime('%s','now') * 1000 BETWEEN start and `end` AND is_openvpn=1 "
    }
}
