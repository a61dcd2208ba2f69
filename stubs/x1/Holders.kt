// Stand-in: foundation's lazy-layout holders under their minified names in x1: a1_2 makes the
// LazySaveableStateHolder (an item's saveable state kept under the parent registry, with restored values),
// i0_2 is LazyLayoutNearestRangeState read as the State of the index range near the visible items.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x1

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

@Suppress("UNCHECKED_CAST")
fun a1_2(parentRegistry: SaveableStateRegistry?, restoredValues: Map<*, *>?, wrappedHolder: SaveableStateHolder): Any =
    LazySaveableStateHolder(parentRegistry, restoredValues as Map<String, List<Any?>>?, wrappedHolder)

typealias i0_2 = androidx.compose.runtime.State<IntRange>
