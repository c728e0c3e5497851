/*
 * Sets up process-wide state when the app starts: random-number fixes, a status listener, icon
 * fonts, shared preferences and, on Android 8 and later, three notification channels. The
 * preference objects initialized here are read elsewhere, for example by ClientAPIInterceptor for
 * the device UUID and by HttpManager for a custom API domain, so this onCreate must finish before
 * those run.
 */
package th.co.jalnevia.vpn4games.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import dagger.hilt.android.HiltAndroidApp
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.repositories.Storage

@HiltAndroidApp(Application::class)
class VPNApplication: Hilt_VPNApplication() {
    private lateinit var mStatus: StatusListener

    override fun onCreate() {
        super.onCreate()

        PRNGFixes.apply()
        // NotificationChannel exists only from API 26, so older devices skip channel setup and the
        // RequiresApi method is never reached there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannels()

        mStatus = StatusListener()
        mStatus.init(applicationContext)

        Iconics.init(this)
        Iconics.registerFont(FontAwesome)

        // Storage is handed the private "main-storage" preferences file here, before the two
        // preference initializers below run.
        getSharedPreferences("main-storage", MODE_PRIVATE).also {
            Storage.setPreference(it)
        }
        UserPreferences.initUserPreference(applicationContext)
        ConnectPreferences.initConnectPreferences(applicationContext)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not reset the user's settings for it, so
        // this can run on every start; the three fixed ids get minimum, low and high importance in
        // that order.
        val channel = NotificationChannel("openvpn_bg", getString(R.string.channel_name_background), NotificationManager.IMPORTANCE_MIN)
        channel.description = getString(R.string.channel_description_background)
        channel.enableLights(false)
        channel.lightColor = Color.DKGRAY
        mNotificationManager.createNotificationChannel(channel)

        val notificationChannel = NotificationChannel("openvpn_newstat", getString(R.string.channel_name_status), NotificationManager.IMPORTANCE_LOW)
        notificationChannel.description = getString(R.string.channel_description_status)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        mNotificationManager.createNotificationChannel(notificationChannel)

        val userReqChannel = NotificationChannel("openvpn_userreq", getString(R.string.channel_name_userreq), NotificationManager.IMPORTANCE_HIGH)
        userReqChannel.description = getString(R.string.channel_description_userreq)
        userReqChannel.enableVibration(true)
        userReqChannel.lightColor = Color.CYAN
        mNotificationManager.createNotificationChannel(userReqChannel)
    }
}
