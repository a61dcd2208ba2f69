/*
 * Builds and posts one notification after loading two bitmaps concurrently in the caller's scope:
 * one from avatarUrl through loadMessagingBitmap, and one from makeFallbackAvatar. A loaded image
 * becomes a big-picture style, and otherwise the text is shown in big-text style. The generated
 * fallback, badged when circleAvatar is set, serves as the large icon. If neither bitmap is
 * available, nothing is posted.
 */
package app.media

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class NotificationPoster(
    private val title: String, 
    private val text: String, 
    private val notificationManager: NotificationManager, 
    private val notificationId: Int, 
    private val fallbackIcon: Bitmap, 
    private val avatarUrl: String, 
    private val senderName: String, 
    private val context: Context, 
    private val circleAvatar: Boolean, 
    private val isGroupCall: Boolean, 
    private val subText: String, 
    private val contentIntent: PendingIntent, 
    private val timestamp: Long
) {
    /**
     * Both loads start before either is awaited, so they overlap. An exception in either is
     * rethrown from its await.
     */
    suspend fun post(scope: CoroutineScope) {
        val senderName = this.senderName
        val context = this.context


        val avatarDeferred = scope.async {
            loadMessagingBitmap(avatarUrl, generatePlaceholder = false)
        }
        val fallbackDeferred = scope.async {
            makeFallbackAvatar(senderName, context)
        }

        val loadedPerson = avatarDeferred.await()
        var fallbackPerson = fallbackDeferred.await()

        // The badge is applied only to the generated fallback, never to the loaded image.
        if (fallbackPerson != null && circleAvatar) {
            fallbackPerson = addBadge(context, fallbackPerson)
        }

        // With both bitmaps null the method returns without notifying.
        if (loadedPerson != null || fallbackPerson != null) {
            val style: NotificationCompat.Style
            // A loaded image is shown as a big picture; otherwise the text is shown expanded.
            if (loadedPerson != null) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.bigPicture(loadedPerson)
                bigPictureStyle.showBigPictureWhenCollapsed(true)
                // Clearing the big large icon leaves only the picture in the expanded view.
                bigPictureStyle.bigLargeIcon(null as Bitmap?)
                bigPictureStyle.setBigContentTitle(this.title)
                bigPictureStyle.setSummaryText(this.text)
                style = bigPictureStyle
            } else {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.setBigContentTitle(this.title)
                bigTextStyle.bigText(this.text)
                style = bigTextStyle
            }

            // The constructor's fallbackIcon is used only when the generated fallback is null,
            // which here means a loaded image exists.
            val largeIconToUse = fallbackPerson ?: this.fallbackIcon

            val notification = buildNotification(
                this.context,
                this.isGroupCall,
                this.title,
                this.subText,
                this.contentIntent,
                this.timestamp,
                style,
                largeIconToUse
            )
            // Posting with an id already in use replaces that notification.
            this.notificationManager.notify(this.notificationId, notification)
        }
    }
}
