/*
 * Loads up to three short sounds into a SoundPool and plays them on request. Requests made before
 * a sound finishes loading are queued for later. Load results arrive on the pool's listener, which
 * records the loaded id and flushes the queue for that sound. The play methods check the same
 * flags under one lock, so each request either plays at once or is left for the listener to
 * replay. release stops further playback and frees the pool only once.
 */
package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.quatetix.messenger.R

class SoundPlayer(context: Context, allowReceive: Boolean = true, allowTyping: Boolean = false) {
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(3)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    /**
     * Ids the pool reported loaded, recorded even if load() has not yet returned them into the id
     * fields.
     */
    @JvmField val loadedIds = mutableSetOf<Int>()
    @JvmField val lock = Any()
    @JvmField var released = false
    /**
     * Early sent and receive requests are counted and capped at 8 each, while typing keeps at most
     * one pending play.
     */
    @JvmField var sentQueued = 0
    @JvmField var receiveQueued = 0
    @JvmField var typingPending = false

    @JvmField val sentSoundId: Int
    @JvmField val receiveSoundId: Int?
    @JvmField val typingSoundId: Int?
    @JvmField var sentLoaded = false
    @JvmField var receiveLoaded = false
    @JvmField var typingLoaded = false

    init {
        // The listener is set before any load() call, so no completion is missed, and only status
        // 0 counts as loaded.
        soundPool.setOnLoadCompleteListener { _, id, status ->
            if (status == 0) {
                synchronized(lock) {
                    loadedIds += id
                    // After release the id is still recorded, but no queued sound is played.
                    if (released) return@synchronized
                    when (id) {
                        sentSoundId -> {
                            sentLoaded = true
                            repeat(sentQueued) { playSound(1f, sentSoundId) }
                            sentQueued = 0
                        }
                        receiveSoundId -> {
                            receiveLoaded = true
                            repeat(receiveQueued) {
                                playSound(1f, receiveSoundId ?: return@repeat)
                            }
                            receiveQueued = 0
                        }
                        typingSoundId -> {
                            val pending = typingPending
                            typingLoaded = true
                            typingPending = false
                            if (pending) playSound(0.28f, typingSoundId ?: return@synchronized)
                        }
                    }
                }
            }
        }

        sentSoundId = soundPool.load(context, R.raw.sentmessage_1, 1)
        receiveSoundId = if (allowReceive) soundPool.load(context, R.raw.receivemessage_1, 1) else null
        typingSoundId = if (allowTyping) soundPool.load(context, R.raw.typingindicator_1, 1) else null
        // A completion can arrive before load() has assigned the id field, and then the listener's
        // when cannot match it. This re-check against loadedIds catches that case.
        synchronized(lock) {
            sentLoaded = sentSoundId > 0 && loadedIds.contains(sentSoundId)
            receiveLoaded = receiveSoundId != null && loadedIds.contains(receiveSoundId)
            typingLoaded = typingSoundId != null && loadedIds.contains(typingSoundId)
        }
    }

    fun playSound(volume: Float, soundId: Int) {
        // Ids of zero or below are ignored.
        if (soundId <= 0) return
        // A volume of 1.3 becomes 1.0, applied to both channels with priority 1, no loop and
        // normal rate.
        val v = volume.coerceIn(0f, 1f)
        soundPool.play(soundId, v, v, 1, 0, 1f)
    }

    fun playReceive() {
        val id = receiveSoundId ?: return
        val shouldPlay: Boolean
        synchronized(lock) {
            if (released) return
            // Checking loadedIds also covers a completion that arrived without setting the flag,
            // and it sets the flag for next time.
            shouldPlay = receiveLoaded || loadedIds.contains(id)
            // A ninth early call is dropped because of the cap.
            if (!shouldPlay) receiveQueued = (receiveQueued + 1).coerceAtMost(8)
            else receiveLoaded = true
        }
        // Playback happens outside the lock, so the pool call never holds it.
        if (shouldPlay) playSound(1f, id)
    }

    fun playSent() {
        val shouldPlay: Boolean
        synchronized(lock) {
            if (released) return
            shouldPlay = sentLoaded || loadedIds.contains(sentSoundId)
            if (!shouldPlay) sentQueued = (sentQueued + 1).coerceAtMost(8)
            else sentLoaded = true
        }
        if (shouldPlay) playSound(1f, sentSoundId)
    }

    fun playTyping() {
        val id = typingSoundId ?: return
        val shouldPlay: Boolean
        synchronized(lock) {
            if (released) return
            shouldPlay = typingLoaded || loadedIds.contains(id)
            if (!shouldPlay) typingPending = true
            else typingLoaded = true
        }
        if (shouldPlay) playSound(0.28f, id)
    }

    fun release() {
        val shouldRelease: Boolean
        synchronized(lock) {
            // A repeat call sees released already set and does not free the pool a second time.
            shouldRelease = !released
            if (shouldRelease) {
                released = true
                sentQueued = 0
                receiveQueued = 0
                typingPending = false
            }
        }
        if (shouldRelease) soundPool.release()
    }
}
