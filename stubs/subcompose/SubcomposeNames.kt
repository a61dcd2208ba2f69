// Stand-in: Compose UI's SubcomposeLayoutState internals (LayoutNodeSubcompositionsState, internal to compose-ui) under
// the readable package subcompose, as app.runtime.MultiTask's copy of its paused precomposition reads them:
// PausableSlot = PausedPrecomposition (dispatchEvent = resume, apply, cancel, isReady = isComplete), SlotHandle =
// PrecomposedSlotHandle, SlotPolicy = SubcomposeSlotReusePolicy, SlotState = NodeState (its paused composition),
// SubcomposeState (the root node, slot ids to nodes, node states, finishing or cancelling a slot's composition).
package subcompose

typealias SlotHandle = androidx.compose.ui.layout.SubcomposeLayoutState.PrecomposedSlotHandle

typealias SlotPolicy = androidx.compose.ui.layout.SubcomposeSlotReusePolicy

interface PausableSlot {
    fun dispatchEvent(check: pausing.PauseCheck): Boolean
    fun apply(): SlotHandle
    fun cancel()
    fun isReady(): Boolean
}

abstract class PausedComposition {
    abstract fun isComplete(): Boolean
    abstract fun resume(check: pausing.PauseCheck): Boolean
}

abstract class SlotState {
    abstract val composition: PausedComposition?
}

abstract class SubcomposeState {
    abstract val root: Root
    abstract val slotNodes: Map<Any?, Any?>
    abstract val nodeStates: Map<Any?, Any?>
    abstract fun finishComposition(state: SlotState, apply: Boolean)
    abstract fun handleFor(slotId: Any?): SlotHandle
    abstract fun cancel(slotId: Any?)

    abstract class Root {
        abstract var suppressRequests: Boolean
    }

    companion object {
        @JvmStatic fun cancelSlot(state: SubcomposeState, slotId: Any?) = state.cancel(slotId)
    }
}
