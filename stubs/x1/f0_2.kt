// Stand-in: foundation's LazyLayoutMeasurePolicy under the minified name x1.f0_2.
package x1

typealias f0_2 = androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
