/*
 * Posts, tracks and removes incoming-call notifications, keyed by a notification id derived from
 * the call id. The id keeps the low 24 bits of callId.hashCode() and sets the top byte to 0x4E;
 * for example, hash 0x12345678 gives 0x4E345678, and a negative hash such as -1 gives 0x4EFFFFFF,
 * which stays positive. The formula is repeated in cancelCallNotification,
 * isCallNotificationActive and showCallNotification, so all three must change together.
 * cancelledCallIds is shared across threads: once cancelCallNotification adds an id,
 * showCallNotification will not post it again.
 */
package app.media

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import app.firestore.i_2
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.R
import com.quatetix.messenger.util.CallActionReceiver
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

object CallNotifier {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val httpClient = OkHttpClient()

    // Call ids whose notification was cancelled; they are not shown again.
    val cancelledCallIds = ConcurrentHashMap.newKeySet<String>()
    // Keyed by call id; released when the call notification is cancelled.
    val activeCallJobs = ConcurrentHashMap<String, i_2>()

    /** Takes a call's notification down once its document is gone or no longer rings (ListenerDispatcher kind 2). */
    fun dismiss(context: Context, callId: String) = cancelCallNotification(context, callId)

    /**
     * Recording the id before cancelling lets a showCallNotification that is already running
     * remove its own post afterwards.
     */
    fun cancelCallNotification(context: Context, callId: String) {
        cancelledCallIds.add(callId)

        // Removing the entry means only the first cancel for a call reaches its job; later cancels
        // find null and skip it.
        activeCallJobs.remove(callId)?.a()

        val helper = NotificationManagerCompat.from(context)
        helper.cancel(callId.hashCode() and 0xFFFFFF or 0x4E000000)
    }

    /**
     * Any exception from the system query yields false rather than propagating.
     */
    fun isCallNotificationActive(context: Application, callId: String): Boolean = runCatching {
        val notifyId = (callId.hashCode() and 0xFFFFFF) or 0x4E000000
        context.getSystemService(NotificationManager::class.java)
            .activeNotifications
            .any { it.id == notifyId }
    }.getOrDefault(false)

    fun showCallNotification(
        context: Context,
        callId: String,
        callerName: String,
        isVideoCall: Boolean,
        isGroupCall: Boolean,
        avatarBitmap: Bitmap?,
    ) {
        // Returns early for a call that was cancelled before or while its data was loading.
        if (callId in cancelledCallIds) return
        // From API 33, posting needs the runtime POST_NOTIFICATIONS grant; without it the method
        // returns silently.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") !=
                PackageManager.PERMISSION_GRANTED
            ) return
        }

        val notifyId = (callId.hashCode() and 0xFFFFFF) or 0x4E000000
        // Request codes notifyId, +1 and +2 keep the three PendingIntents distinct. The content
        // and answer intents share a component and differ only in extras, so under
        // FLAG_UPDATE_CURRENT a shared code would merge them.
        val contentIntent = PendingIntent.getActivity(
            context, notifyId,
            Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP lets an existing MainActivity at the top receive the
                // intent instead of a new instance stacking up.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("from_notification", true)
                putExtra("type", "call")
                putExtra("callId", callId)
                putExtra("is_group_call", isGroupCall)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val answerIntent = PendingIntent.getActivity(
            context, notifyId + 1,
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("from_notification", true)
                putExtra("type", "call")
                putExtra("callId", callId)
                // This extra alone distinguishes the Answer action from a plain tap on the
                // notification.
                putExtra("answer_call", true)
                putExtra("is_group_call", isGroupCall)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Decline is routed through a BroadcastReceiver; no Activity is opened.
        val declineIntent = PendingIntent.getBroadcast(
            context, notifyId + 2,
            Intent(context, CallActionReceiver::class.java).apply {
                action = "com.quatetix.messenger.action.DECLINE_CALL"
                putExtra("callId", callId)
                putExtra("isGroupCall", isGroupCall)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // A blank caller name falls back to the same fixed label used as the content title.
        val localePerson = Person.Builder()
            .setName(callerName.ifBlank { "Velmora user" })
            .setIcon(avatarBitmap?.let { IconCompat.createWithBitmap(it) })
            .build()

        // Group calls always read "Incoming video conference" whatever isVideoCall is. The tap
        // intent is reused as the full-screen intent, and ongoing with no auto-cancel means only
        // an explicit cancel or the timeout removes it.
        val notification = NotificationCompat.Builder(context, "quatetix_calls_v1")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(0xFF3390EC.toInt())
            .setContentTitle(callerName.ifBlank { "Velmora user" })
            .setContentText(
                if (isGroupCall) "Incoming video conference"
                else "Incoming ${if (isVideoCall) "video" else "voice"} call"
            )
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setTimeoutAfter(60_000L) // 60s ringing timeout
            .setContentIntent(contentIntent)
            .setFullScreenIntent(contentIntent, true)
            .setStyle(
                NotificationCompat.CallStyle.forIncomingCall(
                    localePerson, declineIntent, answerIntent
                )
            )
            .apply { if (avatarBitmap != null) setLargeIcon(avatarBitmap) }
            .build()

        NotificationManagerCompat.from(context).notify(notifyId, notification)
        // Re-checks after posting so that a cancel landing between the first check and notify
        // still removes the notification.
        if (callId in cancelledCallIds) NotificationManagerCompat.from(context).cancel(notifyId)
    }
}
