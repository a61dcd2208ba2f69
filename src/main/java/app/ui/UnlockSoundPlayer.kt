/*
 * Sets up a one-stream SoundPool for media playback, loads a raw sound when constructed and
 * records in loaded whether that load succeeded. stopPlayback stops the stream held in streamId,
 * unless released is set or no stream is held.
 */
package app.ui

import android.media.AudioAttributes
import android.media.SoundPool
import com.quatetix.messenger.R
import v6.p_2

class UnlockSoundPlayer(
    context: p_2
) {
    @Volatile
    @JvmField var loaded = false

    @Volatile
    @JvmField var released = false

    private var streamId = 0

    private val appContext = context.applicationContext
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * This init block runs before the soundId initializer below, so the listener is registered
     * before the load starts.
     */
    init {
        soundPool.setOnLoadCompleteListener { _, _, status -> loaded = status == 0 }
    }

    private val soundId = soundPool.load(appContext, R.raw.unlock_latch, 1)

    fun stopPlayback() {
        if (released || streamId == 0) return
        // runCatching swallows any exception from stop, and streamId is cleared either way.
        runCatching { soundPool.stop(streamId) }
        streamId = 0
    }
}
