package app.bringintoview

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A pool of image-load blocks selected by [kind] (R8 merged them under one name; the null completion is
 * the lowered form's continuation slot). Only the kind that first-commit code constructs is here:
 * 8: app.chat.WallpaperLoader's preload: runs the built Coil request ([request], qa.i_2) on the loader
 *    ([loader], fa.l) and waits for it, so the result lands in Coil's caches; the result itself is not
 *    used (the loader runs the loads one after another inside coroutineScope).
 */
class ImageFetchTask(
    private val request: Any?,
    private val loader: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> (loader as fa.l).loader.execute((request as qa.i_2).request)
            else -> throw UnsupportedOperationException("ImageFetchTask($kind) is not joined")
        }
    }
}
