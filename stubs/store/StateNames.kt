// Stand-in: a thread-owned state under the readable names package store uses (LifecycleRegistryBase's
// runOnOwnerThread, an R8 pool member): StateHolder (its owner thread's id, the state, a dispatcher onto the owner),
// StateCall (a block on the holder's state, run by the dispatcher on the owner's thread).
package store

import java.util.concurrent.Callable

interface StateOwner {
    val threadId: Long
}

interface StateDispatcher {
    fun runAndWait(call: StateCall): Any?
}

interface StateHolder {
    val owner: StateOwner
    val state: Any?
    val dispatcher: StateDispatcher
}

/** [block] on the state of the holder that [registry] keeps ([kind] 1: its only form). */
class StateCall(@JvmField val kind: Int, private val block: (Any?) -> Any?, private val registry: androidx.lifecycle.LifecycleRegistryBase) : Callable<Any?> {
    override fun call(): Any? = block((registry.value as StateHolder).state)
}
