// Stand-in: Compose UI's PointerInputChange under the readable name app.input.FlightEntry, as a drag's change reaches a
// lowered drag callback (the same type: a typealias); SelectableModifier.pointerInput = Modifier.pointerInput(*keys,
// handler) (f4.n0_2.d).
package app.input

typealias FlightEntry = androidx.compose.ui.input.pointer.PointerInputChange

object SelectableModifier {
    @JvmStatic fun pointerInput(
        modifier: androidx.compose.ui.Modifier, keys: Array<Any?>, handler: androidx.compose.ui.input.pointer.PointerInputEventHandler,
    ): l3.r_2 = f4.n0_2.d(modifier, keys, handler)
}

/**
 * foundation's suspending pointer-input node (SuspendingPointerInputModifierNodeImpl, internal in the library) under the
 * readable name app.input.GestureTarget: a pointer input scope and the event handler it runs (app.story.BackgroundTasks.runGesture).
 */
interface GestureTarget : androidx.compose.ui.input.pointer.PointerInputScope {
    val handler: androidx.compose.ui.input.pointer.PointerInputEventHandler
}
