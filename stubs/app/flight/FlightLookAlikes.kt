// Stand-in: Compose ui's pointer-input scope under the readable names package app.flight uses:
// FlightScope = AwaitPointerEventScope, DispatcherKind = PointerEventPass (Initial/Main/Final),
// awaitEvent(pass) = awaitPointerEvent(pass), and node = the scope itself, whose size is the size of
// the pointer-input node (TransformGestureCollector reads node.size).
package app.flight

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

typealias FlightScope = AwaitPointerEventScope

typealias DispatcherKind = PointerEventPass

/** awaitPointerEvent(pass). */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent =
    awaitPointerEvent(pass)

/** The pointer-input node the scope runs on; its size is the scope's size. */
val AwaitPointerEventScope.node: AwaitPointerEventScope get() = this
