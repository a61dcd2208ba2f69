package screens

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.security.MessageDigest

/**
 * The cache copy of the file at [url], saved as [name]: one folder per url (hashed), the layout
 * channel file downloads use (cache/channel_files, shared by the FileProvider).
 */
fun cachedFileFor(context: Context, name: String, url: String): File {
    val key = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
        .joinToString("") { "%02x".format(it) }.take(32)
    return File(File(context.cacheDir, "channel_files/$key"), name.replace(Regex("[\\\\/:*?\"<>|]+"), "_").ifBlank { "file" })
}

/** The complete cache copy of [url], or null when it was not downloaded yet. */
fun findCachedFile(context: Context, name: String, url: String): File? =
    cachedFileFor(context, name, url).takeIf { it.isFile && it.length() > 0L }

/** Width over height of the image at [uri] as shown (EXIF rotation applied), or null when it cannot be read. */
fun readAspectRatio(context: Context, uri: Uri): Float? = runCatching {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    val width = bounds.outWidth
    val height = bounds.outHeight
    if (width <= 0 || height <= 0) return@runCatching null
    val rotation = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
    if (rotation % 180 == 90) height.toFloat() / width else width.toFloat() / height
}.getOrNull()

/** Marks the aspect ratio as settled (the flag a preview waits for before it lays out). */
fun markRatioApplied(measured: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    (measured as MutableState<Boolean>).value = true
}
