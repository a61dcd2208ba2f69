// Stand-in: the MonotonicFrameClock accessor under the readable holder app.state2.Dispatchers2 (see x2.z0_2).
package app.state2

import kotlin.coroutines.CoroutineContext

object Dispatchers2 {
    @JvmStatic fun forContext(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
    @JvmStatic fun of(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
    @JvmStatic fun frameClock(context: CoroutineContext): x2.z0_2 = x2.z0_2.a(context)
}
