package result.listener

import app.bitset.ChainedBitSet
import app.task.RefreshWallpapersContinuation

/**
 * Hands a pair of values to a callback on the executor it is posted to. Kind 3: the owner is an
 * app.bitset.ChainedBitSet whose payload holds the callback.
 */
class DebugFlags(private val first: Int, private val second: Int, private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> ((target as ChainedBitSet).payload as RefreshWallpapersContinuation).callback.onPair(first, second)
            else -> throw IllegalStateException("DebugFlags kind $kind")
        }
    }
}
