package app.lifecycle.util

import androidx.lifecycle.p_2
import androidx.lifecycle.q_2
import androidx.lifecycle.w_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.lifecycle.a
import androidx.lifecycle.t
import androidx.lifecycle.u
import androidx.lifecycle.y

/**
 * Suspends until this lifecycle is at least [p_2.STARTED] and returns at once if it already is.
 * The observer registered while waiting is removed afterwards, also when the wait fails or is cancelled.
 */
suspend fun q_2.repeatOnLifecycle() {
    // The observer is only registered when the lifecycle is not yet STARTED, so the fast path
    // leaves nothing to remove.
    if (this.u().a(p_2.STARTED)) {
        return
    }

    // This is held outside the suspend block so the finally clause can reach the observer. It
    // stays null if the block never ran.
    val observerReference = Ref.ObjectRef<w_2?>()
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val observer: w_2 = RepeatOnLifecycleObserver(cont)
            observerReference.element = observer
            t(observer)
        }
    } finally {
        val observer = observerReference.element
        if (observer != null) {
            y(observer)
        }
    }
}
