/*
 * Streams a downloaded story's media response into a new gallery entry, choosing the image or
 * video collection and the file extension from the story's MIME type. It is called as a function
 * with the HTTP response and an isActive check, which it polls before inserting, before every
 * buffer read and before publishing. The new entry's Uri is written into the shared ref as soon as
 * it exists. Any failure during the copy deletes the entry and rethrows the error.
 */
package app.story

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import okhttp3.Response

internal class CompleteListener(
    private val story: ChannelStory,
    private val contentResolver: ContentResolver,
    private val ref: Ref.ObjectRef<Uri?>,
    repo: ChannelStoryRepository,
) : Function2<Response, Function0<Boolean>, Unit> {
    override operator fun invoke(response: Response, isActive: Function0<Boolean>) {
        if (!isActive()) {
            throw CancellationException("Story save cancelled.")
        }
        val body = response.body ?: throw IOException("The story media was empty.")
        val mime = story.mimeType
        val isVideo = mime.startsWith("video/")
        val values = ContentValues()
        // Unlisted MIME types fall back by prefix, so "video/3gpp" gets mp4 and "image/avif" gets
        // jpg.
        val ext = when (mime) {
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "image/webp" -> "webp"
            "image/gif" -> "gif"
            "image/heic" -> "heic"
            "image/heif" -> "heif"
            "video/quicktime" -> "mov"
            "video/webm" -> "webm"
            "video/x-matroska" -> "mkv"
            else -> if (mime.startsWith("video/")) "mp4" else "jpg"
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Lumora_Story_${story.id}.$ext")
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime)
        // On API 29 and up the file goes under Movies/Lumora or Pictures/Lumora and stays pending,
        // hidden from other apps, until the flag is cleared after a verified copy.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES + "/Lumora" else Environment.DIRECTORY_PICTURES + "/Lumora")
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = contentResolver.insert(if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw IOException("Could not create the gallery file.")
        // This is set before copying, so the ref holds the Uri even if the copy later throws and
        // the entry is deleted.
        ref.element = uri
        try {
            var copied = 0L
            contentResolver.openOutputStream(uri, "w")?.use { out ->
                body.byteStream().use { input ->
                    val buf = ByteArray(65536)
                    while (true) {
                        if (!isActive()) {
                            throw CancellationException("Story save cancelled.")
                        }
                        val r = input.read(buf)
                        if (r < 0) break
                        copied += r
                        // Gallery writes are capped at 100 MB.
                        if (copied > 100L * 1024 * 1024) throw IOException("The story media is too large.")
                        out.write(buf, 0, r)
                    }
                }
            } ?: throw IOException("Could not write the gallery file.")
            val expected = story.sizeBytes
            // An empty copy always fails. A length mismatch fails only when sizeBytes is positive:
            // sizeBytes 0 accepts any nonempty length, while sizeBytes 5000 rejects 4999 copied
            // bytes.
            if (copied <= 0L || (expected > 0L && copied != expected)) {
                throw IOException("The story download was incomplete.")
            }
            if (!isActive()) {
                throw CancellationException("Story save cancelled.")
            }
            if (Build.VERSION.SDK_INT >= 29) {
                contentResolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            }
        } catch (throwable: Throwable) {
            // Deletion errors are swallowed, so the original throwable, including a
            // CancellationException, is the one that propagates.
            runCatching { contentResolver.delete(uri, null, null) }
            throw throwable
        }
        // Cancelled right after publishing: drop the saved file.
        if (!isActive()) {
            runCatching { contentResolver.delete(uri, null, null) }
        }
    }
}
