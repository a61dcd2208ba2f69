// Stand-in: foundation's LazyItemScope under the minified name v1.c_2; hands every call on to the real item
// scope. The item adapters of v1.j_2 give lowered item content a c_2 (also a lazy.LazyItemScope, as Java names it).
package v1

import androidx.compose.foundation.lazy.LazyItemScope

interface c_2 : LazyItemScope, lazy.LazyItemScope, app.lazy.LazyItemScope {
    companion object {
        /** The real item scope as a c_2. */
        @JvmStatic fun of(real: LazyItemScope): c_2 = real as? c_2 ?: Scope(real)
    }

    private class Scope(val real: LazyItemScope) : c_2, LazyItemScope by real {
        override fun equals(other: Any?) = other is Scope && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
