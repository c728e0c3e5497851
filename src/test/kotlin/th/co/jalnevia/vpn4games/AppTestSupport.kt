package th.co.jalnevia.vpn4games

import android.app.Activity
import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import th.co.jalnevia.vpn4games.activities.LoginActivity
import th.co.jalnevia.vpn4games.api.RegisterRequest
import th.co.jalnevia.vpn4games.auth.UiDriver
import th.co.jalnevia.vpn4games.di.EntryPointInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** What the app's tests share: the stand-in API server, new accounts, a picture of the screen. */
object AppTestSupport {
    fun startServer() {
        apiserver.ApiServer.ensureStarted()
    }

    private var accounts = 0

    /** The app's own HttpManager, from its Hilt component. */
    fun http() = EntryPointAccessors.fromApplication(
        ApplicationProvider.getApplicationContext<Application>(), EntryPointInterface::class.java).httpManager()

    /** A new account (no time, unpaid), registered through the app's own RegisterRequest; returns its username. */
    fun register(password: String = PASSWORD): String {
        startServer()
        val username = "user${System.nanoTime() % 1_000_000_000}${accounts++}"
        val result = runBlocking { RegisterRequest(http()).request(username, "$username@example.com", password) }
        check(!result.isError) { "register failed: ${result.error?.message}" }
        return username
    }

    /** A new account signed in through the login screen, as a user does it; returns its username. */
    fun signIn(): String {
        val username = register()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_edt_username)!!.setText(username)
        login.findViewById<EditText>(R.id.login_edt_password)!!.setText(PASSWORD)
        login.findViewById<View>(R.id.login_btn_login)!!.performClick()
        check(UiDriver.waitFor { login.isFinishing }) { "login did not finish" }
        return username
    }

    const val PASSWORD = "secret12"

    fun savePng(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target", name)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
