// Stand-in: foundation's LazyStaggeredGridIntervalContent under the minified name y1.d_2 (the same type).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y1

internal typealias d_2 = androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
