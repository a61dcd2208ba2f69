package app.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.story.MediaLoader
import kotlinx.coroutines.CoroutineScope

/**
 * UriLoader2's mode-0 block, run on the IO dispatcher: the picture at [uri] decoded through the stories' loader
 * (MediaLoader's decode), null when it cannot be read.
 */
suspend fun CoroutineScope.MessengerSuspendLambda(context: Context, uri: Uri): Bitmap? =
    MediaLoader(context, uri, null, 1).invoke(this)
