/*
 * Plays call sounds: a throttled short beep, the looped device ringtone, and a busy tone that runs
 * until stopped. Each play method first calls stopAll, so only one held player is live at a time.
 * All methods synchronize on the object because they share those fields, and any failure leaves
 * the matching field null.
 */
package app.call

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import tasks.ToneStopper

internal object CallSoundPlayer {
    private var tone: ToneGenerator? = null
    private var ringtone: Ringtone? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var ringbackTone: ToneGenerator? = null
    private var lastToneTimeMillis = 0L

    @Synchronized
    fun playRingbackTone(context: Application) {
        val now = System.currentTimeMillis()
        // Calls within 800 ms of the last accepted one return at once; after an accepted call at
        // 1000, a call at 1500 is dropped and one at 1900 plays.
        if (now - lastToneTimeMillis < 800) return
        lastToneTimeMillis = now
        stopAll()

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        val stopper = runCatching {
            val toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 82)
            val toneType = ToneGenerator.TONE_PROP_BEEP2
            toneGenerator.startTone(toneType, 220)
            toneGenerator
        }.getOrNull() ?: return

        ringbackTone = stopper
        // Kept in ringbackTone so stopAll can end it before the delayed ToneStopper runs on the
        // main looper 320 ms later.
        mainHandler.postDelayed(ToneStopper(stopper, 28), 320L)
    }

    @Synchronized
    fun startRingtone(context: Application) {
        stopAll()
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = runCatching {
            RingtoneManager.getRingtone(context, uri)?.apply {
                audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                // Looping is set only on API 28 and later, where the property exists; on older
                // devices the ringtone plays once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isLooping = true
                play()
            }
        }.getOrNull()
    }

    @Synchronized
    fun playBusyTone(context: Application) {
        stopAll()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        tone = runCatching {
            ToneGenerator(AudioManager.STREAM_VOICE_CALL, 92).apply {
                startTone(ToneGenerator.TONE_SUP_RINGTONE)
            }
        }.getOrNull()
    }

    @Synchronized
    fun stopAll() {
        // Each step is guarded on its own, so one throwing player does not stop the others from
        // being stopped and cleared.
        runCatching { tone?.stopTone() }
        runCatching { tone?.release() }
        tone = null
        runCatching { ringtone?.stop() }
        ringtone = null
        runCatching { ringbackTone?.stopTone() }
        runCatching { ringbackTone?.release() }
        ringbackTone = null
    }
}
