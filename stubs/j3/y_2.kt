// Stand-in: SnapshotStateMap (mutableStateMapOf) under the minified name j3.y_2; every read and
// write goes to a real SnapshotStateMap, so composition observes it. Kotlin files that name it without
// type arguments import bare.J3 as j3.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateMap

open class y_2<K, V>(@JvmField val real: SnapshotStateMap<K, V> = SnapshotStateMap()) : MutableMap<K, V> by real {
    override fun equals(other: Any?) = real == other
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
