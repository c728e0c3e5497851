/*
 * Shows each incoming Firebase Cloud Messaging message that carries a notification payload as a
 * high-priority system notification. On Android 8.0 and later it registers the notification
 * channel before building the notification with NotificationCompat and posting it. Messages with
 * only a data payload produce nothing.
 */
package th.co.jalnevia.vpn4games

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingManage: FirebaseMessagingService() {

    companion object{
        const val CHANNEL_ID = "1"
        const val CHANNEL_NAME = "VPN4Games Notifications"
        const val NOTIFICATION_ID = 1
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if(remoteMessage.notification != null) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                    description = CHANNEL_NAME
                }

                // Creating a channel whose id already exists does nothing, so repeating this for
                // every message leaves the existing channel as it is, including its importance.
                val notificationManager = application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            val builder = NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)

            val notificationManager = NotificationManagerCompat.from(application)
            // Every message is posted under id 0, not NOTIFICATION_ID, so a new message replaces
            // one still on screen instead of stacking beside it.
            notificationManager.notify(0, builder.build())
        }
    }

    override fun onNewToken(token: String) {
    }
}
