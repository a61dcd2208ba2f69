// Stand-in: the runtime's snapshot MutableState implementation under the minified name x2.l1_2, the
// type mutableStateOf (x2.j_2.s) gives; callers use it without a type argument. MutableStateJoin is the
// same with a type argument, for the readable mutableStateOf holders. Both hold a real state from
// androidx.compose.runtime.mutableStateOf and hand every read and write on to it, so snapshot reads,
// writes and recomposition are the runtime's own.
package x2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

open class MutableStateJoin<T>(@JvmField val real: MutableState<T>) : x2.MutableState<T> {
    constructor(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()) :
        this(mutableStateOf(value, policy))

    override var value: T
        get() = real.value
        set(v) { real.value = v }

    override fun component1(): T = real.component1()
    override fun component2(): (T) -> Unit = real.component2()
    override fun toString() = "MutableState(value=${real.value})"
}

class l1_2(value: Any?) : MutableStateJoin<Any?>(value)
