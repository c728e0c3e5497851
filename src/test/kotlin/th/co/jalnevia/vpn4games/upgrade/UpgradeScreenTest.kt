package th.co.jalnevia.vpn4games.upgrade

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.UpgradeActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver
import th.co.jalnevia.vpn4games.reward.ManifestProviders

@RunWith(RobolectricTestRunner::class)
class UpgradeScreenTest {
    @Before
    fun start() = ManifestProviders.start()

    @Test
    fun userWhoMaySubscribeSeesTheSubscribeButton_itOpensTheUpgradeScreen() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        val button = dash.requireViewById<View>(R.id.sub_btn_subscribe)
        assertTrue(UiDriver.waitFor { button.isShown })

        button.performClick()
        assertEquals(UpgradeActivity::class.java.name, shadowOf(dash).nextStartedActivity.component?.className)
    }

    @Test
    fun upgradeScreenShowsBillingUnavailableWithoutCrashing_nothingIsBought() {
        DashboardDriver.newUser()
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()

        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_title) })
        assertFalse(screen.isFinishing)
        assertEquals(0, screen.requireViewById<RecyclerView>(R.id.upgrade_list).adapter!!.itemCount)
        assertFalse(UserPreferences.isSubscribe)
    }
}
