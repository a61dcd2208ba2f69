package app.media

import android.content.Context
import android.graphics.Bitmap

/** A notification's picture (ScopedTaskLambda kind 10): the round avatar at [url], null when it does not load. */
object NotificationImages {
    @JvmStatic
    suspend fun loadBitmap(context: Context, url: String): Bitmap? = loadCircularAvatar(context, url)
}
