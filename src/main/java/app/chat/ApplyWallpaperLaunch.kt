package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ApplyWallpaperCoroutine in the form its launchers build it (arguments, then the unused
 * continuation): the block runs the first commit's ApplyWallpaperCoroutine.
 */
internal fun ApplyWallpaperCoroutine(
    context: Context,
    source: String,
    target: String,
    forLockScreen: Boolean,
    blurAmount: Float,
    wallpaperId: String,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    ApplyWallpaperCoroutine(context, source, target, forLockScreen, blurAmount, wallpaperId).run()
}
