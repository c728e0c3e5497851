package th.co.jalnevia.vpn4games.core

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.VpnProfile
import th.co.jalnevia.vpn4games.activities.DisconnectVPN
import java.io.StringReader

/** The rules the connect job rests on in the VPN engine stand-in. */
@RunWith(RobolectricTestRunner::class)
class VpnEngineTest {
    private val app = ApplicationProvider.getApplicationContext<VPNApplication>()

    /** A config in the form repositories/ConfigRepository writes: its lines, the template, the proxy block. */
    private fun profile(remoteLine: String): VpnProfile {
        val config = "client\ndev tun\nproto tcp\nhttp-proxy 127.0.0.9 3128\n$remoteLine\n\n" +
            "cipher AES-256-GCM\n<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n" +
            "auth-user-pass\n<http-proxy-user-pass>\nproxyuser\nproxypass\n</http-proxy-user-pass>\n"
        val cp = ConfigParser()
        cp.parseConfig(StringReader(config))
        // As ConfigRepository.createNewProfile completes it.
        return cp.convertProfile().apply {
            mName = "127.0.0.2-tcp-443-default-template"
            mUsername = "user1"
            mPassword = "secret1"
        }
    }

    @Test
    fun configAsWrittenGivesUsableProfile_withoutRemoteItDoesNot() {
        val vp = profile("remote 127.0.0.2 443")
        assertEquals(R.string.no_error_found, vp.checkProfile(app))
        assertEquals(listOf("127.0.0.2", "443", false, "127.0.0.9", "3128"),
            listOf(vp.mServerName, vp.mServerPort, vp.mUseUdp, vp.mProxyName, vp.mProxyPort))
        assertNotEquals(R.string.no_error_found, profile("").checkProfile(app))
    }

    @Test
    fun savedProfileIsFoundAfterReload() {
        val vp = profile("remote 127.0.0.2 443")
        ProfileManager.getInstance(app).apply { addProfile(vp); saveProfileList(app) }
        // What a new process reads from storage.
        val found = ProfileManager(app).getProfileByName(vp.name)
        assertEquals(vp.uuidString, found?.uuidString)
        assertEquals("user1", found?.mUsername)
    }

    @Test
    fun serviceReportsConnected_thenDisconnectAfterStopVPN() {
        val vp = profile("remote 127.0.0.2 443")
        ProfileManager.getInstance(app).apply { addProfile(vp); saveProfileList(app) }
        val states = mutableListOf<Pair<String, ConnectionStatus>>()
        VpnStatus.addStateListener(object : VpnStatus.StateListener {
            override fun updateState(state: String, logmessage: String, localizedResId: Int, level: ConnectionStatus, intent: Intent?) {
                states += state to level
            }
            override fun setConnectedVPN(uuid: String) {}
        })

        VPNLaunchHelper.startOpenVpn(vp, app)
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(OpenVPNService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CONNECTED" to ConnectionStatus.LEVEL_CONNECTED, states.last())
        assertTrue(VpnStatus.isVPNActive())
        assertEquals(vp.uuidString, VpnStatus.getLastConnectedVPNProfile())
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent
        assertEquals(DisconnectVPN::class.java.name, tap.component?.className)

        val binder = service.onBind(Intent(app, OpenVPNService::class.java).setAction("th.co.jalnevia.vpn4games.START_SERVICE"))
        assertTrue(IOpenVPNServiceInternal.Stub.asInterface(binder).stopVPN(false))
        assertTrue(states.contains("DISCONNECTED" to ConnectionStatus.LEVEL_NOTCONNECTED))
        assertFalse(VpnStatus.isVPNActive())
    }
}
