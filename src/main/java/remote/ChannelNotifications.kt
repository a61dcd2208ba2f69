package remote

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * Push subscriptions of channels. A selected channel's posts reach this device through its FCM topic
 * (channel_<id>); muting stays local (channel_notification_prefs), so the subscription itself is never dropped here.
 */
object ChannelNotifications {
    suspend fun subscribe(@Suppress("UNUSED_PARAMETER") context: Context, channelId: String) {
        if (channelId.isBlank()) return
        FirebaseMessaging.getInstance().subscribeToTopic("channel_$channelId").await()
    }
}
