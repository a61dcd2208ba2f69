package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Request

// The push service's forms of postUpdateNotification, one per kind of push it shows; each hands
// on to the builder's postUpdateNotification with that kind's deep link. silent posts on the
// silent channel.

/** An economic-calendar push: opens the calendar at [currency] / [eventId]. */
fun postUpdateNotification(
    context: Context,
    title: String,
    message: String,
    currency: String?,
    eventId: String?,
    silent: Boolean,
): Job? = postUpdateNotification(
    context = context,
    senderName = title,
    content = message,
    isEconomicCalendar = true,
    currency = currency,
    economicEventId = eventId,
    asAdmin = silent,
)

/** A payment push (withdrawal, deposit, service deduction): opens the invest screen. */
fun postUpdateNotification(
    context: Context,
    title: String,
    message: String,
    withdrawalRequestId: String?,
    paymentId: String?,
    notificationId: String?,
    type: String,
    silent: Boolean,
): Job? = postUpdateNotification(
    context = context,
    senderName = title,
    content = message,
    isInvest = true,
    requestId = withdrawalRequestId,
    paymentId = paymentId,
    invoiceId = notificationId,
    type = type.takeIf { it.isNotBlank() },
    asAdmin = silent,
)

/**
 * A channel post or other update: opens the channel (and post) when the push names one.
 * [avatarOverride] shows until [avatarUrl] loads; [mediaImageUrl] becomes the big picture.
 */
fun postUpdateNotification(
    context: Context,
    title: String,
    message: String,
    channelId: String?,
    channelPostId: String?,
    notificationEventId: String?,
    avatarOverride: Bitmap,
    avatarUrl: String?,
    mediaImageUrl: String?,
    silent: Boolean,
): Job? = postUpdateNotification(
    context = context,
    senderName = title,
    content = message,
    isChannel = !channelId.isNullOrBlank() || !channelPostId.isNullOrBlank(),
    channelId = channelId,
    postId = channelPostId,
    eventId = notificationEventId,
    senderImageBitmap = avatarOverride,
    senderImageUrl = avatarUrl,
    photoCaption = mediaImageUrl,
    asAdmin = silent,
)

/**
 * A chat message from [senderUid] (the thread id): opens that thread at [messageId]. The loaded
 * avatar gets the same badge as [avatarOverride].
 */
fun postUpdateNotification(
    context: Context,
    title: String,
    message: String,
    senderUid: String?,
    openAdminChat: Boolean,
    messageId: String?,
    avatarOverride: Bitmap,
    avatarUrl: String?,
    mediaImageUrl: String?,
    silent: Boolean,
): Job? = postUpdateNotification(
    context = context,
    senderName = title,
    content = message,
    chatId = senderUid,
    isAdmin = openAdminChat,
    chatMessageId = messageId,
    senderImageBitmap = avatarOverride,
    senderImageUrl = avatarUrl,
    withBadge = true,
    photoCaption = mediaImageUrl,
    asAdmin = silent,
)

/** Downloads and decodes the image at [url] (blocking); null on a failed response or no image. */
fun RemoteFetch(url: String): Bitmap? {
    val request = Request.Builder().url(url).build()
    return HttpClients.httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) return null
        response.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
}

/**
 * The picture a notification shows for [url], no wider than the screen; null when it cannot be
 * loaded.
 */
suspend fun loadPreviewImage(context: Context, url: String): Bitmap? {
    val image = withContext(Dispatchers.IO) { runCatching { RemoteFetch(url) }.getOrNull() } ?: return null
    val maxWidth = context.resources.displayMetrics.widthPixels
    if (maxWidth <= 0 || image.width <= maxWidth) return image
    val height = (image.height.toLong() * maxWidth / image.width).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(image, maxWidth, height, true)
}
