/*
 * A Runnable that reposts itself on its Handler, polling the transformer and forwarding progress;
 * the early return at the top of run is the only way the loop stops.
 */
package app.story

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Polls the transformer's progress every 100 ms while the continuation is active and the
 * job is not finished, reporting it as a fraction between 0 and 1.
 */
class ProgressPoller(
    private val continuation: CancellableContinuation<*>,
    private val finished: Ref.BooleanRef,
    private val handler: Handler,
    private val transformerRef: Ref.ObjectRef<*>,
    private val progressHolder: k9.q0_2,
    private val onProgress: (Float) -> Unit
) : Runnable {
    override fun run() {
        if (!continuation.isActive || finished.element) return
        // Any exception in here, including the uninitialized and wrong-thread errors, is
        // swallowed, and the next poll is still scheduled.
        runCatching {
            val transformer = transformerRef.element as k9.a1_2?
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property transformer has not been initialized"
                )
            if (Looper.myLooper() != transformer.h) {
                error("Transformer is accessed on the wrong thread.")
            }
            val transformerInternal = transformer.k
            // Stays 0 when k is null or its v is set, so that tick reports nothing.
            var transformerState = 0
            if (transformerInternal != null && !transformerInternal.v) {
                transformerInternal.d()
                transformerInternal.i.a(
                    4,
                    progressHolder
                ).b()
                transformerInternal.p.d()
                transformerInternal.p.e()
                transformerState = transformerInternal.t
            }
            if (transformerState == 2) {
                // progressHolder.a is read as a percentage: 45 reports 0.45, and 130 is clamped to
                // 1.0.
                onProgress((progressHolder.a.toFloat() / 100f).coerceIn(0f, 1f))
            }
        }
        handler.postDelayed(this, 100)
    }
}
