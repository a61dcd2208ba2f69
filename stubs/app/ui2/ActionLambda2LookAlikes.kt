// Stand-in: members under the Java-style and readable names that app.ui2's pool ActionLambda2 calls on real Compose
// types; Kotlin cannot call a Kotlin property's accessors by name, so these are extensions, declared in the
// caller's package (no import). Each hands on to the real member: the draw scope as its own canvasDrawer,
// DrawContext size/canvas, rotate about a packed pivot, drawPath(image, filter) = drawImage with a colour filter,
// GraphicsLayerScope setters, MutableFloatState.floatValue(), a VectorizedAnimationSpec's duration/value/velocity
// at a play time, ScrollScope.consume = scrollBy, an AnimationScope's current value and cancel = cancelAnimation.
package app.ui2

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform

val ContentDrawScope.canvasDrawer: DrawScope get() = this
fun DrawContext.currentSize(): Size = size
fun DrawContext.canvas(): Canvas = canvas
fun DrawTransform.rotate(degrees: Float, pivot: Long) =
    rotate(degrees, Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
fun DrawScope.drawPath(image: ImageBitmap, filter: ColorFilter) = drawImage(image, colorFilter = filter)

fun GraphicsLayerScope.setAlpha(alpha: Float) { this.alpha = alpha }
fun GraphicsLayerScope.setScaleX(scaleX: Float) { this.scaleX = scaleX }
fun GraphicsLayerScope.setScaleY(scaleY: Float) { this.scaleY = scaleY }
fun GraphicsLayerScope.setTranslationX(translationX: Float) { this.translationX = translationX }
fun GraphicsLayerScope.setTranslationY(translationY: Float) { this.translationY = translationY }
fun MutableFloatState.floatValue(): Float = floatValue

fun VectorizedAnimationSpec<AnimationVector1D>.durationNanos(
    initial: AnimationVector1D, target: AnimationVector1D, velocity: AnimationVector1D,
): Long = getDurationNanos(initial, target, velocity)
fun VectorizedAnimationSpec<AnimationVector1D>.valueAt(
    playTimeNanos: Long, initial: AnimationVector1D, target: AnimationVector1D, velocity: AnimationVector1D,
): AnimationVector1D = getValueFromNanos(playTimeNanos, initial, target, velocity)
fun VectorizedAnimationSpec<AnimationVector1D>.velocityAt(
    playTimeNanos: Long, initial: AnimationVector1D, target: AnimationVector1D, velocity: AnimationVector1D,
): AnimationVector1D = getVelocityFromNanos(playTimeNanos, initial, target, velocity)

fun ScrollScope.consume(delta: Float): Float = scrollBy(delta)
/** The run itself: its value is the current value. */
val AnimationScope<*, *>.currentValue: AnimationScope<*, *> get() = this
fun AnimationScope<*, *>.cancel() = cancelAnimation()
