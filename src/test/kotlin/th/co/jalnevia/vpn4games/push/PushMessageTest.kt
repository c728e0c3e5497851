/*
 * Feeds FCM receive intents straight into the app's FirebaseMessagingManage service, then checks
 * what the NotificationManager shadow holds. A push with notification fields must post exactly one
 * notification, on channel "1", with its title and body. A push that carries only data must post
 * nothing.
 */
package th.co.jalnevia.vpn4games.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.FirebaseMessagingManage

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each access reads the list of everything posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun grant() {
        // POST_NOTIFICATIONS is a runtime permission on newer Android versions. Granting it first
        // means a notification that is not posted cannot be blamed on a refused permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Hands the push to the manifest's messaging service as FCM's receive intent does. */
    private fun deliver(vararg extras: Pair<String, String>) {
        // A new service instance is created for each delivery. handleIntent is the entry point
        // that the receive intent would reach.
        val service = Robolectric.buildService(FirebaseMessagingManage::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*extras)))
    }

    @Test
    fun notificationPushPostsTitleAndBodyOnChannel1() {
        // The gcm.n keys carry the notification's title and body as FCM delivers them.
        deliver("google.message_id" to "m-1", "gcm.n.e" to "1", "gcm.n.title" to "Weekend offer", "gcm.n.body" to "Premium servers half price")

        assertEquals(1, notifications.size)
        val posted = notifications[0]
        assertEquals("1", posted.channelId)
        assertEquals("Weekend offer", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Premium servers half price", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun dataOnlyPushPostsNothing() {
        // This push has only a message id and a custom key, with no gcm.n keys.
        deliver("google.message_id" to "m-2", "promo" to "weekend")

        assertTrue(notifications.isEmpty())
    }
}
