/*
 * Drives the dashboard screen under Robolectric: the route from splash for a signed-in user, the
 * free user's banner and reward button, a tap on the logo, every drawer entry, and logout. Each
 * test first calls DashboardDriver.newUser and DashboardDriver.vpnService, then opens the
 * dashboard and checks what it shows or which activity it starts. Started activities are read from
 * the shadow's queue of intents. peekNextStartedActivity looks at the queue without taking from
 * it, and nextStartedActivity takes one intent off it. Waiting on the peek and then reading
 * nextStartedActivity therefore consumes one intent per step.
 */
package th.co.jalnevia.vpn4games.dashboard

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.AccountActivity
import th.co.jalnevia.vpn4games.activities.ContactUsActivity
import th.co.jalnevia.vpn4games.activities.DashboardActivity
import th.co.jalnevia.vpn4games.activities.LogsActivity
import th.co.jalnevia.vpn4games.activities.RewardActivity
import th.co.jalnevia.vpn4games.activities.SettingsActivity
import th.co.jalnevia.vpn4games.activities.SplashActivity
import th.co.jalnevia.vpn4games.activities.UpgradeActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.fragments.AdsBannerFragment
import th.co.jalnevia.vpn4games.models.ConnectState
import th.co.jalnevia.vpn4games.views.MainLogo

@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    @Test
    fun signedInUserOpeningTheAppLandsOnDashboardWithNameAndRemainingTime() {
        val name = DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The next activity may not be started yet when setup returns. Peeking leaves the intent
        // queued for the read below.
        UiDriver.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)

        // The dashboard is built from the intent the splash sent, so the screen under test is the
        // one the app chose.
        val dash = DashboardDriver.open(next).get()
        assertEquals(name, DashboardDriver.text(dash, R.id.acc_widget_tv_username))
        // A newly registered user has no remaining time, so the widget reads "0 days".
        assertEquals("0 days", DashboardDriver.text(dash, R.id.acc_widget_tv_expired))
    }

    @Test
    fun freeUserSeesBannerAndRewardButton() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        // isShown needs the view and every ancestor to be visible and attached, so this also shows
        // that the banner's containers are not hidden.
        assertTrue(dash.findViewById<View>(R.id.db_ads_banner)!!.isShown)
        // The fragment is found by the tag "ads-banner", so the tag used by the activity must
        // match this string.
        assertNotNull(dash.supportFragmentManager.findFragmentByTag("ads-banner") as? AdsBannerFragment)
        // The main panel shows once the first server selection (pings) has ended.
        assertTrue(UiDriver.waitFor { dash.findViewById<View>(R.id.db_btn_reward)!!.isShown })
    }

    @Test
    fun aTapOnTheLogoMovesItToConnecting() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val logo = DashboardDriver.open().get().requireViewById<MainLogo>(R.id.fml_logo)
        val now = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same point, 50 ms apart, form a tap. Both events share now as
        // their down time.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Idling the main looper runs whatever the touch handling posted there before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ConnectState.CONNECTING, logo.state)
    }

    @Test
    fun drawerOpensEachOfItsScreens() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        // The drawer is opened first so that its entries are on screen for UiDriver.click to find
        // by label.
        dash.findViewById<DrawerLayout>(R.id.db_drawer_layout)!!.openDrawer(GravityCompat.START)
        val root = dash.window.decorView
        // Each drawer label maps to the activity class it should start. Labels come from
        // resources, so the test follows the app's strings.
        val screens = mapOf(
            dash.getString(R.string.drawer_view_profile) to AccountActivity::class.java.name,
            dash.getString(R.string.logs) to LogsActivity::class.java.name,
            dash.getString(R.string.settings) to SettingsActivity::class.java.name,
            dash.getString(R.string.about) to ContactUsActivity::class.java.name,
            dash.getString(R.string.upgrade) to UpgradeActivity::class.java.name,
            dash.getString(R.string.drawer_reward) to RewardActivity::class.java.name,
        )
        for ((label, screen) in screens) {
            UiDriver.click(root, label)
            UiDriver.waitFor { shadowOf(dash).peekNextStartedActivity() != null }
            // The label is the assertion message, so a failure names the drawer entry. Taking the
            // intent off the queue makes the next round wait for a new one.
            assertEquals(label, screen, shadowOf(dash).nextStartedActivity.component?.className)
        }
        // The check-IP entry starts a view intent rather than one of the app's activities, so only
        // its action is compared.
        UiDriver.click(root, dash.getString(R.string.check_ip))
        UiDriver.waitFor { shadowOf(dash).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(dash).nextStartedActivity.action)
    }

    @Test
    fun logoutAsksThenReturnsToSplashWithSessionCleared() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        // Tapping logout only shows a dialog tagged "confirmLogout". No activity may start before
        // the user confirms.
        UiDriver.click(dash.window.decorView, dash.getString(R.string.logout))
        UiDriver.waitFor { dash.supportFragmentManager.findFragmentByTag("confirmLogout") != null }
        assertNull(shadowOf(dash).peekNextStartedActivity())

        // The confirm button belongs to the DialogFragment's Dialog, not the activity's window, so
        // it is looked up there.
        val dialog = (dash.supportFragmentManager.findFragmentByTag("confirmLogout") as DialogFragment).dialog!!
        dialog.findViewById<Button>(R.id.dashboard_logout_confirm)!!.performClick()
        UiDriver.waitFor { shadowOf(dash).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(dash).nextStartedActivity.component?.className)
        // Once the user confirms, the session is gone: the activity finishes, the stored username
        // is null and the profile list is empty.
        assertTrue(dash.isFinishing)
        assertNull(UserPreferences.username)
        assertTrue(ProfileManager.getInstance(dash).profiles.isEmpty())
    }
}
