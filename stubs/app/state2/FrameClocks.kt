// Stand-in: the MonotonicFrameClock accessor under the readable holder app.state2.FrameClocks (see x2.z0_2).
package app.state2

import kotlin.coroutines.CoroutineContext

object FrameClocks {
    @JvmStatic fun of(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
    @JvmStatic fun get(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
    @JvmStatic fun frameClockOf(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
}
