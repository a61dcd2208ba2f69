// Stand-in: animation-core's Easing under the minified name l1.s_2; c(fraction) is transform(fraction).
package l1

import androidx.compose.animation.core.Easing

fun interface s_2 : Easing {
    /** transform(fraction). */
    fun c(fraction: Float): Float = transform(fraction)

    /** Kotlin callers read x_2.a both as a field and as a getter call, a(): the easing itself. */
    operator fun invoke(): s_2 = this

    companion object {
        /** The real easing as an s_2. */
        @JvmStatic fun of(real: Easing): s_2 = real as? s_2 ?: s_2 { real.transform(it) }
    }
}
