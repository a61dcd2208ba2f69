/*
 * A suspend callback with two modes chosen by kind, coordinating three shared flags. In kind 0 it
 * runs the callback stored in onRetry only when groundingMetadata is false, raising that flag
 * first and awaiting the DelayAction step. Any other kind either resets the flags and notifies the
 * two collaborators, or raises onRetry. When savedStateHandle is already set, groundingMetadata is
 * also held for 650 ms.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import app.state2.c1_2

class DelayedFlagUpdater(
    val snapshot: Boolean,
    val toolCalls: Any?,
    val state: Any?,
    val savedStateHandle: c1_2<Boolean>,
    val groundingMetadata: c1_2<Boolean>,
    val onRetry: c1_2<Any>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            if (savedStateHandle.value && !snapshot && toolCalls as String? != null) {
                if (state as String? != null) {
                    if (!groundingMetadata.value) {
                        // Raising the flag before suspending makes a second invocation during the
                        // wait skip, so the callback fires once until another kind clears the
                        // flag.
                        groundingMetadata.value = true
                        // Wait for the next frame before running the callback.
                        x2.z0_2.a(currentCoroutineContext())
                            .n(DelayAction(4))
                        (onRetry.value as () -> Unit).invoke()
                    }
                }
            }
        } else {
            if (!snapshot) {
                savedStateHandle.value = true
                groundingMetadata.value = false
                onRetry.value = false
                val focusManager = toolCalls as q3.l
                (focusManager as q3.o_2).b(true)
                val actionCallback = state as m4.t2_2?
                if (actionCallback != null) {
                    (actionCallback as m4.r1_2).a()
                }
            } else if (!savedStateHandle.value) {
                onRetry.value = true
            } else {
                // groundingMetadata stays true for 650 ms and is cleared only after onRetry has
                // been set.
                groundingMetadata.value = true
                delay(650L)
                onRetry.value = true
                groundingMetadata.value = false
            }
        }
    }
}
