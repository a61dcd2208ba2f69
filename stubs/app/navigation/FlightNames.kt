// Stand-in: Compose ui's pointer input under the readable names package app.navigation's callers use: FlightScope =
// flight.FlightScope (an AwaitPointerEventScope handed as a parameter to the lifted body of an
// awaitPointerEventScope block; load(pass) = awaitPointerEvent(pass)), DispatcherKind = PointerEventPass.
package app.navigation

typealias FlightScope = flight.FlightScope

typealias DispatcherKind = androidx.compose.ui.input.pointer.PointerEventPass
