// Stand-in: the MonotonicFrameClock accessor under the minified name x2.z0_2: a(context) is the
// context's frame clock, n(onFrame) is withFrameNanos.
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package x2

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

class z0_2(@JvmField val clock: MonotonicFrameClock) {
    suspend fun <R> n(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)

    companion object {
        @JvmStatic
        fun a(context: CoroutineContext): z0_2 = z0_2(context.monotonicFrameClock)
    }
}
