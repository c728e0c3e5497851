/*
 * Opens the domain settings screen, waits until its spinner lists more than one domain, picks the
 * last one and saves. It then checks the save toast and that UserPreferences.customAPIDomain now
 * holds that domain's url. Next it points the app's HttpManager at a local address with no server
 * and opens the screen again. That update must end in the default error toast, while the new
 * spinner still lists as many domains as the first one.
 */
package th.co.jalnevia.vpn4games.auth

import android.view.View
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.DomainSettingsActivity
import th.co.jalnevia.vpn4games.db.Domain

@RunWith(RobolectricTestRunner::class)
class DomainScreenTest {
    @Test
    fun domainScreenSavesChosenDomain() {
        UiDriver.start()
        val screen = Robolectric.buildActivity(DomainSettingsActivity::class.java).setup().get()
        val spinner = screen.requireViewById<Spinner>(R.id.domain_spin_api)
        assertTrue(UiDriver.waitFor { spinner.adapter.count > 1 })

        spinner.setSelection(spinner.adapter.count - 1)
        screen.requireViewById<View>(R.id.domain_settings_btn_save).performClick()
        // The Boolean result is ignored; the assertion on the next line reports the failure if the
        // toast never came.
        UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.save_success) }

        assertEquals(screen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertEquals((spinner.selectedItem as Domain).url, UserPreferences.customAPIDomain)

        // With the API unreachable the update fails, and the stored domains stay listed.
        AppTestSupport.http().changeDomain("http://127.0.0.1:1/")
        val offline = Robolectric.buildActivity(DomainSettingsActivity::class.java).setup().get()
        val stored = offline.requireViewById<Spinner>(R.id.domain_spin_api)
        // The expected text comes from the first screen's resources, which are the same app
        // strings the offline screen uses.
        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_default) })
        // Matching the first spinner's count shows that the list is filled from the domains
        // already stored, even though the update request failed.
        assertTrue(UiDriver.waitFor { stored.adapter.count == spinner.adapter.count })
    }
}
