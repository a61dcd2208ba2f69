// Stand-in: CompositionLocalMap under the minified name x2.s1_2; wraps the real map and is itself one.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package x2

import androidx.compose.runtime.CompositionLocalMap

class s1_2(@JvmField val real: CompositionLocalMap) : CompositionLocalMap by real,
    app.state2.LocalScopeMap, app.state2.LocalValueMap, runtime.LocalsMap, state.LocalValueMap {
    override fun equals(other: Any?) = other is s1_2 && other.real == real || other == real
    override fun hashCode() = real.hashCode()
}
