package app.chat

/**
 * One freehand stroke of the doodle: its points (normalized to the canvas), the colour, the width as a
 * fraction of the canvas's shorter side, and the two brush flags the pen had when the stroke began.
 * CanvasTouchHandler and PointerSelectionHandler start one with the touched point.
 */
class Stroke(
    val points: List<*>,
    val color: Int,
    val strokeWidth: Float,
    val cutStroke: Boolean,
    val brushEnabled: Boolean
) : MarkerInterface
