/*
 * Tests tapping connect on the dashboard. A fresh account with no time is sent to the reward
 * screen. After earning time and a connection, the tap starts LaunchVPN for a profile parsed from
 * the chosen server's config. The test runs LaunchVPN, returns RESULT_OK to the dashboard, and
 * runs OpenVPNService's start command with the start intent the app requested. The dashboard must
 * then show connected with its toast, the local ApiServer must record the session as connected
 * under the account's token, and a second tap must disconnect.
 */
package th.co.jalnevia.vpn4games.connect

import android.app.Activity
import android.view.View
import apiserver.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.LaunchVPN
import th.co.jalnevia.vpn4games.activities.RewardActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    @Test
    fun accountWithNoTimeTapsConnectAndLandsOnRewardScreen() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        dash.findViewById<View>(R.id.fcb_root)!!.performClick()
        UiDriver.waitFor { shadowOf(dash).peekNextStartedActivity() != null }
        assertEquals(RewardActivity::class.java.name, shadowOf(dash).nextStartedActivity.component?.className)
    }

    @Test
    fun afterRewardsConnectReachesConnected_serverRecordsIt_secondTapDisconnects() {
        val name = DashboardDriver.newUser()
        DashboardDriver.earnTimeAndConnection()
        val service = DashboardDriver.vpnService()
        ShadowVpnService.setPrepareResult(null) // the user allowed this app's VPN before
        val dash = DashboardDriver.open().get()
        // A lambda, so each waitFor call reads the current status text.
        val status = { DashboardDriver.text(dash, R.id.fcb_status) }

        dash.findViewById<View>(R.id.fcb_root)!!.performClick()
        UiDriver.waitFor { shadowOf(dash).peekNextStartedActivityForResult() != null }
        // The popped request is reused below to deliver the result, which requires the exact
        // intent the dashboard started.
        val launch = shadowOf(dash).nextStartedActivityForResult.intent
        assertEquals(LaunchVPN::class.java.name, launch.component?.className)

        // The config written for the chosen server was parsed into a usable profile.
        val profile = ProfileManager.getInstance(dash).getProfileByName(launch.getStringExtra(LaunchVPN.EXTRA_NAME))!!
        assertEquals(R.string.no_error_found, profile.checkProfile(dash))
        // The trailing space ends the match at the host, so a longer host that merely starts with
        // mServerName would not count.
        assertTrue(dash.openFileInput(profile.name).reader().readText().contains("remote ${profile.mServerName} "))

        val launchVpn = Robolectric.buildActivity(LaunchVPN::class.java, launch).setup().get()
        // LaunchVPN must finish right after setup, without waiting on a permission dialog.
        assertTrue(launchVpn.isFinishing)
        shadowOf(dash).receiveResult(launch, Activity.RESULT_OK, null)
        // Robolectric does not run started services by itself, so the start command is driven by
        // hand with the intent the app asked Android to start.
        service.withIntent(DashboardDriver.startedVpnService()).startCommand(0, 1)

        assertTrue(UiDriver.waitFor { status() == dash.getString(R.string.connect_status_connected) })
        assertTrue(ShadowToast.showedToast(dash.getString(R.string.connect_success)))
        val token = ApiServer.account(name).token
        // The server's session state is awaited separately from the UI, because it is updated by
        // its own request.
        assertTrue(UiDriver.waitFor { ApiServer.sessions()[token]?.state == "connected" })

        dash.findViewById<View>(R.id.fcb_root)!!.performClick()
        assertTrue(UiDriver.waitFor { status() == dash.getString(R.string.label_connect) })
        assertFalse(VpnStatus.isVPNActive())
    }
}
