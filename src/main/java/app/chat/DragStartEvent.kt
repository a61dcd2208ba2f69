package app.chat

/** A selection handle's drag starts (TextSelectionHelpers.startHandleDrag): the gesture, the text then, the handle. */
data class DragStartEvent(val gestureId: Long, val text: String, val handle: Granularity) : EmptyMarker
