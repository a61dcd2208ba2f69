// Stand-in: animation-core's TweenSpec under the minified name l1.r1_2 (the type of tween(..)); hands every call
// on to the real TweenSpec. Not generic, as its callers name it: a tween animates any type.
package l1

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.TweenSpec

class r1_2(@JvmField val real: TweenSpec<Any?>) : DurationBasedAnimationSpec<Any?> by real {
    override fun equals(other: Any?) = other is r1_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
