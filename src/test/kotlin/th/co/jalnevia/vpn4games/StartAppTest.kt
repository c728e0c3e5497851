package th.co.jalnevia.vpn4games

import android.app.Activity
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.reward.ManifestProviders

/**
 * The start command (README): runs the app in Robolectric the way Android starts it — the real
 * VPNApplication from the manifest, the launcher activity from the MAIN/LAUNCHER intent — with the
 * stand-in API server, then prints the texts on the screen and saves target/screen-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun launcherShowsSplashScreen() {
        ManifestProviders.start()
        val app = UiDriver.app
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        UiDriver.waitFor(1500) { false }

        val texts = UiDriver.texts(activity.window.decorView)
        println("Screen of ${activity.javaClass.simpleName}:\n" + texts.joinToString("\n") { "  $it" })
        AppTestSupport.savePng(activity, "screen-start.png")
        assertTrue(activity.findViewById<View>(R.id.splash_btn_login)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.splash_btn_signup)!!.isShown)
    }
}
