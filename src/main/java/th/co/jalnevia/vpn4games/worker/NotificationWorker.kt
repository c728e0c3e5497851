/*
 * Posts one high-priority reminder notification from a WorkManager background job, with its text
 * and tap target chosen by a boolean in the work input. doWork registers the channel on Android O
 * and later, builds a back stack so a tap opens the chosen screen above the dashboard, then posts
 * under a fixed id. The companion's cancel clears both the unique work named WORKER_NAME and that
 * posted notification.
 */
package th.co.jalnevia.vpn4games.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.DashboardActivity
import th.co.jalnevia.vpn4games.activities.RewardActivity
import th.co.jalnevia.vpn4games.activities.UpgradeActivity

class NotificationWorker(
    val context: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing key defaults to true, so work without input shows the limit-reached text and
        // opens the upgrade screen.
        val isReachedLimit = inputData.getBoolean(KEY_IS_REACH_LIMIT, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating it again on every run is harmless; an existing channel keeps any importance
            // the user changed.
            notificationManager.createNotificationChannel(channel)
        }

        val contentText =
            if (isReachedLimit) context.getString(R.string.notification_time_right_full)
            else context.getString(R.string.notification_time_right_not_full)

        val next =
            if (isReachedLimit) Intent(context, UpgradeActivity::class.java)
            else Intent(context, RewardActivity::class.java)



        // The dashboard goes first, so pressing back from the upgrade or reward screen returns to
        // it.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            addNextIntent(Intent(context, DashboardActivity::class.java))
            addNextIntent(next)
            getPendingIntent(NOTIFICATION_ID, PendingIntent.FLAG_IMMUTABLE)
        }


        // No title is set, and BigTextStyle repeats the text so a long message can expand.
        var builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(contentText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)

        val notification = builder.build()

        with(NotificationManagerCompat.from(context)) {
            // The fixed id makes each run replace the earlier reminder rather than add another.
            notify(NOTIFICATION_ID, notification)
        }
        // Success is always returned, so this job is never retried.
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "2"
        const val CHANNEL_NAME = "Time reminder"
        const val NOTIFICATION_ID = 2
        const val WORKER_NAME = "notification_worker"
        const val KEY_IS_REACH_LIMIT = "isReachedLimit"


        fun cancel(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(WORKER_NAME)

            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)

        }
    }

}
