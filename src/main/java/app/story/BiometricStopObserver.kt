/*
 * Reacts to lifecycle events in one of two modes, chosen by which constructor ran: the first
 * constructor sets mode 1 and the second sets mode 0. The Any? fields hold different types in each
 * mode, and onStateChanged casts them back, so each field must be read with the cast that belongs
 * to its mode. In mode 0, resume sets primaryState to true and calls refreshMediaAccess, and stop
 * sets it to false and calls unregisterMediaObserver. In the other mode, pause and stop stop
 * playback and reset the timed value and the state holders, and stop also clears resetState, the
 * prompt and extraFlagState.
 */
package app.story

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.TimedValue
import app.ui.UnlockSoundPlayer
import kotlin.jvm.internal.Ref
import bare.X2 as x2

class BiometricStopObserver : LifecycleEventObserver {
    /**
     * The value 0 picks the media path and any other value picks the playback reset path; it is
     * fixed when the object is built.
     */
    val mode: Int
    val host: Any?
    val tracker: Any?
    val primaryState: x2.c1_2
    val flagState: x2.c1_2
    val textState: x2.c1_2
    val resolverOrState: Any?
    val observerOrPromptState: Any?
    val extraFlagState: Any?

    constructor(
        player: UnlockSoundPlayer?,
        timedValue: TimedValue,
        primaryState: x2.c1_2,
        flagState: x2.c1_2,
        textState: x2.c1_2,
        resolverOrState: x2.c1_2,
        observerOrPromptState: x2.c1_2,
        extraFlagState: x2.c1_2,
    ) {
        mode = 1
        this.host = player
        this.tracker = timedValue
        this.primaryState = primaryState
        this.flagState = flagState
        this.textState = textState
        this.resolverOrState = resolverOrState
        this.observerOrPromptState = observerOrPromptState
        this.extraFlagState = extraFlagState
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (mode) {
            0 -> {
                val context = host as Context
                val registered = tracker as Ref.BooleanRef
                val resolver = resolverOrState as ContentResolver
                val observer = observerOrPromptState as SettingObserver
                // This field is cast to x2.i1_2 here, while the other mode reads the same field as
                // x2.c1_2.
                val counterState = extraFlagState as x2.i1_2
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        primaryState.value = true
                        refreshMediaAccess(context, flagState, textState, registered, resolver, observer, counterState)
                    }

                    Lifecycle.Event.ON_STOP -> {
                        primaryState.value = false
                        unregisterMediaObserver(registered, resolver, observer)
                    }

                    else -> Unit
                }
            }

            else -> {
                val player = host as UnlockSoundPlayer?
                val timedValue = tracker as TimedValue
                val resetState = resolverOrState as x2.c1_2
                val promptState = observerOrPromptState as x2.c1_2
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        // On pause, the reset runs only when primaryState holds a non-null Long,
                        // so a pause with nothing stored changes nothing; on stop, the same steps
                        // run every time.
                        if ((primaryState.value as Long?) != null) {
                            // The player may be null, and then only the stored values are reset.
                            player?.stopPlayback()
                            // Each reset adds one to millis, so 41 becomes 42, and it sets
                            // optionalMillis to null before the state holders are cleared.
                            timedValue.millis += 1L
                            timedValue.optionalMillis = null
                            primaryState.value = null
                            flagState.value = false
                            textState.value = ""
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        player?.stopPlayback()
                        timedValue.millis += 1L
                        timedValue.optionalMillis = null
                        primaryState.value = null
                        flagState.value = false
                        textState.value = ""
                        resetState.value = null
                        // Cancel a biometric prompt that is still showing
                        (promptState.value as s.s_2?)?.a
                            ?.A("androidx.biometric.BiometricFragment")
                            ?.let { (it as s.o_2?)?.N(3) }
                        // This is cleared only after the lookup above, which reads
                        // promptState.value; clearing it first would leave the lookup nothing to
                        // find.
                        promptState.value = null
                        (extraFlagState as x2.c1_2).value = false
                    }

                    else -> Unit
                }
            }
        }
    }

    constructor(
        primaryState: x2.c1_2,
        context: Context,
        effectScope: x2.k0_2,
        flagState: x2.c1_2,
        textState: x2.c1_2,
        registered: Ref.BooleanRef,
        resolver: ContentResolver,
        observer: SettingObserver,
        counterState: x2.i1_2,
    ) {
        mode = 0
        this.primaryState = primaryState
        this.host = context
        this.flagState = flagState
        this.textState = textState
        this.tracker = registered
        this.resolverOrState = resolver
        this.observerOrPromptState = observer
        this.extraFlagState = counterState
    }
}
