// Stand-in: foundation-layout's Arrangement.HorizontalOrVertical under the minified name t1.h_2 (Center,
// the Space* arrangements, spacedBy); hands every call on to the real arrangement. It is both a c_2 and an e_2.
package t1

import androidx.compose.foundation.layout.Arrangement

class h_2(@JvmField val real: Arrangement.HorizontalOrVertical) : c_2, e_2, Arrangement.HorizontalOrVertical by real {
    override fun equals(other: Any?) = other is h_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
