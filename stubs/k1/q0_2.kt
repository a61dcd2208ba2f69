// Stand-in: animation's EnterTransition under the minified name k1.q0_2 (a Java-visible type); holds the real
// EnterTransition, and a(other) is `plus`; b (and the companion itself) is EnterTransition.None.
package k1

import androidx.compose.animation.EnterTransition

open class q0_2(@JvmField val real: EnterTransition) {
    /** this + other. */
    fun a(other: q0_2): q0_2 = q0_2(real + other.real)

    /** this + other (Kotlin callers). */
    operator fun plus(other: q0_2): q0_2 = a(other)

    /** EnterTransition.None; the companion is that transition too (callers use the type's name as the value). */
    companion object : q0_2(EnterTransition.None) {
        @JvmField val b: q0_2 = q0_2(EnterTransition.None)
    }

    override fun equals(other: Any?) = other is q0_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
