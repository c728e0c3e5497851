package th.co.jalnevia.vpn4games.dashboard

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.DashboardActivity
import th.co.jalnevia.vpn4games.activities.RewardActivity
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.core.OpenVPNService
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.reward.ManifestProviders

/** The dashboard as a signed-in user reaches it, and the reward flow that gives that user time. */
object DashboardDriver {
    /** A new account signed in the app's way (login screen); no time yet. Returns its name. */
    fun newUser(): String {
        ManifestProviders.start()
        return AppTestSupport.signIn()
    }

    /** The VPN service the dashboard binds to, handed over as Android does on bindService. */
    fun vpnService(): ServiceController<OpenVPNService> {
        val service = Robolectric.buildService(OpenVPNService::class.java).create()
        val binder = service.get().onBind(Intent(OpenVPNService.START_SERVICE))
        shadowOf(UiDriver.app).setComponentNameAndServiceForBindService(
            ComponentName(UiDriver.app, OpenVPNService::class.java), binder)
        return service
    }

    /** Opens the dashboard and waits until it shows the chosen server, in place of "Select country" (pings end first). */
    fun open(intent: Intent? = null): ActivityController<DashboardActivity> {
        val controller = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
        val dash = controller.get()
        UiDriver.waitFor { caption(dash) != dash.getString(R.string.select_country) }
        return controller
    }

    fun caption(dash: DashboardActivity) = text(dash, R.id.country_selector_tv_caption)

    fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    /** Watches one ad for time and one for a connection on the reward screen. */
    fun earnTimeAndConnection() {
        val reward = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        for (id in listOf(R.id.btn_reward_time, R.id.btn_reward_connection)) {
            val button = reward.findViewById<View>(id)!!
            UiDriver.waitFor { button.isEnabled && button.isShown }
            button.performClick()
            UiDriver.waitFor { reward.supportFragmentManager.findFragmentByTag("RewardDialogFragment") != null }
            reward.supportFragmentManager.findFragmentByTag("RewardDialogFragment")
                ?.let { reward.supportFragmentManager.beginTransaction().remove(it).commitNow() }
        }
        reward.finish()
    }

    /** The VPN service start the app asked Android for (Robolectric lists the dashboard's binds there too). */
    fun startedVpnService(): Intent = generateSequence { shadowOf(UiDriver.app).nextStartedService }
        .first { it.hasExtra(OpenVPNService.EXTRA_PROFILE_UUID) }

    /** Leaves no connection behind for the next test (the engine's state is static). */
    fun stopVpn(service: ServiceController<OpenVPNService>) {
        service.destroy()
        UiDriver.waitFor(2000) { !VpnStatus.isVPNActive() }
    }
}
