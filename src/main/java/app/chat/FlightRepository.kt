package app.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

/** Pointer helpers that CalendarAlertLoop calls by this holder's name. */
object FlightRepository {
    /**
     * Where [event] happened in the root view, from the platform MotionEvent behind it (its first
     * pointer's x/y, relative to the ComposeView: the root space the caller's origin plus a local
     * position also gives); null for an event with no MotionEvent, such as a synthetic one, so the
     * caller falls back to that origin plus the local position.
     */
    @JvmStatic
    fun pointerPosition(event: PointerEvent): Offset? =
        event.motionEvent?.let { Offset(it.x, it.y) }
}
