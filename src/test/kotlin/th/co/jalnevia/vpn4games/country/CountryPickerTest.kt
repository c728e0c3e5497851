/*
 * Tests the Compose country picker. A user with time opens it from the dashboard, sees the
 * countries and the current server, searches for one server and picks it; the dashboard caption
 * changes and is still there after reopening. A user with no time gets the expired toast, and the
 * picker stays open. With a connection started from a small OpenVPN config, tapping the ping
 * button shows the refusal toast. The connection is stopped afterwards whatever the outcome.
 */
package th.co.jalnevia.vpn4games.country

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.CountryActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.core.ConfigParser
import th.co.jalnevia.vpn4games.core.OpenVPNService
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.core.VPNLaunchHelper
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {
    private fun openPicker(): CountryActivity {
        val picker = Robolectric.buildActivity(CountryActivity::class.java).setup().get()
        // Japan appearing marks that the list has loaded; the search test later relies on it
        // disappearing.
        UiDriver.waitFor { UiDriver.texts(picker.window.decorView).contains("Japan") }
        return picker
    }

    private fun texts(screen: Activity) = UiDriver.texts(screen.window.decorView)

    @Test
    fun pickerListsAndSearches_chosenServerShowsOnDashboardAndStays() {
        DashboardDriver.newUser()
        DashboardDriver.earnTimeAndConnection()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        dash.findViewById<View>(R.id.country_selector_container)!!.performClick()
        // The intent is kept so that the picker's result can be handed back by hand, since
        // Robolectric does not link two separately built activities.
        val request = shadowOf(dash).nextStartedActivityForResult.intent
        assertEquals(CountryActivity::class.java.name, request.component?.className)

        val picker = openPicker()
        // The chosen country is shown open, with its servers.
        assertTrue(texts(picker).containsAll(listOf("Thailand", "Singapore", "Japan", DashboardDriver.caption(dash))))
        UiDriver.type(picker.window.decorView, "Singapore 1")
        // Japan disappearing marks that the filter has applied; the asserts below check the
        // result.
        UiDriver.waitFor { !texts(picker).contains("Japan") }
        assertTrue(texts(picker).containsAll(listOf("Singapore", "Singapore 1")))
        // The search keeps the matching country heading and only its matching server, and hides
        // other countries and sibling servers.
        assertFalse(texts(picker).any { it == "Thailand" || it == "Singapore 2" })

        UiDriver.click(picker.window.decorView, "Singapore 1")
        UiDriver.waitFor { picker.isFinishing }
        val result = shadowOf(picker)
        // Passing the picker's own result code and intent lets the dashboard read the choice as it
        // would on a real return.
        shadowOf(dash).receiveResult(request, result.resultCode, result.resultIntent)
        assertTrue(UiDriver.waitFor { DashboardDriver.caption(dash) == "Singapore 1" })

        // A new dashboard instance must show the same caption, which proves the choice is stored
        // rather than held only by the first activity.
        val again = DashboardDriver.open().get()
        assertEquals("Singapore 1", DashboardDriver.caption(again))
    }

    @Test
    fun expiredUserChoosingGetsTheExpiredMessage() {
        DashboardDriver.newUser()
        val picker = openPicker()
        UiDriver.click(picker.window.decorView, "Japan")
        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == picker.getString(R.string.error_expired) })
        assertFalse(picker.isFinishing)
    }

    @Test
    fun pingIsRefusedWhileConnected() {
        DashboardDriver.newUser()
        // A connection through the engine stand-in.
        val parser = ConfigParser().apply { parseConfig(StringReader("client\ndev tun\nproto udp\nremote 127.0.0.2 1194\n")) }
        val profile = parser.convertProfile().apply { mName = "ping-test" }
        // The profile is added and saved before startOpenVpn, and the service is then started with
        // the intent startOpenVpn asked Android for.
        ProfileManager.getInstance(UiDriver.app).apply { addProfile(profile); saveProfileList(UiDriver.app) }
        VPNLaunchHelper.startOpenVpn(profile, UiDriver.app)
        val service = Robolectric.buildService(OpenVPNService::class.java, DashboardDriver.startedVpnService())
            .create().startCommand(0, 1)
        // finally stops the service even when an assert fails, because VpnStatus keeps static
        // state that would otherwise carry into later tests.
        try {
            val picker = openPicker()
            assertTrue(VpnStatus.isVPNActive())
            // The top bar's icon buttons: back, refresh, ping; ping is the rightmost.
            val ping = UiDriver.nodes(picker.window.decorView)
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
                .sortedWith(compareBy({ it.boundsInRoot.top }, { -it.boundsInRoot.left })).first()
            // Sorting by top ascending, then left descending, makes first() the rightmost of the
            // highest clickable nodes that have no text. Any text-less clickable placed higher
            // than the top bar would be picked instead.
            ping.config[SemanticsActions.OnClick].action!!()
            assertTrue(UiDriver.waitFor {
                ShadowToast.getTextOfLatestToast() == picker.getString(R.string.error_optimize_ping_while_connect)
            })
        } finally {
            DashboardDriver.stopVpn(service)
        }
    }
}
