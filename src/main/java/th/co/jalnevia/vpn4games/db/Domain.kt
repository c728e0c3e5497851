/*
 * Room entity for the domain table, plus a seed that loads default rows from the domain.json asset
 * with Gson.
 */
package th.co.jalnevia.vpn4games.db

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.GsonBuilder
import java.io.InputStream
import th.co.jalnevia.vpn4games.utils.Logger

@Entity(tableName = "domain")
class Domain {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "enable", defaultValue = "1")
    var enable: Int = 1

    /**
     * name and url are lateinit, so reading either before it is set throws; a seed entry that
     * lacks the field leaves it unset.
     */
    @ColumnInfo(name = "name")
    lateinit var name: String

    @ColumnInfo(name = "url")
    lateinit var url: String

    companion object {
        const val NONE = "none"

        fun seedData(context: Context): Array<Domain> {
            val DEFAULT_PATH = "domain.json"
            val gson = GsonBuilder().create()
            val assetManager = context.assets

            try {
                val ins: InputStream = assetManager.open(DEFAULT_PATH)
                Logger.d("DomainModel", "seed from $DEFAULT_PATH")

                // Gson builds each Domain through its no-arg constructor, so id 0 and enable 1
                // stay unless the JSON sets them. use closes the reader, and the inner return
                // leaves seedData with the parsed array.
                return ins.bufferedReader().use { return@use gson.fromJson(it.readText(), Array<Domain>::class.java) }
            } catch (e: Exception) {
                // Any failure, such as a missing asset or malformed JSON, ends here and yields an
                // empty array.
                Logger.e("DomainModel", "seed data failed")
            }
            return arrayOf()
        }
    }
}
