package app.story

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes the picture at [uri] (AppTaskContinuation kind 15 runs it on the IO dispatcher); null when it
 * cannot be opened or decoded, which the caller shows as a failed load.
 */
class UriBitmapTask(
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = runCatching {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
