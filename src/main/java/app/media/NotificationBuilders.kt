/*
 * Builds and posts app notifications along with the bitmaps they show: circular sender avatars,
 * initials avatars, a rounded app logo and a logo badge. postUpdateNotification is the entry
 * point. It registers both channels, derives a stable notification id and a PendingIntent request
 * code from whichever ids are present, fills the deep-link extras, and posts a text notification
 * at once. When a sender image URL or photo caption is given, it then starts a job on ioScope that
 * loads the images and re-posts under the same id. buildNotification is the shared builder for
 * both posts.
 */
package app.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import androidx.core.app.NotificationCompat
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.R
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Outlives any caller, so image jobs keep running after the caller returns. SupervisorJob stops
 * one failed launch from cancelling the other jobs in this scope.
 */
private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Returns null when RemoteFetch throws or yields null. Otherwise the image is stretched to a
 * sizePx square, so the aspect ratio is not kept, then clipped to a circle.
 */
suspend fun loadCircularAvatar(context: Context, url: String): Bitmap? {
    val sizePx = getAvatarSizePx(context)
    val raw = withContext(Dispatchers.IO) {
        runCatching { RemoteFetch(url) }.getOrNull()
    } ?: return null
    val scaled = Bitmap.createScaledBitmap(raw, sizePx, sizePx, true)
    val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Paints an opaque circle first. With SRC_IN, the bitmap drawn next keeps only the pixels that
    // fall inside that circle.
    canvas.drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(scaled, 0f, 0f, paint)
    paint.xfermode = null
    return output
}

/**
 * Works on a mutable copy, so base is left untouched. Assumes a square base, since only the width
 * is read.
 */
fun addBadge(context: Context, base: Bitmap): Bitmap {
    val size = base.width
    val output = base.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(output)
    // Example: a 154 px base gives badgeSize 55 and margin 3.08, so the badge's top-left sits at
    // 95.92. The floor of 18 keeps the badge visible on very small bases.
    val badgeSize = (size * 0.36f).toInt().coerceAtLeast(18)
    val margin = (size * 0.02f)
    val left = size - badgeSize - margin
    val top = size - badgeSize - margin
    val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    // The white disc has a radius of 0.55 × badgeSize, slightly wider than the logo's half-size,
    // so it shows as a thin ring around the logo. Example: 30.25 against 27.5 px.
    canvas.drawCircle(left + badgeSize / 2f, top + badgeSize / 2f, badgeSize * 0.55f, bg)

    // If no logo can be made, the copy is returned with only the white disc.
    val logo = loadRoundedLogo(context, badgeSize) ?: return output
    canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), null)
    return output
}

/**
 * Draws a filled circle in a colour derived from the name, with the name's first letter centred in
 * white.
 */
fun createInitialsAvatar(size: Int, name: String): Bitmap {
    val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 🎨 auto color per user
    val hue = (abs(name.hashCode()) % 360).toFloat()
    // Saturation and value are fixed, so only the hue varies per name. The same name always maps
    // to the same colour within a run.
    paint.color = Color.HSVToColor(floatArrayOf(hue, 0.58f, 0.88f))

    // background circle
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)

    // 🔤 first letter
    paint.color = Color.WHITE
    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    paint.textAlign = Paint.Align.CENTER
    paint.textSize = size * 0.46f

    // A blank or empty name falls back to the letter "D".
    val letter = name.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "D"

    // Ascent is negative, so subtracting the average of descent and ascent moves the baseline down
    // until the glyph's vertical middle sits on the centre line.
    val y = size / 2f - ((paint.descent() + paint.ascent()) / 2f)
    canvas.drawText(letter, size / 2f, y, paint)

    return bmp
}

/** The initials avatar of [name] at the notification avatar size, for when no picture loads. */
fun makeFallbackAvatar(name: String, context: Context): Bitmap = createInitialsAvatar(getAvatarSizePx(context), name)

/** The picture at [url] for a message notification; null when it cannot be loaded, unless [generatePlaceholder] asks for a blank initials avatar. */
suspend fun loadMessagingBitmap(url: String, generatePlaceholder: Boolean): Bitmap? =
    withContext(Dispatchers.IO) { runCatching { RemoteFetch(url) }.getOrNull() }
        ?: if (generatePlaceholder) createInitialsAvatar(56, "") else null

/**
 * A 56 dp square in pixels, never below 56. Example: density 2.75 gives 154. Density 0.75 would
 * give 42, which is raised to 56.
 */
fun getAvatarSizePx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    return (56f * density).toInt().coerceAtLeast(56)
}

/**
 * Decodes R.drawable.ic_logo near sizePx. If that resource cannot be decoded as a bitmap, it draws
 * the round launcher icon instead. Either source is then clipped to a rounded square. Returns null
 * only when both sources fail.
 */
