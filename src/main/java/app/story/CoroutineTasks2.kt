package app.story

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import app.signin.StartupLambda
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The fullscreen viewer's image download (ActionThunk kind 9, launched on the IO dispatcher): the image at
 * [source] saved to the gallery as a JPEG, then "Saved to gallery" or "Failed to save image" told. Its steps
 * are CoroutineTasks.saveImageToGallery's (CoroutineTasks.kt, still out of the build: point this at it once it
 * comes in). The last argument is the compiled suspend lambda's completion.
 */
class CoroutineTasks2(
    private val source: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val file = File(source)
            // Anything that is not an existing file is opened as a URL.
            val bitmap = when {
                file.isFile -> BitmapFactory.decodeFile(file.absolutePath)
                else -> URL(source).openStream().use { BitmapFactory.decodeStream(it) }
            } ?: throw Exception("Bitmap decode failed")
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Orbela_" + System.currentTimeMillis() + ".jpg")
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // From API 29 the entry stays pending, hidden from other apps, until the JPEG is written.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Orbela")
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw Exception("MediaStore insert failed")
            (resolver.openOutputStream(uri) ?: throw Exception("OutputStream null")).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            withContext(Dispatchers.Main) { StartupLambda(context, 1).invoke(this) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { StartupLambda(context, 2).invoke(this) }
        }
    }
}
