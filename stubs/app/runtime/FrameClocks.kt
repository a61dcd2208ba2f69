// Stand-in: the MonotonicFrameClock accessor under the readable holder app.runtime.FrameClocks (see x2.z0_2).
package app.runtime

import kotlin.coroutines.CoroutineContext

object FrameClocks {
    @JvmStatic fun of(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
}
