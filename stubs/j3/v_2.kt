// Stand-in: SnapshotStateList (mutableStateListOf) under the minified name j3.v_2 (callers use it without type arguments); every read and
// write goes to a real SnapshotStateList, so composition observes it.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateList

open class v_2(@JvmField val real: SnapshotStateList<Any?> = SnapshotStateList()) : MutableList<Any?> by real {
    override fun equals(other: Any?) = real == other
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
