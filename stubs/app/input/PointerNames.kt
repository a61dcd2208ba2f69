// Stand-in: Compose UI's PointerInputChange under the readable name app.input.FlightEntry, as a drag's change reaches a
// lowered drag callback (the same type: a typealias).
package app.input

typealias FlightEntry = androidx.compose.ui.input.pointer.PointerInputChange
