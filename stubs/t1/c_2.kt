// Stand-in: foundation-layout's Arrangement.Horizontal under the minified name t1.c_2. An arrangement of this
// type hands every call on to a real Arrangement.Horizontal.
package t1

import androidx.compose.foundation.layout.Arrangement

interface c_2 : Arrangement.Horizontal {
    companion object {
        /** The real horizontal arrangement as a c_2. */
        @JvmStatic fun of(real: Arrangement.Horizontal): c_2 = real as? c_2 ?: Horizontal(real)

        /** WindowInsetsHolder.current(composer), which R8 put in this class's companion too (see WindowInsetsHolder.kt). */
        @JvmStatic fun e(composer: androidx.compose.runtime.Composer): WindowInsetsHolder = WindowInsetsHolder.current(composer)
    }

    private class Horizontal(val real: Arrangement.Horizontal) : c_2, Arrangement.Horizontal by real {
        override fun equals(other: Any?) = other is Horizontal && other.real == real
        override fun hashCode() = real.hashCode()
        override fun toString() = real.toString()
    }
}
