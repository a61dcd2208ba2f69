// Stand-in: SnapshotStateSet (mutableStateSetOf) under the minified name j3.d0_2; every read and
// write goes to a real SnapshotStateSet, so composition observes it. Kotlin files that name it without
// type arguments import bare.J3 as j3.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateSet

open class d0_2<T>(@JvmField val real: SnapshotStateSet<T> = SnapshotStateSet()) : MutableSet<T> by real {
    override fun equals(other: Any?) = real == other
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
