/*
 * Turns each incoming push into either an in-app signal or a system notification.
 * onMessageReceived reads the push data as strings, converts the numeric ones and packs them into
 * an intent for StartupActivity. MyApplication.isRunning then decides whether that intent's extras
 * go out at once as a local broadcast or wait behind a notification tap.
 */
package cc.dravevex.cheerup2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cc.dravevex.cheerup2.view.ui.StartupActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * A push (data: type, message_id, user_id, message) becomes the extras the app reads: while
 * MainActivity runs, the local broadcast "intentFilter" (its snackbar); otherwise a notification
 * on Channel1 whose tap opens StartupActivity with them.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A missing or non-numeric message_id or type becomes 0, so such a push still reaches the
        // app.
        val messageId = data["message_id"]?.toIntOrNull() ?: 0
        val type = data["type"]?.toIntOrNull() ?: 0
        // Notices and threads number their ids apart: the type keeps their notifications apart.
        val notificationId = messageId * 10 + type
        val intent = Intent(this, StartupActivity::class.java)
        intent.putExtra("is_fcm", true)
        intent.putExtra("message", data["message"].orEmpty())
        intent.putExtra("message_id", messageId)
        intent.putExtra("type", type)
        intent.putExtra("user_id", data["user_id"]?.toIntOrNull() ?: 0)

        if ((application as MyApplication).isRunning) {
            // Only the extras are copied into the broadcast, and returning here means no
            // notification is posted while MainActivity runs.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("intentFilter").putExtras(intent))
            return
        }
        // NEW_TASK lets the activity start from a service context; CLEAR_TOP drops activities
        // above an existing StartupActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // notificationId is also the PendingIntent request code, so with FLAG_UPDATE_CURRENT a
        // later push with the same id and type replaces the earlier one's extras and notification.
        val notification = NotificationCompat.Builder(this, "Channel1")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(data["message"].orEmpty())
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
    }
}
