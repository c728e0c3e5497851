/*
 * Checks the upgrade flow, from the dashboard's subscribe button through the package list, a
 * cancelled purchase and a paid purchase the server refuses. It also checks how BillingRepository
 * caches the server's packages. upgradeScreen signs in a new user, follows the started intent into
 * an UpgradeActivity, and waits until the view model holds packages and three rows are laid out.
 * It also sets user and model, which the checks later read. BillingClient.nextPaidPurchase decides
 * what the next purchase returns. The h800dp qualifier gives the RecyclerView enough height to lay
 * out all three rows.
 */
package th.co.jalnevia.vpn4games.upgrade

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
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
import org.robolectric.annotation.Config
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
import th.co.jalnevia.vpn4games.viewmodels.UpgradeViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class UpgradeScreenTest {
    @Before
    fun start() = ManifestProviders.start()

    /**
     * Set by upgradeScreen. The package cache test does not use user or model.
     */
    private lateinit var user: String
    private lateinit var model: UpgradeViewModel

    /** The upgrade screen as the dashboard's subscribe button opens it, once it lists its packages. */
    private fun upgradeScreen(): Pair<UpgradeActivity, List<View>> {
        user = DashboardDriver.newUser()
        DashboardDriver.vpnService()
        val dash = DashboardDriver.open().get()
        val button = dash.requireViewById<View>(R.id.sub_btn_subscribe)
        // The tap waits until the subscribe button is shown.
        assertTrue(UiDriver.waitFor { button.isShown })
        button.performClick()
        val opened = shadowOf(dash).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, opened.component?.className)
        // The activity is built from the exact intent that the button started.
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java, opened).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.upgrade_list)
        model = ViewModelProvider(screen)[UpgradeViewModel::class.java]
        // Products come first, then the server's packages rebind the rows.
        assertTrue(UiDriver.waitFor { model.packageList.value != null && list.childCount == 3 && !list.isLayoutRequested })
        // The rows are the first three laid-out children, from top to bottom.
        return screen to (0 until 3).map { list.getChildAt(it) }
    }

    private fun texts(rows: List<View>, id: Int) = rows.map { it.requireViewById<TextView>(id).text.toString() }

    @Test
    fun upgradeScreenListsTheServerPackagesWithTheStorePrices_highestFirst_aTapBuysNothing() {
        val rows = upgradeScreen().second
        // Highest first: 12 months, then 3, then 1.
        assertEquals(listOf("Premium 12 months", "Premium 3 months", "Premium 1 month"), texts(rows, R.id.upgrade_item_name))
        assertEquals(listOf("\$19.99", "\$6.99", "\$2.99"), texts(rows, R.id.upgrade_btn_buy))
        assertEquals("90 days of premium servers, 2 devices", texts(rows, R.id.upgrade_item_desc)[1])
        // Only the middle row, the 3-month package, has a background.
        assertEquals(listOf(false, true, false), rows.map { it.background != null })

        rows[2].requireViewById<View>(R.id.upgrade_btn_buy).performClick()
        // With no paid purchase queued, the billing flow reports USER_CANCELED.
        assertTrue(UiDriver.waitFor { model.getPaymentResult().value?.first?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED })
        // This half-second wait has a condition that never holds, so any late server call or
        // change of state lands before the checks below.
        UiDriver.waitFor(500) { false }
        assertFalse(UserPreferences.isSubscribe)
        // No subscription for this user reached the server.
        assertTrue(ApiServer.subscriptions().none { it.username == user })
    }

    @Test
    fun aPaidPurchaseReachesTheServerWithItsProductAndToken_theServerRefusesIt_theScreenSaysSo() {
        val (screen, rows) = upgradeScreen()
        // The product is premium_3_months and the token includes the user name, so the server's
        // record can be matched to this user.
        BillingClient.nextPaidPurchase = Purchase(listOf("premium_3_months"), "token-$user", "GPA.1", System.currentTimeMillis(), 1)

        rows[1].requireViewById<View>(R.id.upgrade_btn_buy).performClick()
        // The refusal shows up as the default error toast.
        assertTrue(UiDriver.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_default) })
        val sent = ApiServer.subscriptions().single { it.username == user }
        assertEquals("premium_3_months" to "token-$user", sent.productId to sent.purchaseToken)
        // The refused purchase must not mark the user as subscribed.
        assertFalse(UserPreferences.isSubscribe)
    }

    /** The server's packages as BillingRepository keeps them: fetched, then kept for an hour. */
    @Test
    fun serverPackagesAreFetchedThenKeptForAnHour() {
        DashboardDriver.newUser()
        val http = AppTestSupport.http()
        val billing = BillingRepository(PackageRequest(http), PurchaseRequest(http))
        // Counts the requests the test server logged for the package endpoint.
        val asked = { ApiServer.requests().count { it == "v2/subscribe/android/package" } }
        val fetch = { runBlocking { billing.getBillingPackages(UiDriver.app) }.map { it.name } }

        assertEquals(listOf("premium_1_month", "premium_3_months", "premium_12_months"), fetch())
        fetch() // the list's time is first stored on the second call
        // Taken after two calls, this count is the baseline for the cached call below.
        val fetched = asked()
        assertEquals(listOf("premium_1_month", "premium_3_months", "premium_12_months"), fetch())
        // The third call, within the hour, makes no new request.
        assertEquals(fetched, asked())

        // Backdating the stored update time by 61 minutes puts it past the hour, so the next fetch
        // asks the server exactly once more.
        PackagePreferences.setLastUpdate(UiDriver.app, DateTime.now().minusMinutes(61).millis.toString())
        fetch()
        assertEquals(fetched + 1, asked())
    }
}
