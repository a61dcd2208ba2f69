// Stand-in: foundation's gesture internals under the readable names package app.gestures uses: ScrollNode and
// DragNode are the scrollable and draggable states as their priority scroll reads them (the MutatorMutex and the
// scope the block runs on), DragBlock a drag block on that scope, ScrollController the scroll of a block at a
// priority, TapGestures.detect detectTapGestures; FlingProcessor, FlingEvent and FlingThresholds are the mouse
// wheel scrolling logic (its queue of scroll deltas, the density, the scrolling logic it dispatches to, the job
// receiving them) and the two distances it converts per delta; Clickables.clickable is foundation's clickable
// (as app.foundation.ClickModifiers).
package app.gestures

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

typealias DragBlock = suspend (Any?) -> Any?

interface ScrollNode {
    val mutex: MutatorMutex
    val target: Any?
}

interface DragNode {
    val mutex: MutatorMutex
    val target: Any?
}

interface ScrollController {
    suspend fun scroll(priority: MutatePriority, block: suspend (Any?) -> Any?)
}

object TapGestures {
    @JvmStatic suspend fun detect(
        scope: PointerInputScope,
        onDoubleTap: ((Offset) -> Unit)?,
        onLongPress: ((Offset) -> Unit)?,
        onTap: (Offset) -> Unit,
    ) = scope.detectTapGestures(onDoubleTap = onDoubleTap, onLongPress = onLongPress, onTap = onTap)
}

/** A scroll delta as the wheel's queue holds it. */
interface FlingEvent

interface FlingProcessor {
    val events: Channel<Any?>
    val density: Pixels
    val controller: Any?
    var activeJob: Job?

    /** Dispatches one delta: [lower] is the animation threshold, [upper] the animation speed, in pixels. */
    suspend fun handle(controller: Any?, event: FlingEvent, lower: Float, upper: Float)

    /** The density the distances are converted with. */
    class Pixels(@JvmField val density: Density) {
        fun toPx(value: Dp): Float = with(density) { value.toPx() }
    }

    companion object {
        @JvmStatic suspend fun handle(processor: FlingProcessor, controller: Any?, event: FlingEvent, lower: Float, upper: Float) =
            processor.handle(controller, event, lower, upper)
    }
}

/** The wheel's animation threshold and speed (per millisecond), as foundation's mouse wheel scrolling sets them. */
object FlingThresholds {
    val lower: Dp = 6.dp
    val upper: Dp = 1.dp
}

/** ScrollScope under the name app.gestures uses (scrollBy within a scroll block). */
typealias ScrollHandle = androidx.compose.foundation.gestures.ScrollScope

object Clickables {
    @JvmStatic fun clickable(modifier: androidx.compose.ui.Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): l3.r_2 =
        n1.w_2.b(modifier, enabled, onClickLabel, role, onClick, mask)
}
