// Stand-in: the R8 suspend-lambda pool app/story/ChatTaskLambda.kt, which is left out (~65 names of other parts:
// calls, security, payments, uploads), with its constructor forms and the case the build calls: kind 22, a video
// saved to the gallery (channels' ActionThunk). DELETE this file when ChatTaskLambda.kt comes in. Any other kind throws
// (story/SwitchLambda kind 0 launches kind 0, the viewer's profile load; nothing in the build constructs that one).
package app.story

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.signin.StartupLambda
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class ChatTaskLambda private constructor(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    private var firstArg: Any? = null
    private var secondArg: Any? = null
    private var thirdArg: Any? = null
    private var fourthArg: Any? = null
    private var fifthArg: Any? = null
    private var sixthArg: Any? = null

    /** The last four slots and the kind (chat's ActionThunk: kind 22 with the context fifth and the url sixth). */
    constructor(third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, kind: Int) : this(kind) {
        thirdArg = third
        fourthArg = fourth
        fifthArg = fifth
        sixthArg = sixth
    }

    /** The compiled suspend lambda's forms: the captures (the last ones of the six), a null continuation, the kind. */
    @Suppress("UNUSED_PARAMETER")
    constructor(fifth: Any?, sixth: Any?, completion: Continuation<*>?, kind: Int) : this(kind) {
        fifthArg = fifth
        sixthArg = sixth
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, completion: Continuation<*>?, kind: Int) : this(kind) {
        thirdArg = third
        fourthArg = fourth
        fifthArg = fifth
        sixthArg = sixth
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind) {
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
        fifthArg = fifth
        sixthArg = sixth
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            22 -> saveVideoToGallery()
            else -> throw UnsupportedOperationException("ChatTaskLambda kind $kind")
        }
    }

    /** The pool's kind 22, as written there: the video at a path or URL copied into the gallery's Movies. */
    private suspend fun saveVideoToGallery() {
        val ctx = fifthArg as Context
        var uri: Uri? = null
        try {
            val fileName = "Quillbay_" + System.currentTimeMillis() + ".mp4"
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // On Android Q and later the entry is marked pending while it is written and released
            // at the end, so other apps do not see a partial video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Quillbay")
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
            }
            val resolver = ctx.contentResolver
            val inserted = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("MediaStore insert failed")
            // The uri is kept before any bytes are written so the catch block can delete the entry
            // if copying fails.
            uri = inserted
            val outStream = resolver.openOutputStream(inserted) ?: throw IOException("OutputStream null")
            outStream.use { output ->
                val src = sixthArg as String
                val source = File(src)
                // A local file path is copied directly; anything else is opened as a URL.
                val input = if (source.isFile) FileInputStream(source) else URL(src).openStream()
                input.use { it.copyTo(output) }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                resolver.update(inserted, contentValues, null, null)
            }
            withContext(Dispatchers.Main) { StartupLambda(ctx, 3).invoke(this) }
        } catch (e: Exception) {
            // Remove the half-written entry before reporting the failure.
            if (uri != null) {
                ctx.contentResolver.delete(uri, null, null)
            }
            withContext(Dispatchers.Main) { StartupLambda(ctx, 4).invoke(this) }
        }
    }
}
