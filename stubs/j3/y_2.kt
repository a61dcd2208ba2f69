// Stand-in: SnapshotStateMap (mutableStateMapOf) under the minified name j3.y_2 (callers use it without type arguments); every read and
// write goes to a real SnapshotStateMap, so composition observes it.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateMap

open class y_2(@JvmField val real: SnapshotStateMap<Any?, Any?> = SnapshotStateMap()) : MutableMap<Any?, Any?> by real {
    override fun equals(other: Any?) = real == other
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
