// Stand-in: SnapshotStateList (mutableStateListOf) under the minified name j3.v_2; every read and
// write goes to a real SnapshotStateList, so composition observes it. Kotlin files that name it without
// type arguments import bare.J3 as j3.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateList

open class v_2<T>(@JvmField val real: SnapshotStateList<T> = SnapshotStateList()) : MutableList<T> by real {
    override fun equals(other: Any?) = real == other
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
