// Stand-in: a pointer-input node's event and its handler under the readable names package app.gesture uses:
// GestureEvent = the pointer event it was handed, GestureHandler = the node that runs onEvent on each.
package app.gesture

class GestureEvent(@JvmField val real: androidx.compose.ui.input.pointer.PointerEvent)

class GestureHandler(@JvmField val onEvent: (GestureEvent) -> Unit)
