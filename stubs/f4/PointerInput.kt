// Stand-in: Compose UI pointer input under minified names: f4.b0 IS PointerInputScope, f4.r0_2 IS
// AwaitPointerEventScope, f4.o_2 IS PointerEvent, f4.x_2 IS PointerInputChange, f4.p_2 IS
// PointerEventPass (typealiases; Java callers name the real types), and f4.n0_2 = the pointerInput modifiers (b one key, c two keys, d keys
// array) taking the real PointerInputEventHandler. They hand on to androidx.compose.ui.input.pointer.
package f4

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import l3.ModifierJoin
import l3.r_2

typealias b0 = androidx.compose.ui.input.pointer.PointerInputScope
typealias r0_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
typealias o_2 = androidx.compose.ui.input.pointer.PointerEvent
typealias x_2 = androidx.compose.ui.input.pointer.PointerInputChange
typealias p_2 = androidx.compose.ui.input.pointer.PointerEventPass

/** PointerEvent.motionEvent (the platform event it came from, if any). */
fun o_2.a(): android.view.MotionEvent? = motionEvent

object n0_2 {
    @JvmStatic fun b(modifier: Modifier, key1: Any?, handler: PointerInputEventHandler): r_2 =
        ModifierJoin.wrap(modifier.pointerInput(key1, handler))

    @JvmStatic fun c(modifier: Modifier, key1: Any?, key2: Any?, handler: PointerInputEventHandler): r_2 =
        ModifierJoin.wrap(modifier.pointerInput(key1, key2, handler))

    @JvmStatic fun d(modifier: Modifier, keys: Array<Any?>, handler: PointerInputEventHandler): r_2 =
        ModifierJoin.wrap(modifier.pointerInput(*keys, block = handler))
}

/** The pointerInput modifiers under the readable name PointerInputModifiers (one or two keys). */
object PointerInputModifiers {
    @JvmStatic fun pointerInput(modifier: Modifier, key1: Any?, handler: PointerInputEventHandler): r_2 = n0_2.b(modifier, key1, handler)
    @JvmStatic fun pointerInput(modifier: Modifier, key1: Any?, key2: Any?, handler: PointerInputEventHandler): r_2 =
        n0_2.c(modifier, key1, key2, handler)
}

/** The minified members lowered gesture code (app.story.ProgressUpdateJob) reads: awaitPointerEvent(pass) (as a
 *  suspend function value, which a caller outside the restricted scope may invoke),
 *  PointerEvent.changes, PointerInputChange.pressed and consume(). */
val r0_2.b: suspend (p_2) -> o_2
    get() {
        val scope = this
        return { pass -> awaitEventOf(scope, pass) }
    }

// The scope restricts suspension to its own extensions: the wait runs in a lambda with it as receiver.
private val awaitEvent: suspend r0_2.(p_2) -> o_2 = { pass -> awaitPointerEvent(pass) }
@Suppress("UNCHECKED_CAST")
private val awaitEventOf = awaitEvent as suspend (r0_2, p_2) -> o_2
val o_2.a: List<x_2> get() = changes
val x_2.d: Boolean get() = pressed
/** The change's position, packed (app.bringintoview.ScopedTaskLambda kind 26 reads it). */
val x_2.c: Long get() = position.packedValue
fun x_2.a() = consume()
/** PointerInputChange.id (app.chat.ItemTracker follows one pointer by it). */
val x_2.a: androidx.compose.ui.input.pointer.PointerId get() = id

/** PointerId equality under its minified name. */
object w_2 {
    @JvmStatic fun e(first: androidx.compose.ui.input.pointer.PointerId, second: androidx.compose.ui.input.pointer.PointerId): Boolean = first == second
}
