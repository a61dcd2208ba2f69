/*
 * Turns back-gesture callbacks into a Flow of BackEvent values that collector consumes in a
 * coroutine on scope. onBackStarted opens a fresh channel and job, and onBackProgressed feeds
 * events into it. onBackCompleted closes the channel so the flow ends normally, while
 * onBackCancelled cancels both and clears state. pendingRelease ties a started gesture to its
 * completion.
 */
package app.prefs

import app.backpress.BackCallback
import app.backpress.BackEvent
import app.navigation.BackPressCallback
import com.google.android.gms.internal.firebase_auth_api.OnBackCallbackBase
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class PredictiveBackCallback(
    val scope: CoroutineScope,
    handlerInfo: PredictiveBackHandlerInfo
) : OnBackCallbackBase(handlerInfo) {

    private var channel: Channel<BackEvent>? = null
    private var job: Job? = null
    // Set while a back gesture started by onBackStarted is still in progress
    private var pendingRelease = false
    var collector: suspend (Flow<BackEvent>) -> Unit = {}

    override fun onBackCancelled() {
        channel?.cancel(CancellationException("onBack cancelled"))
        job?.cancel()
        channel = null
        job = null
        pendingRelease = false
    }

    override fun onBackCompleted() {
        // A leftover channel not opened by onBackStarted is discarded, so completion starts from a
        // clean flow.
        if (channel != null && !pendingRelease) {
            onBackCancelled()
        }
        // A completion without a prior start still launches the collector, which then sees a flow
        // that closes at once with no events.
        if (channel == null) {
            pendingRelease = false
            channel = Channel(Channel.BUFFERED, BufferOverflow.SUSPEND)
            job = scope.launch {
                if (!isEnabled()) return@launch
                val collected = Ref.BooleanRef()
                collector(channel!!.consumeAsFlow().onCompletion { collected.element = true })
                // onCompletion runs only if collector actually collected the flow, so a collector
                // that ignores its argument fails this check.
                check(collected.element) { "You must collect the progress flow" }
            }
        }
        channel?.close()
        pendingRelease = false
    }

    override fun onBackProgressed(backEvent: BackEvent) {
        // trySend never suspends, so an event is dropped when the buffer is full or no open
        // channel exists.
        channel?.trySend(backEvent)
    }

    override fun onBackStarted() {
        onBackCancelled()
        if (super.isEnabled()) {
            pendingRelease = true
            channel = Channel(Channel.BUFFERED, BufferOverflow.SUSPEND)
            job = scope.launch {
                if (!isEnabled()) return@launch
                val collected = Ref.BooleanRef()
                collector(channel!!.consumeAsFlow().onCompletion { collected.element = true })
                check(collected.element) { "You must collect the progress flow" }
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        // Disabling after the job has finished clears the stale channel and job before both
        // callbacks are switched off.
        if (!enabled && super.isEnabled() && job?.isActive == false) {
            onBackCancelled()
        }
        (backCallback as BackCallback).setEnabled(enabled)
        (backPressCallback as BackPressCallback).setEnabled(enabled)
    }
}
