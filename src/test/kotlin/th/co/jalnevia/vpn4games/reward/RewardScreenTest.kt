/*
 * Exercises the reward screen against the test server: watching a time ad, watching a connection
 * ad, an ad closed before the reward, an ad that fails to show, and the reminder that a time
 * reward schedules. ManifestProviders.start runs before each test so WorkManager and Firebase are
 * set up for the current app. RewardedAd exposes switches, closeNextBeforeReward and failNextShow,
 * that steer the next ad. openReward waits until the time button is shown and enabled. watch taps
 * a button and waits for the fragment tagged "RewardDialogFragment". reminders reads the unique
 * work queued under NotificationWorker.WORKER_NAME.
 */
package th.co.jalnevia.vpn4games.reward

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import apiserver.ApiServer
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.RewardActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver
import th.co.jalnevia.vpn4games.fragments.RewardFailDialogFragment
import th.co.jalnevia.vpn4games.fragments.RewardFragment
import th.co.jalnevia.vpn4games.utils.TimeUtils
import th.co.jalnevia.vpn4games.worker.NotificationWorker
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class RewardScreenTest {
    @Before
    fun start() = ManifestProviders.start()

    private fun openReward(): RewardActivity {
        val screen = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        // Buttons are tapped only after the time button is both shown and enabled.
        UiDriver.waitFor { screen.requireViewById<View>(R.id.btn_reward_time).let { it.isShown && it.isEnabled } }
        return screen
    }

    private fun watch(screen: RewardActivity, button: Int) {
        screen.requireViewById<View>(button).performClick()
        // The watch counts as done once a fragment tagged "RewardDialogFragment" exists.
        UiDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("RewardDialogFragment") != null }
    }

    /**
     * get() blocks on WorkManager's future for the current list of work.
     */
    private fun reminders() =
        WorkManager.getInstance(UiDriver.app).getWorkInfosForUniqueWork(NotificationWorker.WORKER_NAME).get()

    @Test
    fun newUserWatchesATimeAd_endMovesForward_screenAndDashboardShowIt_reminderScheduled() {
        val name = DashboardDriver.newUser()
        val screen = openReward()
        watch(screen, R.id.btn_reward_time)

        // Checking 59 minutes rather than 60 allows for the time that passes between the reward
        // and this check.
        assertTrue(ApiServer.account(name).end.isAfter(Instant.now().plus(Duration.ofMinutes(59))))
        assertEquals(TimeUtils.convertMinute(60), DashboardDriver.text(screen, R.id.tv_remain_time))
        // single() also shows that the reward queued exactly one reminder.
        assertEquals(WorkInfo.State.ENQUEUED, reminders().single().state)

        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        // Either 59 or 58 minutes is accepted, since some time passes after the 60 are earned.
        val minutes = listOf(59, 58).map { dash.resources.getQuantityString(R.plurals.minutes_unit, it, it) }
        val shown = DashboardDriver.text(dash, R.id.acc_widget_tv_expired)
        // The text that is shown serves as the failure message.
        assertTrue(shown, shown in minutes)
    }

    @Test
    fun connectionAdAddsACredit() {
        val name = DashboardDriver.newUser()
        val screen = openReward()
        watch(screen, R.id.btn_reward_connection)

        // One connection ad gives one credit, both on the server and on the screen.
        assertEquals(1, ApiServer.account(name).connectCredits)
        assertEquals(screen.getString(R.string.connection_remain, 1), DashboardDriver.text(screen, R.id.tv_remain_connection))
    }

    @Test
    fun adClosedBeforeTheRewardShowsTheFailDialog() {
        val name = DashboardDriver.newUser()
        val end = ApiServer.account(name).end
        val screen = openReward()
        // The panel's view is made again (as on a return from the back stack): one dialog still shows.
        val panel = screen.supportFragmentManager.fragments.single { it is RewardFragment }
        // commitNow applies each step before the next one, so the tap below reaches the recreated
        // view.
        screen.supportFragmentManager.beginTransaction().detach(panel).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(panel).commitNow()
        RewardedAd.closeNextBeforeReward = true
        screen.requireViewById<View>(R.id.btn_reward_time).performClick()

        assertTrue(UiDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("reward fail") is RewardFailDialogFragment })
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets any second dialog get posted. The count then shows that only one
        // "reward fail" fragment exists.
        assertEquals(1, screen.supportFragmentManager.fragments.count { it.tag == "reward fail" })
        // There is no success dialog and the end date is unchanged: an ad closed early earns
        // nothing.
        assertNull(screen.supportFragmentManager.findFragmentByTag("RewardDialogFragment"))
        assertEquals(end, ApiServer.account(name).end)
    }

    @Test
    fun adThatFailsToShowShowsTheFailDialog() {
        DashboardDriver.newUser()
        val screen = openReward()
        // The next show call fails instead of playing the ad.
        RewardedAd.failNextShow = true
        screen.requireViewById<View>(R.id.btn_reward_time).performClick()
        assertTrue(UiDriver.waitFor { screen.supportFragmentManager.findFragmentByTag("reward fail") is RewardFailDialogFragment })
    }

    @Test
    fun reminderPostsItsNotificationBeforeTheTimeRunsOut() {
        DashboardDriver.newUser()
        watch(openReward(), R.id.btn_reward_time)
        val notifications = UiDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // WorkManager enqueues on its own thread: the device's time moves on only after the reminder is in.
        assertEquals(WorkInfo.State.ENQUEUED, reminders().single().state)

        // 60 minutes earned: the reminder is due 10 minutes before they run out.
        ManifestProviders.later(Duration.ofMinutes(51))
        // The reminder falls due at the 50-minute mark (60 minus 10), so moving 51 minutes ahead
        // puts the clock one minute past it.
        assertTrue(UiDriver.waitFor { shadowOf(notifications).getNotification(NotificationWorker.NOTIFICATION_ID) != null })
        val notification = shadowOf(notifications).getNotification(NotificationWorker.NOTIFICATION_ID)
        assertEquals(UiDriver.app.getString(R.string.notification_time_right_not_full), shadowOf(notification).contentText)
        // The last intent saved in the notification's PendingIntent is the one a tap launches, and
        // it must open RewardActivity.
        assertEquals(RewardActivity::class.java.name, shadowOf(notification.contentIntent).savedIntents.last().component?.className)
    }
}