fun loadRoundedLogo(context: Context, sizePx: Int): Bitmap? {
    val bitmap = run {
        val bounds = BitmapFactory.Options().apply {
            // With inJustDecodeBounds, the decode returns no pixels. It only fills outWidth and
            // outHeight, which drive the sample size.
            inJustDecodeBounds = true
            inScaled = false
        }
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@run null
        var sampleSize = 1
        // Halves while both sides would stay at least sizePx. Example: a 512 px logo at sizePx 55
        // stops at a sample size of 8, since 512/16 = 32 is too small. That decodes a 64 px
        // bitmap, which is then scaled down.
        while (bounds.outWidth / (sampleSize * 2) >= sizePx && bounds.outHeight / (sampleSize * 2) >= sizePx) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply {
            inScaled = false
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo, options)
            ?.let { decoded ->
                if (decoded.width != sizePx || decoded.height != sizePx) {
                    val scaled = Bitmap.createScaledBitmap(decoded, sizePx, sizePx, true)
                    // createScaledBitmap can return its input unchanged, so the source is recycled
                    // only when a new bitmap was made.
                    if (scaled !== decoded) {
                        decoded.recycle()
                    }
                    scaled
                } else decoded
            }
    } ?: run {
        val drawable = context.getDrawable(R.mipmap.ic_launcher_round) ?: return@run null
        Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, sizePx, sizePx)
            drawable.draw(canvas)
        }
    } ?: return null

    val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rect = RectF(0f, 0f, sizePx.toFloat(), sizePx.toFloat())
    // The corner radius is 24% of the side, for example 13.2 px at 55 px.
    val radius = sizePx * 0.24f
    canvas.drawRoundRect(rect, radius, radius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    paint.xfermode = null
    // The intermediate is not returned, so it is freed here. Only the masked output leaves the
    // function.
    bitmap.recycle()
    return output
}

/**
 * The isAdmin flag picks the silent channel, low priority and setSilent together. On newer Android
 * the channel's importance governs, and on older versions the priority does.
 */
fun buildNotification(
    context: Context,
    isAdmin: Boolean,
    title: String,
    body: String,
    pending: PendingIntent?,
    time: Long,
    style: NotificationCompat.Style,
    logo: Bitmap?,
): Notification {
    val channel = if (isAdmin) "channel_updates_silent" else "channel_updates"
    val builder = NotificationCompat.Builder(context, channel).apply {
        setSmallIcon(R.drawable.ic_notification)
        setLargeIcon(logo)
        setColor(context.getColor(R.color.primary))
        setContentTitle(title)
        setContentText(body)
        setStyle(style)
        setContentIntent(pending)
        setWhen(time)
        setAutoCancel(true)
        // Re-posting under the same id, as the image job does, updates the shade without sounding
        // or vibrating again.
        setOnlyAlertOnce(true)
        setSilent(isAdmin)
        setPriority(if (isAdmin) NotificationCompat.PRIORITY_LOW else NotificationCompat.PRIORITY_HIGH)
    }
    return builder.build()
}

