// Stand-in: a pointer-input node's event and its handler, and Modifier.semantics (ClickableModifiers), under the readable names package app.gesture uses:
// GestureEvent = the pointer event it was handed, GestureHandler = the node that runs onEvent on each.
package app.gesture

import androidx.compose.ui.semantics.semantics

class GestureEvent(@JvmField val real: androidx.compose.ui.input.pointer.PointerEvent)

class GestureHandler(@JvmField val onEvent: (GestureEvent) -> Unit)

/** Modifier.semantics(mergeDescendants, properties) under the name package app.gesture's callers use (lowered: the block a Function1). */
object ClickableModifiers {
    @JvmStatic
    fun semantics(modifier: androidx.compose.ui.Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): l3.r_2 {
        @Suppress("UNCHECKED_CAST")
        val block = properties as (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit
        return l3.ModifierJoin.wrap(modifier.semantics(mergeDescendants, block))
    }
}
