package th.co.jalnevia.vpn4games.reward

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import th.co.jalnevia.vpn4games.auth.UiDriver

/**
 * What the manifest's providers do when Android starts the app, which Robolectric leaves out: Firebase's init
 * provider, and the androidx.startup provider that initialises WorkManager for this app (WorkManager keeps its
 * instance in statics, which would otherwise still hold the previous test's app).
 */
object ManifestProviders {
    fun start() {
        UiDriver.start()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${UiDriver.app.packageName}.firebaseinitprovider")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(UiDriver.app, Configuration.Builder().build())
    }
}
