/*
 * Signs a new account in through the login screen, then opens the account screen and checks that
 * it fills username, email and subscription status from the server. It then taps delete account
 * and checks that the started intent's code query parameter equals the standard Base64 of the
 * account's email, the address AppTestSupport.register built.
 */
package th.co.jalnevia.vpn4games.account

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Base64
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.AccountActivity
import th.co.jalnevia.vpn4games.auth.UiDriver

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    @Test
    fun accountScreenShowsSignedInUserFromServer() {
        UiDriver.start()
        val name = AppTestSupport.signIn()

        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val updated = screen.getString(R.string.update_success)
        // The fields are only read after the update-success toast appears, because they are filled
        // from the server's answer. waitFor returns false after its 15 s default, which fails the
        // assert.
        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == updated })

        assertEquals(name, screen.requireViewById<TextView>(R.id.acc_tv_username).text.toString())
        assertEquals("$name@example.com", screen.requireViewById<TextView>(R.id.acc_tv_email).text.toString())
        assertEquals(screen.getString(R.string.status_not_subscribe), screen.requireViewById<TextView>(R.id.acc_tv_subscribe).text.toString())

        // Delete account opens the site with the email's Base64 as its code, unchanged by the URL.
        screen.requireViewById<View>(R.id.btn_delete_account).performClick()
        // nextStartedActivity pops the intent that the delete click started. getQueryParameter
        // returns the decoded value, so it can be compared directly with the encoder's output.
        val code = shadowOf(screen).nextStartedActivity.data!!.getQueryParameter("code")
        assertEquals(Base64.getEncoder().encodeToString("$name@example.com".toByteArray()), code)
    }
}
