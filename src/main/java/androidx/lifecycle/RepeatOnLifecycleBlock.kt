/*
 * Runs a block tied to a lifecycle state and returns at once if the registry is already DESTROYED.
 * Otherwise it suspends and registers an observer, which is given the events into and out of the
 * state, a mutex, the job holder, the continuation and the block. Whether the suspension resumes
 * or is cancelled, the finally step cancels any stored job and unregisters the observer.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.repeatOnLifecycleBlock(registry: LifecycleRegistryBase, state: CompletionCallbacks, block: suspend CoroutineScope.() -> Unit) {
    if (registry.getCurrentState() == CompletionCallbacks.DESTROYED) {
        return
    }
    // Ref holders let the suspend lambda and the finally block share the job and the observer.
    val job = Ref.ObjectRef<Job?>()
    val observer = Ref.ObjectRef<CallManager3?>()
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            // Event that moves the lifecycle up into the state (by ordinal)
            val event = when (state.ordinal) {
                2 -> Event.ON_CREATE
                3 -> Event.ON_START
                4 -> Event.ON_RESUME
                else -> null
            }
            // Event that moves the lifecycle back down out of the state (by ordinal)
            val event1 = when (state.ordinal) {
                2 -> Event.ON_DESTROY
                3 -> Event.ON_STOP
                4 -> Event.ON_PAUSE
                else -> null
            }
            val lock = Mutex()
            val callManager3 = NotificationPostTask(event, job, this, event1, continuation, lock, block)
            // The observer is stored before it is registered, so the finally step can remove it
            // even if registration throws.
            observer.element = callManager3
            registry.addObserver(callManager3)
        }
    } finally {
        job.element?.cancel()
        observer.element?.let { registry.removeObserver(it) }
    }
}
