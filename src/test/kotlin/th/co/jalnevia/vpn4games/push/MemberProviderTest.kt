/*
 * Tests UserContentProvider end to end. A query must return one row for the signed-in member, with
 * the expected user token and a non-blank UUID. An update that carries a new end date and paid,
 * active and confirmed flags must then show up as three days remaining on the dashboard after it
 * pauses and resumes.
 */
package th.co.jalnevia.vpn4games.push

import android.app.Application
import android.net.Uri
import androidx.core.content.contentValuesOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.dashboard.DashboardDriver
import th.co.jalnevia.vpn4games.repositories.UserContentProvider
import th.co.jalnevia.vpn4games.utils.HashUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MemberProviderTest {
    private val uri = Uri.parse(UserContentProvider.URI)

    @Test
    fun queryAnswersSignedInMemberAndUpdateChangesDashboard() {
        val name = DashboardDriver.newUser()
        val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver

        // There is one row for the one signed-in member. Its token must equal HashUtils' hash of
        // the name and the test password.
        resolver.query(uri, null, null, null, null)!!.use { row ->
            assertEquals(1, row.count)
            row.moveToFirst()
            assertEquals(HashUtils.generateUserToken(name, AppTestSupport.PASSWORD),
                row.getString(row.getColumnIndexOrThrow(UserContentProvider.COL_USER_TOKEN)))
            assertFalse(row.getString(row.getColumnIndexOrThrow(UserContentProvider.COL_UUID)).isNullOrBlank())
        }

        val vpn = DashboardDriver.vpnService()
        val dashboard = DashboardDriver.open()
        val remaining = { DashboardDriver.text(dashboard.get(), R.id.acc_widget_tv_expired) }
        val threeDays = dashboard.get().resources.getQuantityString(R.plurals.days_unit, 3, 3)
        // The widget must not already show three days, or the check after the update would pass
        // without it.
        assertFalse(remaining() == threeDays)

        // The end date as the server writes it: GMT+7 wall time.
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT+7:00") }
            .format(Date(System.currentTimeMillis() + (3 * 24 + 2) * 3_600_000L))
        // The timestamp is in seconds, not milliseconds.
        resolver.update(uri, contentValuesOf(
            UserContentProvider.COL_TIMESTAMP to System.currentTimeMillis() / 1000,
            UserContentProvider.COL_EXPIRE to end,
            UserContentProvider.COL_IS_PAY to true,
            UserContentProvider.COL_IS_ACTIVE to true,
            UserContentProvider.COL_IS_CONFIRM to true), null, null)

        // The dashboard passes through pause and resume before its text is read again.
        dashboard.pause().resume()
        assertEquals(threeDays, remaining())
        // Ends the VPN service that vpnService started above.
        DashboardDriver.stopVpn(vpn)
    }
}
