/*
 * Taps the splash screen's login and sign-up buttons in turn and checks that each one starts its
 * own activity.
 */
package th.co.jalnevia.vpn4games.auth

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.LoginActivity
import th.co.jalnevia.vpn4games.activities.RegisterActivity
import th.co.jalnevia.vpn4games.activities.SplashActivity

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    @Test
    fun splashButtonsOpenLoginAndRegister() {
        UiDriver.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        splash.requireViewById<View>(R.id.splash_btn_login).performClick()
        // peek leaves the intent queued, and nextStartedActivity then pops it. The queue is
        // therefore empty before the second tap, and the second assert sees only the sign-up
        // intent.
        UiDriver.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        splash.requireViewById<View>(R.id.splash_btn_signup).performClick()
        UiDriver.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(RegisterActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
