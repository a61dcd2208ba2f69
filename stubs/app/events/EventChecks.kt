// Stand-in: foundation's PointerEvent.isPrecisePointer (a mouse, not a finger) under the readable holder
// app.events.EventChecks, on an app.flight.FlightSnapshot.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events

import androidx.compose.foundation.text.selection.isPrecisePointer
import app.flight.FlightSnapshot

object EventChecks {
    @JvmStatic fun isButtonEvent(snapshot: FlightSnapshot): Boolean = snapshot.event.isPrecisePointer
}
