/*
 * Opens the contact screen and taps each contact entry, checking the intent it starts. The phone
 * starts a dial intent with a tel: URI, the email starts a chooser wrapping a mail intent to the
 * support address, and the website starts its https URL. The remaining three entries each start a
 * view intent.
 */
package th.co.jalnevia.vpn4games.account

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.ContactUsActivity
import th.co.jalnevia.vpn4games.auth.UiDriver

@RunWith(RobolectricTestRunner::class)
class ContactUsScreenTest {
    @Test
    fun contactActionsStartTheirIntents() {
        UiDriver.start()
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // tap pops the newest intent from the shadow's started-activity queue, so each check sees
        // only the intent its own click started.
        fun tap(id: Int): Intent {
            screen.requireViewById<View>(id).performClick()
            return shadowOf(screen).nextStartedActivity
        }

        val dial = tap(R.id.contact_tv_phone)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + screen.getString(R.string.phone_support), dial.dataString)
        val mail = tap(R.id.contact_tv_email)
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The chooser's EXTRA_INTENT holds the inner mail intent. The scheme-specific part of its
        // data drops the scheme and leaves only the address.
        assertEquals(screen.getString(R.string.email_support), mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.schemeSpecificPart)
        assertEquals("https://" + screen.getString(R.string.webpage_url), tap(R.id.contact_tv_website).dataString)
        for (id in listOf(R.id.contact_tv_line, R.id.contact_tv_fb, R.id.btn_term_and_policy)) {
            assertEquals(Intent.ACTION_VIEW, tap(id).action)
        }
    }
}
