/*
 * Reacts to lifecycle events in one of three ways chosen by mode, casting its three slots to
 * whatever that mode needs. Mode 0 pauses and resumes a player, mode 1 prepares and stops secure
 * chat recovery for an account, and any other mode creates a callback when the owner starts and
 * cancels it when the owner stops.
 */
package app.story

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LifecycleStateObserver(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                val player = first as app.player.Dispatcher
                val wasPausedByLifecycle = second as app.state2.MutableState<Boolean>
                val restorePlayAfterPause: app.state2.ReadableState<Boolean> =
                    third as app.state2.MutableState<Boolean>
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Resume sets this flag to true and sets play-when-ready to the opposite
                        // of restorePlayAfterPause. Pause and stop set the flag to false, so it is
                        // true only between a resume and the next pause or stop.
                        wasPausedByLifecycle.value = true
                        (player as app.player.ExoPlayerImpl).setPlayWhenReady(!(restorePlayAfterPause.value))
                    }
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        wasPausedByLifecycle.value = false
                        (player as app.playback.PlaybackControls).pause()
                    }
                    else -> {}
                }
            }
            1 -> {
                val ownerUid = first as String
                val scope = second as CoroutineScope
                val context = third as Context
                // A blank uid ignores every event, so nothing is prepared or stopped for it.
                if (ownerUid.isBlank()) return
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val current = app.backup.SecureChatRecovery.state.value
                        // Prepare again unless this account is already being prepared or prepared.
                        if (current.uid != ownerUid ||
                            current.phase == app.backup.AccountStatus.IDLE ||
                            current.phase == app.backup.AccountStatus.PREPARATION_FAILED
                        ) {
                            // For example, a state for a different uid triggers prepare even when
                            // its phase is not IDLE. The same uid in any phase other than IDLE or
                            // PREPARATION_FAILED is left alone.
                            scope.launch { app.backup.SecureChatRecovery.prepare(context, ownerUid) }
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        app.backup.SecureChatRecovery.stop(context, ownerUid)
                    }
                    else -> {}
                }
            }
            else -> {
                val scope = first as ui.lifecycle.ProducerScope2
                val callbackRef = second as Ref.ObjectRef<Any?>
                val block = third as (ui.lifecycle.ProducerScope2) -> Any?
                when (event) {
                    // Start replaces the held callback with a new one from block. Stop cancels it
                    // and clears the reference, so a second stop without a new start does nothing.
                    Lifecycle.Event.ON_START -> callbackRef.element = block.invoke(scope)
                    Lifecycle.Event.ON_STOP -> {
                        (callbackRef.element as app.prefs.StateCallback?)?.onCancel()
                        callbackRef.element = null
                    }
                    else -> {}
                }
            }
        }
    }
}
