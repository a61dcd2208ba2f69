// Stand-in: Compose UI's AwaitPointerEventScope under the readable name app.dispatch.FlightScope (Kotlin callers,
// as app.flight.FlightScope).
package app.dispatch

typealias FlightScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope
