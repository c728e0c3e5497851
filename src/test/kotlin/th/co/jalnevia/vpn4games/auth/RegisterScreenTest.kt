/*
 * Covers sign-up. From the splash screen, the intent started by the sign-up button is kept. A new
 * name is then registered through the Compose register screen, which must finish with RESULT_OK,
 * create the account on the local ApiServer and store the username. Handing RESULT_OK back to the
 * splash for the kept intent must make it start the dashboard. Registering a name that is already
 * taken shows the exists error in a dialog, and the screen stays open.
 */
package th.co.jalnevia.vpn4games.auth

import android.app.Activity
import android.view.View
import apiserver.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.DashboardActivity
import th.co.jalnevia.vpn4games.activities.SplashActivity

@RunWith(RobolectricTestRunner::class)
class RegisterScreenTest {
    @Test
    fun newUserReachesDashboard() {
        UiDriver.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.requireViewById<View>(R.id.splash_btn_signup).performClick()
        UiDriver.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // Popping the intent here keeps it for receiveResult below and empties the queue, so the
        // later nextStartedActivity returns only what the result triggers.
        val request = shadowOf(splash).nextStartedActivity
        val name = UiDriver.newName()

        val screen = UiDriver.register(name)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertNotNull(ApiServer.account(name))
        assertEquals(name, UserPreferences.username)
        // receiveResult needs the same intent the splash started, which is why that intent was
        // popped and kept above.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(DashboardActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun takenUsernameShowsError() {
        UiDriver.start()
        val screen = UiDriver.registerScreen(AppTestSupport.register())

        val error = screen.getString(R.string.error_username_exists)
        // The error is searched in the texts of the latest dialog's window, both View and Compose,
        // because it is not shown as a toast.
        assertTrue(UiDriver.waitFor { ShadowDialog.getLatestDialog()?.let { error in UiDriver.texts(it.window!!.decorView) } == true })
        assertFalse(screen.isFinishing)
    }
}
