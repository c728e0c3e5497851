package th.co.jalnevia.vpn4games.upgrade

import android.view.View
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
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
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.activities.UpgradeActivity
import th.co.jalnevia.vpn4games.api.PackageRequest
import th.co.jalnevia.vpn4games.api.PurchaseRequest
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver
import th.co.jalnevia.vpn4games.models.PackagePreferences
import th.co.jalnevia.vpn4games.repositories.BillingRepository
import th.co.jalnevia.vpn4games.reward.ManifestProviders

@RunWith(RobolectricTestRunner::class)
class UpgradeScreenTest {
    @Before
    fun start() = ManifestProviders.start()

    @Test
    fun subscribeButtonOpensTheUpgradeScreen_itShowsBillingUnavailableWithoutCrashing_nothingIsBought() {
        DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        val button = dash.requireViewById<View>(R.id.sub_btn_subscribe)
        assertTrue(UiDriver.waitFor { button.isShown })

        button.performClick()
        val opened = shadowOf(dash).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java, opened).setup().get()

        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_title) })
        assertFalse(screen.isFinishing)
        assertEquals(0, screen.requireViewById<RecyclerView>(R.id.upgrade_list).adapter!!.itemCount)
        assertFalse(UserPreferences.isSubscribe)
    }

    /** The screen reaches the package list only once billing is set up, which it never is here. */
    @Test
    fun serverPackagesAreFetchedThenKeptForAnHour() {
        DashboardDriver.newUser()
        val http = AppTestSupport.http()
        val billing = BillingRepository(PackageRequest(http), PurchaseRequest(http))
        val asked = { ApiServer.requests().count { it == "v2/subscribe/android/package" } }
        val fetch = { runBlocking { billing.getBillingPackages(UiDriver.app) }.map { it.name } }

        assertEquals(listOf("premium_1_month", "premium_3_months", "premium_12_months"), fetch())
        fetch() // the list's time is first stored on the second call
        val fetched = asked()
        assertEquals(listOf("premium_1_month", "premium_3_months", "premium_12_months"), fetch())
        assertEquals(fetched, asked())

        PackagePreferences.setLastUpdate(UiDriver.app, DateTime.now().minusMinutes(61).millis.toString())
        fetch()
        assertEquals(fetched + 1, asked())
    }
}
