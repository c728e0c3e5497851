package th.co.jalnevia.vpn4games.reward

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.auth.UiDriver
import java.time.Duration

/**
 * What the manifest's providers do when Android starts the app, which Robolectric leaves out: Firebase's init
 * provider, and the androidx.startup provider that initialises WorkManager for this app (WorkManager keeps its
 * instance in statics, which would otherwise still hold the previous test's app). WorkManager reads the wall
 * clock, which Robolectric does not move, so it gets one that [later] moves on with the main looper.
 */
object ManifestProviders {
    private var offset = 0L

    fun start() {
        UiDriver.start()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${UiDriver.app.packageName}.firebaseinitprovider")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        offset = 0
        WorkManager.initialize(UiDriver.app, Configuration.Builder().setClock { System.currentTimeMillis() + offset }.build())
    }

    /** Lets [time] pass on the device. */
    fun later(time: Duration) {
        offset += time.toMillis()
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }
}
