// Stand-in: Compose UI pointer input under the readable name package pointer uses: CoroutineRunner IS
// PointerInputScope (a typealias; Java callers name the real interface).
package pointer

typealias CoroutineRunner = androidx.compose.ui.input.pointer.PointerInputScope

/**
 * FlightScope: the scope a gesture reads pointer events from (AwaitPointerEventScope's awaitPointerEvent(pass)), as
 * a plain interface: the real scope restricts its suspension to its own extensions, which a helper taking the scope
 * as a parameter is not.
 */
interface FlightScope {
    suspend fun awaitPointerEvent(pass: androidx.compose.ui.input.pointer.PointerEventPass): androidx.compose.ui.input.pointer.PointerEvent
}
typealias PointerEvent = androidx.compose.ui.input.pointer.PointerEvent
typealias PointerEventPass = androidx.compose.ui.input.pointer.PointerEventPass
typealias PointerInputChange = androidx.compose.ui.input.pointer.PointerInputChange

/** The event's type as one bit: 1 shl its PointerEventType value (Press 0x2, Release 0x4, Move 0x8, Enter 0x10, Exit 0x20, Scroll 0x40). */
val androidx.compose.ui.input.pointer.PointerEvent.typeFlags: Int
    get() = when (type) {
        androidx.compose.ui.input.pointer.PointerEventType.Press -> 1 shl 1
        androidx.compose.ui.input.pointer.PointerEventType.Release -> 1 shl 2
        androidx.compose.ui.input.pointer.PointerEventType.Move -> 1 shl 3
        androidx.compose.ui.input.pointer.PointerEventType.Enter -> 1 shl 4
        androidx.compose.ui.input.pointer.PointerEventType.Exit -> 1 shl 5
        androidx.compose.ui.input.pointer.PointerEventType.Scroll -> 1 shl 6
        else -> 0
    }

object PointerChanges {
    /** Whether the pointer is down (PointerInputChange.pressed). */
    @JvmStatic fun isDown(change: androidx.compose.ui.input.pointer.PointerInputChange): Boolean = change.pressed
}
