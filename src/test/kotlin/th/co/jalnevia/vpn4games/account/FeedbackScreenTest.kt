/*
 * Checks the feedback screen against the local ApiServer for a signed-in user. A first screen,
 * opened with no rating extra, sends a message and must get the default error toast, with no
 * dialog and UserPreferences.isUserReview still false. A second screen gets rating 4 through its
 * intent. It first refuses an empty message without anything reaching the server. It then sends
 * typed text, shows a dialog, and the server must hold exactly one feedback from this user with
 * that message and rating.
 */
package th.co.jalnevia.vpn4games.account

import android.content.Intent
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.FeedbackActivity
import th.co.jalnevia.vpn4games.auth.UiDriver

@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    @Test
    fun feedbackSendsTypedMessageAndRefusesEmptyOne() {
        UiDriver.start()
        val name = AppTestSupport.signIn()
        // Without a rating the server refuses: the error shows, and no thank-you or review mark.
        val refused = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        refused.requireViewById<EditText>(R.id.feedback_edt_message).setText("No rating")
        refused.requireViewById<View>(R.id.feedback_btn_send).performClick()
        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == refused.getString(R.string.error_default) })
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(UserPreferences.isUserReview)

        val intent = Intent(UiDriver.app, FeedbackActivity::class.java).putExtra(FeedbackActivity.RatingParams, 4)
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val send = screen.requireViewById<View>(R.id.feedback_btn_send)

        send.performClick()
        // The toast is read right after the click with no waiting, so the empty-message check must
        // happen on the click itself, before any request.
        assertEquals(screen.getString(R.string.message_required), ShadowToast.getTextOfLatestToast())
        assertTrue(ApiServer.feedback().none { it.username == name })

        screen.requireViewById<EditText>(R.id.feedback_edt_message).setText("Servers are fast, thanks")
        send.performClick()
        assertTrue(UiDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // single fails on zero or several entries for this user, so it also proves that neither
        // the refused attempt nor the empty one stored anything.
        val stored = ApiServer.feedback().single { it.username == name }
        assertEquals("Servers are fast, thanks", stored.message)
        assertEquals(4, stored.rating)
    }
}
