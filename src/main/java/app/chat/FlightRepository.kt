package app.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

/** Pointer helpers that CalendarAlertLoop calls by this holder's name. */
object FlightRepository {
    /**
     * Where [event] happened on the screen, from the platform MotionEvent behind it (raw coordinates,
     * the same space for every event of one gesture); null for an event with no MotionEvent, such as a
     * synthetic one, so the caller falls back to its own origin plus the local position.
     */
    @JvmStatic
    fun pointerPosition(event: PointerEvent): Offset? =
        event.motionEvent?.let { Offset(it.rawX, it.rawY) }
}
