// Stand-in: foundation's scroll-animation internals under their minified names, as a scroll animation's frame
// block (story/SwitchLambda kind 4) reads them: p1.e3_2 = ScrollScope, p1.y1_2 = the scrolled object whose
// c(scope, delta) scrolls by delta and returns what it consumed (foundation keeps it internal: an interface with
// that member), p1.q1_2.a(x) = foundation's "zero-ish" test (|x| < 0.5 px).
package p1

import kotlin.math.abs

typealias e3_2 = androidx.compose.foundation.gestures.ScrollScope

interface y1_2 {
    fun c(scope: e3_2, delta: Float): Float
}

object q1_2 {
    @JvmStatic fun a(value: Float): Boolean = abs(value) < 0.5f
}
