// Stand-in: the MonotonicFrameClock accessor under the minified name x2.z0_2: a(context) is the
// context's frame clock, n(onFrame) is withFrameNanos (also under the readable names awaitFrame,
// schedule and dispatch that app.state2.FrameClocks/Dispatchers2 callers use).
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package x2

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

class z0_2(@JvmField val clock: MonotonicFrameClock) {
    suspend fun <R> n(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
    suspend fun <R> awaitFrame(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
    suspend fun <R> schedule(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
    suspend fun <R> dispatch(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
    suspend fun <R> withFrame(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)

    companion object {
        @JvmStatic
        fun a(context: CoroutineContext): z0_2 = z0_2(context.monotonicFrameClock)
    }
}
