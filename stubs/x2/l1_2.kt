// Stand-in: the runtime's snapshot MutableState implementation under the minified name x2.l1_2. Holds a
// real state from androidx.compose.runtime.mutableStateOf and hands every read and write on to it, so
// snapshot reads, writes and recomposition are the runtime's own.
package x2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

open class l1_2<T>(@JvmField val real: MutableState<T>) : c1_2<T> {
    constructor(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()) :
        this(mutableStateOf(value, policy))

    override var value: T
        get() = real.value
        set(v) { real.value = v }

    override fun component1(): T = real.component1()
    override fun component2(): (T) -> Unit = real.component2()
    override fun toString() = "MutableState(value=${real.value})"
}