fun postUpdateNotification(
    context: Context,
    senderName: String,
    content: String,
    chatId: String? = null,
    isAdmin: Boolean = false,
    chatMessageId: String? = null,
    isChannel: Boolean = false,
    channelId: String? = null,
    postId: String? = null,
    eventId: String? = null,
    isInvest: Boolean = false,
    requestId: String? = null,
    paymentId: String? = null,
    invoiceId: String? = null,
    type: String? = null,
    isEconomicCalendar: Boolean = false,
    currency: String? = null,
    economicEventId: String? = null,
    senderImageBitmap: Bitmap? = loadRoundedLogo(context, getAvatarSizePx(context)),
    senderImageUrl: String? = null,
    withBadge: Boolean = false,
    photoCaption: String? = null,
    asAdmin: Boolean
): Job? {

    // Creating a channel that already exists does not reset the user's settings, so calling this
    // on every post is allowed.
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(NotificationChannel("channel_updates", "Channel Updates", NotificationManager.IMPORTANCE_HIGH))
    manager.createNotificationChannel(NotificationChannel("channel_updates_silent", "Silent Channel Updates", NotificationManager.IMPORTANCE_LOW).apply {
        setSound(null, null); enableVibration(false)
    })

    val currentTime = System.currentTimeMillis()

    // The first non-blank id wins, and the prefixes keep ids of different kinds apart. Repeat
    // posts for the same message, event or payment replace each other.
    val key = when {
        !chatMessageId.isNullOrBlank() -> "chat-message:$chatMessageId".hashCode()
        !eventId.isNullOrBlank()       -> "notification-event:$eventId".hashCode()
        !postId.isNullOrBlank()        -> "channel-post:$postId".hashCode()
        !invoiceId.isNullOrBlank()     -> "notification:$invoiceId".hashCode()
        !paymentId.isNullOrBlank()     -> "payment:$paymentId".hashCode()
        !requestId.isNullOrBlank()     -> "withdrawal:$requestId".hashCode()
        !economicEventId.isNullOrBlank() -> "economic:$economicEventId".hashCode()
        // A chat without a message id mixes in the time, so each such post gets its own entry.
        // currentTime.toInt() keeps only the low 32 bits.
        !chatId.isNullOrBlank()        -> "chat-thread:$chatId:${currentTime.toInt()}".hashCode()
        else                           -> currentTime.toInt()
    }

    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        putExtra("from_notification", true)

        // Invest / withdrawal deep link
        if (isInvest) {
            putExtra("open_invest", true)
            // An explicit type wins. Otherwise a non-blank requestId selects "withdrawal_request".
            putExtra("type", type ?: if (!requestId.isNullOrBlank()) "withdrawal_request" else "invest")
            requestId?.takeIf { it.isNotBlank() }?.let { putExtra("withdrawalRequestId", it) }
            paymentId?.takeIf { it.isNotBlank() }?.let { putExtra("paymentId", it) }
            invoiceId?.takeIf { it.isNotBlank() }?.let { putExtra("notificationId", it) }
        }

        // Chat deep link
        if (!chatId.isNullOrBlank()) {
            // The blocks run in order, and each one that applies overwrites "type". Example: with
            // isInvest and a chatId both set, "type" ends as "chat". Economic calendar, being
            // last, wins over all the others.
            putExtra("type", "chat")
            putExtra("open_chat_thread", chatId)
            putExtra("is_admin_open", isAdmin)
            if (!chatMessageId.isNullOrBlank()) {
                putExtra("chatMessageId", chatMessageId)
                putExtra("messageId", chatMessageId)
            }
        }

        // Channel deep link
        if (isChannel) {
            putExtra("type", "channel")
            putExtra("open_channel", true)
            channelId?.takeIf { it.isNotBlank() }?.let {
                putExtra("channelId", it); putExtra("channel_id", it)
            }
            postId?.takeIf { it.isNotBlank() }?.let {
                putExtra("channelPostId", it); putExtra("postId", it)
            }
        }

        // Economic calendar deep link
        if (isEconomicCalendar) {
            putExtra("open_economic_calendar", true)
            putExtra("type", "economic_calendar")
            currency?.takeIf { it.isNotBlank() }?.let { putExtra("currency", it) }
            economicEventId?.takeIf { it.isNotBlank() }?.let { putExtra("eventId", it) }
        }
    }

    // PendingIntent equality ignores extras. Intents with the same code therefore share one
    // PendingIntent, and FLAG_UPDATE_CURRENT swaps in the newest extras. Blank ids are skipped, as
    // in the key and the extras ("".hashCode() is the fallback's 0).
    val rCode = when {
        !chatMessageId.isNullOrBlank()   -> chatMessageId.hashCode()
        !postId.isNullOrBlank()          -> postId.hashCode()
        !chatId.isNullOrBlank()          -> chatId.hashCode()
        !channelId.isNullOrBlank()       -> channelId.hashCode()
        !paymentId.isNullOrBlank()       -> paymentId.hashCode()
        !invoiceId.isNullOrBlank()       -> invoiceId.hashCode()
        !requestId.isNullOrBlank()       -> requestId.hashCode()
        !economicEventId.isNullOrBlank() -> economicEventId.hashCode()
        else                             -> 0
    }
    // From API 31 a PendingIntent must declare mutability. The extras are fixed here, so the
    // intent is made immutable.
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
    val pending = PendingIntent.getActivity(context, rCode, intent, flags)

    // Any non-blank caption turns the shown text into "Photo". The expanded style still shows the
    // full content.
    val finalBody = photoCaption?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { "Photo" }
        ?: content

    val style = NotificationCompat.BigTextStyle()
        .setBigContentTitle(senderName)
        .bigText(content)

    // 👇 show text immediately (no waiting)
    manager.notify(key, buildNotification(context, asAdmin, senderName, finalBody, pending, currentTime, style, senderImageBitmap))

    // 👇 if no image → done
    val senderImage = senderImageUrl?.trim()?.takeIf { it.isNotEmpty() }
    // With neither a photo caption nor a sender URL, the first post is final and no job is
    // returned.
    if (photoCaption.isNullOrBlank() && senderImage == null) return null

    // 👇 only now use coroutine (background only)
    return ioScope.launch {

        // The badge is added only to a loaded avatar. When the URL fails, the default
        // senderImageBitmap is used instead.
        val finalSenderImage =
            senderImage?.let { loadCircularAvatar(context, it) }
                ?.let { if (withBadge) addBadge(context, it) else it }
                ?: senderImageBitmap      // already has default avatar

        // The trimmed caption is what is passed to loadPreviewImage. A null result keeps the text
        // style.
        val finalPhoto = photoCaption
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { loadPreviewImage(context, it) }

        val finalStyle: NotificationCompat.Style =
            finalPhoto?.let { NotificationCompat.BigPictureStyle().bigPicture(it) }
                ?: NotificationCompat.BigTextStyle()
                    .setBigContentTitle(senderName)
                    .bigText(content)

        // Reuses key, pending and currentTime, so this replaces the first notification in place
        // rather than adding a second one.
        manager.notify(
            key,
            buildNotification(
                context,
                asAdmin,
                senderName,
                finalBody,
                pending,
                currentTime,
                finalStyle,
                finalSenderImage
            )
        )
    }
}
