// Stand-in: foundation's LazyGridItemScope under the minified name w1.i_2; hands every call on to the real
// grid item scope. The item adapter of w1.f_2 gives lowered item content an i_2.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package w1

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

interface i_2 : LazyGridItemScope {
    companion object {
        /** The real grid item scope as an i_2. */
        @JvmStatic fun of(real: LazyGridItemScope): i_2 = real as? i_2 ?: Scope(real)
    }

    private class Scope(val real: LazyGridItemScope) : i_2, LazyGridItemScope by real {
        override fun equals(other: Any?) = other is Scope && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
