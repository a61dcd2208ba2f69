// Stand-in: animation's ExitTransition under the minified name k1.r0_2 (a Java-visible type); holds the real
// ExitTransition, and a(other) is `plus`.
package k1

import androidx.compose.animation.ExitTransition

open class r0_2(@JvmField val real: ExitTransition) {
    /** this + other. */
    fun a(other: r0_2): r0_2 = r0_2(real + other.real)

    /** this + other (Kotlin callers). */
    operator fun plus(other: r0_2): r0_2 = a(other)

    /** The companion is ExitTransition.None too (callers use the type's name as the value). */
    companion object : r0_2(ExitTransition.None) {
        /** ExitTransition.None. */
        @JvmField val b: r0_2 = r0_2(ExitTransition.None)
    }

    override fun equals(other: Any?) = other is r0_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
