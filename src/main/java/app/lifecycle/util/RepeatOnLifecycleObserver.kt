package app.lifecycle.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The observer repeatOnLifecycle() registers while it waits: it resumes the waiting coroutine once
 * the lifecycle is at least STARTED (the caller removes it afterwards).
 */
class RepeatOnLifecycleObserver(private val continuation: CancellableContinuation<Unit>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
