package tasks

import android.media.ToneGenerator

/**
 * A delayed stop posted on the main looper. Kind 28: ends CallSoundPlayer's short ringback beep,
 * stopping and releasing its ToneGenerator once the beep has played.
 */
class ToneStopper(
    private val target: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                val tone = target as ToneGenerator
                // Each call wrapped separately: a generator already released by stopAll throws.
                runCatching { tone.stopTone() }
                runCatching { tone.release() }
            }
        }
    }
}
