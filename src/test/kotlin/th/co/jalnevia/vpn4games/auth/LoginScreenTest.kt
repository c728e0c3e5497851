/*
 * Drives the login screen against the local ApiServer. The first test checks two cases: an empty
 * password shows its required-error toast and focuses the password field, and a wrong password
 * shows the login-failed toast while the screen stays open. The second test writes two domains
 * into the app's Room database, the first pointing at a closed port. Login must still finish with
 * RESULT_OK and save the reachable domain as UserPreferences.customAPIDomain.
 */
package th.co.jalnevia.vpn4games.auth

import android.app.Activity
import android.widget.EditText
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.LoginActivity
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.Domain
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private fun login(username: String, password: String): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Waits until the layout exists before typing. The result is ignored because
        // requireViewById below throws anyway if a field is missing.
        UiDriver.waitFor { screen.findViewById<EditText>(R.id.login_edt_username) != null }
        screen.requireViewById<EditText>(R.id.login_edt_username).setText(username)
        screen.requireViewById<EditText>(R.id.login_edt_password).setText(password)
        screen.requireViewById<android.view.View>(R.id.login_btn_login).performClick()
        return screen
    }

    @Test
    fun wrongPasswordFailsAndEmptyFieldShowsItsError() {
        UiDriver.start()
        val name = AppTestSupport.register()

        val empty = login(name, "")
        // Any toast ends the wait; the assertion then checks that it is the password-required one.
        UiDriver.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(empty.getString(R.string.error_password_required), ShadowToast.getTextOfLatestToast())
        assertTrue(empty.requireViewById<EditText>(R.id.login_edt_password).isFocused)

        val wrong = login(name, "wrong-password")
        val failed = wrong.getString(R.string.error_login_failed)
        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == failed })
        assertTrue(!wrong.isFinishing)
    }

    @Test
    fun registeredUserLogsIn_throughTheNextStoredDomainWhenOneIsDown_whichIsSaved() {
        UiDriver.start()
        val name = AppTestSupport.register()
        // A ServerSocket on port 0 gets a free port, and closing it straight away leaves that port
        // with no listener, so requests to this url are refused.
        val down = ServerSocket(0).use { "http://localhost:${it.localPort}/" }
        val up = Domain.seedData(UiDriver.app).single()
        val db = Room.databaseBuilder(UiDriver.app, AppDatabase::class.java, "vpn4games").allowMainThreadQueries().build()
        db.domainDao().run {
            toggleEnable(0)
            clearUnavailable()
            // The down domain is inserted before the working one, so a successful login proves the
            // app moved past the refused domain to the next stored one.
            insertMultiple(arrayOf(Domain().apply { this.name = "Down"; url = down }, up))
        }
        db.close()

        val screen = login(name, AppTestSupport.PASSWORD)
        assertTrue(UiDriver.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(up.url, UserPreferences.customAPIDomain)
    }
}
