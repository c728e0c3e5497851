/*
 * Checks the server-list refresh against the test server's data. signIn registers a user, stores
 * the password and fetches user data as a login would, then builds a LoginActivity only so it can
 * own the CountryLoaderViewModel. refresh waits until the loader's answer arrives. rows reads the
 * app's SQLite database "vpn4games" directly and flattens each row, so whole tables can be
 * compared as lists of strings. The tests cover a first fill, a repeat refresh and a refused
 * refresh that must leave the stored tables as they were.
 */
package th.co.jalnevia.vpn4games.data

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.LoginActivity
import th.co.jalnevia.vpn4games.api.ServerConfigListWrapper
import th.co.jalnevia.vpn4games.core.VPNApplication
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.repositories.Storage
import th.co.jalnevia.vpn4games.repositories.UserRepository
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.viewmodels.CountryLoaderViewModel

/**
 * The server-list refresh (api/ServerRepository.request, reached through the app's Hilt-provided
 * CountryLoaderViewModel) against the stand-in server and its data file.
 */
@RunWith(RobolectricTestRunner::class)
class ServerListRefreshTest {
    /**
     * Read through a getter, so each access returns the application of the test that is running.
     */
    private val app: VPNApplication get() = ApplicationProvider.getApplicationContext()
    private lateinit var loader: CountryLoaderViewModel

    @Before
    fun signIn() {
        // Signed in as LoginRepository does it, without the login screen's own refresh.
        val name = AppTestSupport.register()
        UserPreferences.password = AppTestSupport.PASSWORD
        // The setup fails here if the user data fetch returns an error, so later failures point at
        // the refresh itself.
        assertFalse(runBlocking { UserRepository(app, AppTestSupport.http()).fetchAndUpdateData(name, AppTestSupport.PASSWORD) }.isError)
        // The activity supplies only a ViewModelStoreOwner and its default factory. The loader is
        // built the way the app builds it.
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        loader = ViewModelProvider(host)[CountryLoaderViewModel::class.java]
    }

    private fun refresh(): AsyncTaskResult<Boolean> {
        // fetchData hands back a holder whose value stays null until the refresh ends. waitFor's
        // result is asserted, so a timeout fails here rather than at the !!.
        val answer = loader.fetchData()
        assertTrue(UiDriver.waitFor { answer.value != null })
        return answer.value!!
    }

    /** The rows of [sql], each as "col|col|...". */
    private fun rows(sql: String): List<String> {
        // Opened read-only by file path, apart from the app's own connection, so the test cannot
        // change the rows it checks.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("vpn4games").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.use {
            it.rawQuery(sql, null).use { c ->
                val out = mutableListOf<String>()
                // A SQL NULL becomes the text "null". For example, name "Tokyo 1", abbr "jp" and
                // type "pay" give "Tokyo 1|jp|pay".
                while (c.moveToNext()) out += (0 until c.columnCount).joinToString("|") { i -> c.getString(i) ?: "null" }
                out
            }
        }
    }

    /**
     * Reads a whole file from the app's private files directory as text.
     */
    private fun file(name: String) = app.openFileInput(name).bufferedReader().use { it.readText() }

    @Test
    fun refreshFillsTheTables() {
        assertEquals(true, refresh().result)

        // Only rows with enable=1 are compared, and they are ordered so the lists are stable.
        assertEquals(listOf("jp", "sg", "th"), rows("SELECT abbr FROM country WHERE enable=1 ORDER BY abbr"))
        assertEquals(
            listOf("Bangkok 1|th|trial", "Bangkok 2|th|pay", "Singapore 1|sg|trial", "Singapore 2|sg|pay", "Tokyo 1|jp|pay"),
            rows("SELECT name, country_abbr, user_type FROM server WHERE enable=1 ORDER BY sort")
        )
        val ports = rows("SELECT config_name FROM server_port WHERE enable=1 ORDER BY config_name")
        // There are 14 enabled ports across all servers. Three sample config names are checked,
        // including one for the private server.
        assertEquals(14, ports.size)
        assertTrue(ports.containsAll(listOf("th-127.0.0.2-udp-53.ovpn", "jp-127.0.0.6-tcp-443.ovpn", "pv-127.0.0.10-udp-1194.ovpn")))
        assertEquals(listOf("Private 1|127.0.0.10"), rows("SELECT name, ip FROM privateserver WHERE enable=1"))
        assertEquals(listOf("Local proxy|127.0.0.20|3128"), rows("SELECT name, ip, proxy_port FROM proxy WHERE enable=1"))

        assertTrue(file(app.getString(R.string.template_config)).contains("cipher AES-256-GCM"))
        assertTrue(file("sg-template").contains("cipher AES-128-GCM"))
        assertEquals(mapOf("127.0.0.5" to "sg-template"), Storage.load(ServerConfigListWrapper::class.java)!!.data)
        assertTrue(ConnectPreferences.isPremiumEnable)
    }

    @Test
    fun secondRefreshKeepsThePorts() {
        assertEquals(true, refresh().result)
        // Ids, addresses, protocols and port numbers are captured so the second refresh can be
        // shown to reuse the same rows.
        val ports = rows("SELECT id, ip, proto, port FROM server_port WHERE enable=1 ORDER BY id")
        assertEquals(14, ports.size)

        assertEquals(true, refresh().result)
        // This query has no enable filter, so after the second refresh no extra rows exist,
        // enabled or not, and the ids are unchanged.
        assertEquals(ports, rows("SELECT id, ip, proto, port FROM server_port ORDER BY id"))
        // Servers are not duplicated either: there are still five enabled.
        assertEquals(5, rows("SELECT id FROM server WHERE enable=1").size)
    }

    @Test
    fun failedRefreshLeavesTheEarlierData() {
        assertEquals(true, refresh().result)
        val tables = listOf("country", "server", "server_port", "privateserver", "proxy")
        // The snapshot holds the whole rows of every table, ordered by id.
        val before = tables.map { rows("SELECT * FROM $it ORDER BY id") }

        // The password changed elsewhere: the server refuses the user token.
        UserPreferences.password = "changed-elsewhere"
        // The failure comes back as isError on the result, not as a thrown exception.
        assertTrue(refresh().isError)

        assertEquals(before, tables.map { rows("SELECT * FROM $it ORDER BY id") })
        // The snapshot must hold data in every table, so the equality above is not a match between
        // empty lists.
        assertTrue(before.all { it.isNotEmpty() })
    }
}
