// Stand-in: foundation's ScrollableNode (internal) under the minified name p1.z2_2, as its semantics scroll action
// (a pool case) reads it: J0 = the node's coroutine scope; p1.y2_2 is that action's suspend step, which scrolls the
// node's state by (x, y) along its orientation.
package p1

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class z2_2(@JvmField val state: ScrollableState, @JvmField val orientation: Orientation, private val scope: CoroutineScope) {
    /** coroutineScope. */
    fun J0(): CoroutineScope = scope
}

/** The semantics scrollBy step: the delta along the node's orientation, scrolled as one gesture. */
@Suppress("UNUSED_PARAMETER")
fun y2_2(node: z2_2, x: Float, y: Float, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    node.state.scrollBy(if (node.orientation == Orientation.Horizontal) x else y)
}
