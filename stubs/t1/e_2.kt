// Stand-in: foundation-layout's Arrangement.Vertical under the minified name t1.e_2. An arrangement of this
// type hands every call on to a real Arrangement.Vertical.
package t1

import androidx.compose.foundation.layout.Arrangement

interface e_2 : Arrangement.Vertical {
    companion object {
        /** The real vertical arrangement as an e_2. */
        @JvmStatic fun of(real: Arrangement.Vertical): e_2 = real as? e_2 ?: Vertical(real)
    }

    private class Vertical(val real: Arrangement.Vertical) : e_2, Arrangement.Vertical by real {
        override fun equals(other: Any?) = other is Vertical && other.real == real
        override fun hashCode() = real.hashCode()
        override fun toString() = real.toString()
    }
}
