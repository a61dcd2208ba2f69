// Stand-in: Compose ui's pointer input under the readable names package flight uses, in the packed form
// lowered code reads: FlightScope = AwaitPointerEventScope (awaitEvent(pass) = awaitPointerEvent(pass);
// node.size = the node's IntSize packed width-high/height-low), FlightSnapshot = PointerEvent (changes),
// FlightEntry = PointerInputChange (id = PointerId value, position = the packed Offset, pressed),
// DispatcherKind = PointerEventPass, FlightUtils.idsEqual = PointerId equality. They hand on to
// androidx.compose.ui.input.pointer. Under the names app.navigation's callers use (app.story.StateWatcher):
// load(pass) = awaitEvent, entries = changes, an entry's run() = consume(), done = pressed, isDone() = isConsumed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flight

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

typealias DispatcherKind = PointerEventPass

/**
 * An AwaitPointerEventScope seen through packed values. Lowered code receives it as a parameter (the body of
 * an awaitPointerEventScope block lifted to a class), so awaitEvent reaches the real scope through a
 * reference: it must run inside that block's coroutine, as the lifted body does.
 */
class FlightScope(@JvmField val real: AwaitPointerEventScope) {
    suspend fun awaitEvent(pass: PointerEventPass = PointerEventPass.Main): FlightSnapshot =
        FlightSnapshot(awaitReal(real, pass))

    /** awaitEvent under the name app.navigation's callers use. */
    suspend fun load(pass: PointerEventPass): FlightSnapshot = awaitEvent(pass)

    /** The pointer-input node the scope runs on. */
    val node: FlightNode get() = FlightNode(real.size.packedValue)

    private companion object {
        val awaitReal: suspend (AwaitPointerEventScope, PointerEventPass) -> PointerEvent =
            AwaitPointerEventScope::awaitPointerEvent
    }
}

/** The pointer-input node; its size packed as IntSize packs it (width high, height low 32 bits). */
class FlightNode(@JvmField val size: Long)

/** A PointerEvent; its changes as FlightEntry. */
class FlightSnapshot(@JvmField val real: PointerEvent) {
    val changes: List<FlightEntry> get() = real.changes.map(::FlightEntry)

    /** The changes, as app.navigation's callers name them. */
    val entries: List<FlightEntry> get() = changes
}

/** A PointerInputChange with its id and position packed. */
class FlightEntry(@JvmField val real: PointerInputChange) {
    val id: Long get() = real.id.value
    val position: Long get() = real.position.packedValue
    val pressed: Boolean get() = real.pressed

    /** Consumes the change (PointerInputChange.consume). */
    fun run() = real.consume()

    /** The pointer is still down (pressed), as a consume-until-up loop tests it. */
    val done: Boolean get() = real.pressed

    /** The change was already consumed. */
    fun isDone(): Boolean = real.isConsumed
}

object FlightUtils {
    /** PointerId equality on the packed ids. */
    @JvmStatic fun idsEqual(a: Long, b: Long): Boolean = PointerId(a) == PointerId(b)
}
