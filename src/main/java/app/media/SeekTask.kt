package app.media

import app.bitset.ChainedBitSet

/**
 * Runs a seek on the owner's executor. Kind 3: the owner is an app.bitset.ChainedBitSet, which forwards the offset
 * it last stored (so a later seek that lands first wins).
 */
class SeekTask(private val target: Any?, private val offset: Long, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as ChainedBitSet).seekToOffset()
            else -> throw IllegalStateException("SeekTask kind $kind")
        }
    }
}
