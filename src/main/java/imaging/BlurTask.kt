package imaging

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/**
 * A blurred copy of a bitmap, built off the main thread. Kind 6 (AppTaskContinuation case 20, the backdrop that
 * is blurred once per source): the source scaled down to a sixteenth of its size and back up with filtering,
 * which spreads every pixel over its neighbours; the source itself is left as it is.
 */
class BlurTask(
    private val source: Bitmap,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind != 6) throw UnsupportedOperationException("BlurTask($kind) is not joined")
        val small = Bitmap.createScaledBitmap(source, maxOf(1, source.width / 16), maxOf(1, source.height / 16), true)
        return Bitmap.createScaledBitmap(small, source.width, source.height, true)
    }
}
