// Stand-in: foundation's clickable internals that R8 merged into the app's pools (SuspendActionLambda kind 2, the
// delayed press): n1.y_2.a is foundation's TapIndicationDelay (the platform tap timeout, as foundation reads it), and
// q0 the node's second press slot (f_2 is the real AbstractClickableNode, ClickableFocusJoin.kt; u0 is its
// pressInteraction): foundation names no such field, so it is kept here per node.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE",
)

package n1

import androidx.compose.foundation.interaction.PressInteraction

object y_2 {
    @JvmField val a: Long = android.view.ViewConfiguration.getTapTimeout().toLong()
}

private val secondPress = java.util.WeakHashMap<f_2, PressInteraction.Press?>()

var f_2.q0: PressInteraction.Press?
    get() = synchronized(secondPress) { secondPress[this] }
    set(value) { synchronized(secondPress) { secondPress[this] = value } }
