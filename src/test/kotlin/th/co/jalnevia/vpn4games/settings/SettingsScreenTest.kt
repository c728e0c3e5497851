/*
 * Covers the settings screen's choice of protocol and port, its reset, and the logs screen. start
 * sets up the manifest providers and switches Robolectric's spinners to report a selection after
 * layout. stop clears that property so other tests keep the default. openSettings waits until
 * loading ends and the API domain spinner has items. saveTcp picks TCP, waits for the port spinner
 * to follow, saves, and checks ConnectPreferences. The first test then connects from the dashboard
 * and reads the connection-info panel.
 */
package th.co.jalnevia.vpn4games.settings

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.LogsActivity
import th.co.jalnevia.vpn4games.activities.SettingsActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.models.Protocol
import th.co.jalnevia.vpn4games.reward.ManifestProviders

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @Before
    fun start() {
        ManifestProviders.start()
        // Spinners report a selection after layout, as on a device (not at once inside setSelection).
        System.setProperty(REAL_SPINNER, "true")
    }

    @After
    fun stop() {
        System.clearProperty(REAL_SPINNER)
    }

    private fun openSettings(): SettingsActivity {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        UiDriver.waitFor {
            // Both conditions must hold: the loading container is gone and the API domain list has
            // items.
            !screen.requireViewById<View>(R.id.settings_loading_container).isShown &&
                screen.requireViewById<Spinner>(R.id.settings_spn_api_domain).count > 0
        }
        return screen
    }

    /** Picks TCP (which offers port 443 only) and saves. */
    private fun saveTcp(screen: SettingsActivity) {
        // Spinner positions follow the order of Protocol.entries, so TCP's index is its position.
        screen.requireViewById<Spinner>(R.id.settings_spn_proto).setSelection(Protocol.entries.indexOf(Protocol.TCP))
        // The port list is refilled once the protocol selection is reported. Saving before it
        // reads "443" could store another port.
        UiDriver.waitFor { screen.requireViewById<Spinner>(R.id.settings_spn_port).selectedItem == "443" }
        screen.requireViewById<View>(R.id.settings_btn_save).performClick()
        assertEquals("TCP", ConnectPreferences.proto)
        assertEquals(443, ConnectPreferences.port)
    }

    @Test
    fun savedProtocolAndPortAreUsedByTheNextConnection_andConnectionInfoShowsIt() {
        DashboardDriver.newUser()
        // Time and a connection credit are earned before connecting.
        DashboardDriver.earnTimeAndConnection()
        saveTcp(openSettings())

        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        // The connect tap counts as handled once some activity is started for a result.
        dash.requireViewById<View>(R.id.fcb_root).performClick()
        UiDriver.waitFor { shadowOf(dash).peekNextStartedActivityForResult() != null }
        // The last connection records the protocol in lower case, although TCP was saved as "TCP".
        assertEquals("tcp", ConnectPreferences.lastConnectProto)
        assertEquals(443, ConnectPreferences.lastConnectPort)

        // The dashboard's connection-info panel shows that last connection.
        val again = DashboardDriver.open().get()
        assertEquals("tcp", DashboardDriver.text(again, R.id.ls_tv_protocol))
        assertEquals("443", DashboardDriver.text(again, R.id.ls_tv_port))
        // With no bypass set, the panel shows the "none" string.
        assertEquals(again.getString(R.string.none), DashboardDriver.text(again, R.id.ls_tv_bypass))
        // The server name fills in later, so the test waits for text and then requires it to
        // differ from the select_server prompt.
        UiDriver.waitFor { DashboardDriver.text(again, R.id.ls_tv_server).isNotBlank() }
        assertNotEquals(again.getString(R.string.select_server), DashboardDriver.text(again, R.id.ls_tv_server))
    }

    @Test
    fun resetClearsTheSavedChoices() {
        DashboardDriver.newUser()
        val screen = openSettings()
        saveTcp(screen)

        screen.requireViewById<View>(R.id.settings_btn_reset).performClick()
        // Reset restores Auto and port 0, clears the last connection, and moves the protocol
        // spinner back to Auto.
        assertEquals(Protocol.Auto.name, ConnectPreferences.proto)
        assertEquals(0, ConnectPreferences.port)
        assertNull(ConnectPreferences.lastConnectProto)
        assertEquals(Protocol.Auto, screen.requireViewById<Spinner>(R.id.settings_spn_proto).selectedItem)
    }

    @Test
    fun logsScreenListsALoggedLine_copySharesIt_captureSharesAnImage_clearEmptiesIt() {
        val logs = Robolectric.buildActivity(LogsActivity::class.java).setup().get()
        val list = logs.requireViewById<ListView>(R.id.list)
        // Reads every row by asking the adapter for its view, not by reading the list's children.
        fun rows() = (0 until list.adapter!!.count).map { (list.adapter!!.getView(it, null, list) as TextView).text.toString() }
        val line = logs.getString(R.string.engine_log_stand_in)

        // The rows may carry a prefix, so a logged line is matched on the end of a row.
        VpnStatus.logInfo(R.string.engine_log_stand_in)
        assertTrue(UiDriver.waitFor { rows().any { it.endsWith(line) } })

        shadowOf(logs).clickMenuItem(R.id.menu_copy)
        // Copy starts a chooser. The wrapped intent under EXTRA_INTENT carries the log text.
        val shared = shadowOf(logs).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(line))

        // A screen capture is shared as an image, with no storage permission asked.
        shadowOf(logs).clickMenuItem(R.id.screen_capture)
        assertEquals("image/*", shadowOf(logs).nextStartedActivity.type)

        shadowOf(logs).clickMenuItem(R.id.menu_clear)
        // After clearing, one row remains: the logCleared notice itself.
        assertTrue(UiDriver.waitFor { rows().size == 1 })
        assertTrue(rows().single().endsWith(logs.getString(R.string.logCleared)))
    }

    private companion object {
        /**
         * The name of the Robolectric property that start sets and stop clears.
         */
        const val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    }
}
