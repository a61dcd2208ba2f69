// Stand-in: Compose ui's pointer-input scope under the readable names package app.flight uses:
// FlightScope = AwaitPointerEventScope, DispatcherKind = PointerEventPass (Initial/Main/Final),
// awaitEvent(pass) = awaitPointerEvent(pass), and node = the scope itself, whose size is the size of
// the pointer-input node (TransformGestureCollector reads node.size); FlightEntry, FlightSnapshot and
// FlightEntries: a change and an event in the packed form app.sync's gesture loops read.
package app.flight

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp

typealias FlightScope = AwaitPointerEventScope

typealias DispatcherKind = PointerEventPass

/** awaitPointerEvent(pass). */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent =
    awaitPointerEvent(pass)

/** The pointer-input node the scope runs on; its size is the scope's size. */
val AwaitPointerEventScope.node: AwaitPointerEventScope get() = this

/**
 * FlightEntry: a PointerInputChange in the packed form app.sync's gesture loops read: position the packed
 * Offset, time its uptimeMillis, type the PointerType as an int (0 unknown, 1 touch, 2 mouse, 3 stylus,
 * 4 eraser); the other members hand on to the change.
 */
class FlightEntry(@JvmField val change: androidx.compose.ui.input.pointer.PointerInputChange) {
    /** The change's scroll delta, packed (Java readers: app.diskcache.OpaqueHolder's scroll kind). */
    @JvmField val scrollDelta: Long = change.scrollDelta.packedValue
    val id: androidx.compose.ui.input.pointer.PointerId get() = change.id
    val pressed: Boolean get() = change.pressed
    val time: Long get() = change.uptimeMillis
    val position: Long get() = change.position.packedValue
    val type: Int get() = when (change.type) {
        androidx.compose.ui.input.pointer.PointerType.Touch -> 1
        androidx.compose.ui.input.pointer.PointerType.Mouse -> 2
        androidx.compose.ui.input.pointer.PointerType.Stylus -> 3
        androidx.compose.ui.input.pointer.PointerType.Eraser -> 4
        else -> 0
    }
    fun isConsumed(): Boolean = change.isConsumed
    fun consume() = change.consume()
    /** consume(), under the name app.ui2.GestureCallback calls once it has read the change. */
    fun recycle() = change.consume()
}

object FlightUtils {
    /** positionChange (packed), or zero for a consumed change unless [ignoreConsumed]. */
    @JvmStatic
    fun resolvePosition(entry: FlightEntry, ignoreConsumed: Boolean): Long {
        val change = entry.change
        return if (!ignoreConsumed && change.isConsumed) 0L else (change.position - change.previousPosition).packedValue
    }
}

/**
 * FlightSnapshot: a PointerEvent with its changes as FlightEntry, its PointerEventType as an int (0 unknown,
 * 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll) and its pressed buttons as flags (the packed
 * PointerButtons: 0x01 primary, 0x20 stylus primary ...).
 */
class FlightSnapshot(@JvmField val event: PointerEvent) {
    @JvmField val entries: List<FlightEntry> = event.changes.map { FlightEntry(it) }
    val type: Int get() = when (event.type) {
        androidx.compose.ui.input.pointer.PointerEventType.Press -> 1
        androidx.compose.ui.input.pointer.PointerEventType.Release -> 2
        androidx.compose.ui.input.pointer.PointerEventType.Move -> 3
        androidx.compose.ui.input.pointer.PointerEventType.Enter -> 4
        androidx.compose.ui.input.pointer.PointerEventType.Exit -> 5
        androidx.compose.ui.input.pointer.PointerEventType.Scroll -> 6
        else -> 0
    }
    val flags: Int get() = event.motionEvent?.buttonState ?: 0
}

/** Entry helpers: sameId = PointerId equality, isFinished = the change went up (changedToUp). */
object FlightEntries {
    @JvmStatic fun sameId(a: androidx.compose.ui.input.pointer.PointerId, b: androidx.compose.ui.input.pointer.PointerId): Boolean = a == b
    @JvmStatic fun isFinished(entry: FlightEntry): Boolean = entry.change.changedToUp()
}
