// Stand-in: SnapshotStateSet (mutableStateSetOf) under the minified name j3.d0_2 (callers use it without type arguments); every read and
// write goes to a real SnapshotStateSet, so composition observes it.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateSet

open class d0_2(@JvmField val real: SnapshotStateSet<Any?> = SnapshotStateSet()) : MutableSet<Any?> by real {
    override fun equals(other: Any?) = real == other
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
