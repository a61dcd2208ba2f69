/*
 * Turns multi-pointer gestures into updated StoryMediaComposition values and passes each one to
 * the callback held in onTransform. collect waits for a first press, then reads events until no
 * pointer stays pressed. Frames with two or more pointers held across consecutive events feed
 * zoom, rotation and pan into the composition. The composition starts from the one built earlier
 * in this loop, else savedTransform's value, else an identity fitted to the node's aspect ratio.
 * Offsets are kept as fractions of the fitted content size.
 */
package app.story

import app.coroutines.GestureMath
import app.coroutines.awaitFirstPress
import app.coroutines.dx
import app.coroutines.dy
import app.flight.DispatcherKind
import app.flight.FlightScope
import app.flight.awaitEvent
import app.flight.node
import app.state2.MutableState
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Pinch/rotate/pan handling for a story media item. While two or more
 * pointers stay pressed, each frame's zoom, rotation and pan are composed
 * into the current [StoryMediaComposition], which is passed to
 * [onTransform]. Once a transform has been applied, the frame's changes
 * are consumed.
 */
class TransformGestureCollector(
    private val savedTransform: MutableState<StoryMediaComposition?>,
    private val onTransform: MutableState<(StoryMediaComposition) -> Unit>
) {
    suspend fun FlightScope.collect() {
        awaitFirstPress(requireUnconsumed = false)
        var transform: StoryMediaComposition? = null
        var active = false
        do {
            val signal = awaitEvent(DispatcherKind.Main)
            val gestures = signal.changes
            // A pointer counts only if it was pressed in both the previous and current event, so a
            // finger that just landed or lifted is ignored.
            val activeCount = gestures.count { it.pressed && it.previousPressed }
            // Another handler took the gesture before any transform was applied
            if (!active && gestures.any { it.isConsumed }) return
            if (activeCount >= 2) {
                val node = this.node
                // A zero size would make the fit size zero and the offset divisions below
                // undefined.
                if (node.size.width > 0 && node.size.height > 0) {
                    val zoomChange = GestureMath.zoom(signal)
                    val rotationChange = GestureMath.rotation(signal)
                    val panChange = GestureMath.pan(signal)
                    // A frame with no change neither calls the callback nor marks the gesture
                    // active.
                    if (zoomChange != 1f || rotationChange != 0f || panChange.dx != 0f || panChange.dy != 0f) {
                        val centroid = GestureMath.centroid(signal, false)
                        // For a 1080x1920 node the default aspectRatio is 0.5625, inside the 0.25
                        // to 4 clamp.
                        var t = transform ?: savedTransform.value ?: StoryMediaComposition(
                            scale = 1f,
                            rotation = 0f,
                            offsetX = 0f,
                            offsetY = 0f,
                            aspectRatio = (node.size.width.toFloat() / node.size.height).coerceIn(0.25f, 4f)
                        )

                        val scaleOld = t.scale
                        val aspect = t.aspectRatio
                        // Largest box of that aspect inside the node: aspect 1 in 1080x1920 gives
                        // 1080 by 1080.
                        val fitWidth = min(node.size.width.toFloat(), node.size.height * aspect)
                        val fitHeight = fitWidth / aspect
                        val panX = panChange.dx
                        val panY = panChange.dy
                        // Centroid measured from the node's centre, in the same frame as the
                        // offsets.
                        val centroidX = centroid.dx - node.size.width / 2f
                        val centroidY = centroid.dy - node.size.height / 2f
                        val numbers = listOf(
                            zoomChange, rotationChange, panX, panY, centroidX, centroidY, fitWidth, fitHeight
                        )
                        // If this check fails, t is left unchanged but is still reported and the
                        // gesture still becomes active.
                        if (numbers.all { it.isFinite() } && zoomChange > 0f && fitWidth > 0f && fitHeight > 0f) {
                            val maxScale = 6f
                            val minScale = 0.2f
                            val scaleTarget = (scaleOld * zoomChange).coerceIn(minScale, maxScale)
                            // With scale 5 and zoom 1.5 the target clamps to 6, so zoomRatio is
                            // 1.2 and the offset scales only by the zoom actually applied.
                            val zoomRatio = scaleTarget / scaleOld

                            // Rotate and scale the offset around the gesture centroid, then add the pan
                            val radians = Math.toRadians(rotationChange.toDouble())
                            val rel0X = t.offsetX * fitWidth - centroidX
                            val rel0Y = t.offsetY * fitHeight - centroidY
                            val relRotatedX = (rel0X * cos(radians) - rel0Y * sin(radians)).toFloat() * zoomRatio
                            val relRotatedY = (rel0X * sin(radians) + rel0Y * cos(radians)).toFloat() * zoomRatio
                            // Wraps rotation into -180 to 180: 170 plus 20 gives 190, then 730,
                            // then 10, then -170.
                            val rotationNext = ((t.rotation + rotationChange) % 360f + 540f) % 360f - 180f
                            // Dividing by the fit size turns pixels back into fractions, then each
                            // is clamped to plus or minus 2.
                            val offsetXNext = (centroidX + relRotatedX + panX) / fitWidth
                            val offsetYNext = (centroidY + relRotatedY + panY) / fitHeight
                            t = StoryMediaComposition(
                                scale = scaleTarget,
                                rotation = rotationNext,
                                offsetX = offsetXNext.coerceIn(-2f, 2f),
                                offsetY = offsetYNext.coerceIn(-2f, 2f),
                                aspectRatio = t.aspectRatio
                            )
                        }
                        transform = t
                        onTransform.value(t)
                        active = true
                    }
                }
            }
            // Changes are consumed only once a transform has applied, so before that other
            // handlers can still take the gesture.
            if (active) gestures.forEach { it.consume() }
        } while (gestures.any { it.pressed })
    }
}
