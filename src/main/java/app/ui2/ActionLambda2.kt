/*
 * Packs five unrelated callbacks into one function object and picks the body by kind, casting
 * target, callback and argument to the types that body needs. Kind 0 draws the content and then a
 * translated, rotated path. Kind 1 steps a frame animator toward zero and reports the change in
 * value. Kind 2 copies a scale, an alpha and a packed position into a graphics layer. Kind 3 turns
 * fractional coordinates into a pixel offset, and every other kind feeds a clamped animation value
 * to a scroll consumer. The argument passed in must match the kind, or the cast throws
 * ClassCastException.
 */
package app.ui2

import app.actions.FractionalPosition
import app.actions.StateReads
import app.animation.AnimationRun
import app.animation.FloatVector
import app.coroutines.FrameAnimator
import app.coroutines.ScrollConsumer
import app.geometry.PackedPoint
import app.graphics.LayerScope
import app.graphics.PaintBrush
import app.graphics.PathShape
import app.nodes.NodeDrawScope
import app.scroll.ScrollConsumerImpl
import app.state2.FloatValueHolder
import bare.SnapshotValue
import app.transform.DrawTransformImpl
import app.units.PackedOffset
import app.units.PackedSize
import kotlin.collections.SharedHelpers
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * amount means something different for each kind: an x translation, a divisor for elapsed time, an
 * alpha, a size to center on, or a bound on the scroll.
 */
class ActionLambda2(
    val amount: Float,
    val target: Any?,
    val callback: Any?,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Builds the same object with the first two parameters swapped, so callers can pass target
     * before amount.
     */
    constructor(target: Any?, amount: Float, callback: Any?, kind: Int) : this(amount, target, callback, kind)

    override operator fun invoke(
        argument: Any?
    ): Any {
        return when (kind) {
            0 -> {
                val path = target as PathShape
                val brush = callback as PaintBrush
                val drawScope = argument as NodeDrawScope
                // The children are drawn first, so the path lands on top of them.
                drawScope.drawContent()
                val canvasDrawer = drawScope.canvasDrawer
                val drawContext = canvasDrawer.drawContext
                // The size is captured before the save so that the finally block can restore both
                // the size and the canvas, even if drawing throws.
                val previousSize = drawContext.currentSize()
                drawContext.canvas().save()
                try {
                    val transform = drawContext.transform as DrawTransformImpl
                    // The path is shifted right by amount before the 45-degree rotation is
                    // applied.
                    transform.translate(amount, 0.0f)
                    transform.rotate(45.0f, 0L)
                    canvasDrawer.drawPath(path, brush)
                } finally {
                    SharedHelpers.restoreCanvas(drawContext, previousSize)
                }
                Unit
            }

            1 -> {
                val animator = target as FrameAnimator
                val onDelta = callback as Function1<Float, Any?>
                val frameTimeNanos = argument as Long
                // Long.MIN_VALUE means no frame has been seen yet; adopting the current frame time
                // makes the first elapsed time zero.
                if (animator.lastFrameNanos == Long.MIN_VALUE) {
                    animator.lastFrameNanos = frameTimeNanos
                }
                val current = animator.value
                val currentVector = FloatVector(current)
                val zero = FrameAnimator.ZERO
                // With amount 0 the play time is the spec's full duration from the current value
                // to zero; otherwise the elapsed time is divided by amount, so 16,000,000 ns at
                // amount 2 gives 8,000,000 ns.
                val playTimeNanos =
                    if (amount == 0.0f) {
                        animator.spec.durationNanos(FloatVector(current), zero, animator.velocity)
                    } else {
                        ((frameTimeNanos - animator.lastFrameNanos) / amount).roundToLong()
                    }
                // Each frame restarts the spec from the current value and velocity toward zero, so
                // only the time since the last frame matters.
                val newValue =
                    (animator.spec.valueAt(playTimeNanos, currentVector, zero, animator.velocity) as FloatVector).value
                animator.velocity =
                    animator.spec.velocityAt(playTimeNanos, currentVector, zero, animator.velocity) as FloatVector
                animator.lastFrameNanos = frameTimeNanos
                // The delta is old minus new, so a value falling from 10 to 7 reports 3 to
                // onDelta.
                val delta = animator.value - newValue
                animator.value = newValue
                onDelta.invoke(delta)
                Unit
            }

            2 -> {
                val scaleHolder = target as FloatValueHolder
                val positionState = callback as SnapshotValue
                val layer = argument as LayerScope
                // The same holder value feeds both axes, so the layer scales uniformly.
                layer.setScaleX(scaleHolder.floatValue())
                layer.setScaleY(scaleHolder.floatValue())
                layer.setAlpha(amount)
                // The high 32 bits of the packed point hold the float bits of x, and the low 32
                // bits hold those of y.
                layer.setTranslationX(
                    java.lang.Float.intBitsToFloat((StateReads.packedValue(positionState) shr 32).toInt())
                )
                layer.setTranslationY(
                    java.lang.Float.intBitsToFloat(((positionState.value as PackedPoint).packed and 0xffffffffL).toInt())
                )
                Unit
            }

            3 -> {
                val position = target as FractionalPosition
                val sizeState = callback as SnapshotValue
                val fractions = position.fractions
                // x is the fraction in the high half times the integer width in the high half; y
                // below uses the low halves.
                val x = java.lang.Float.intBitsToFloat((fractions shr 32).toInt()) *
                    ((sizeState.value as PackedSize).packed shr 32).toInt()
                // Half of amount is subtracted on both axes. For example, fraction 0.5 of width
                // 200 with amount 40 gives x = 100 - 20 = 80.
                val halfSize = amount / 2.0f
                val roundedX = (x - halfSize).roundToInt()
                // y is masked to 32 bits before the OR, so a negative y cannot overwrite x in the
                // high half.
                val packed = ((java.lang.Float.intBitsToFloat((fractions and 0xffffffffL).toInt()) *
                    ((sizeState.value as PackedSize).packed and 0xffffffffL).toInt() - halfSize)
                    .roundToInt().toLong() and 0xffffffffL) or
                    (roundedX.toLong() shl 32)
                PackedOffset(packed)
            }

            else -> {
                val consumed = target as Ref.FloatRef
                val scrollConsumer: ScrollConsumer = callback as ScrollConsumerImpl
                val run = argument as AnimationRun
                // With amount 0, clamped stays 0.
                var clamped = 0.0f
                // A positive bound caps the value from above; a negative bound caps it from below.
                if (amount > 0.0f) {
                    clamped = (run.currentValue.value as Number).toFloat().coerceAtMost(amount)
                } else if (amount < 0.0f) {
                    clamped = (run.currentValue.value as Number).toFloat().coerceAtLeast(amount)
                }
                // consumed holds what earlier frames already passed on, so only the new increment
                // is sent. For example, clamped 30 after 20 consumed sends 10.
                val delta = clamped - consumed.element
                // The run is cancelled when the consumer takes less than it was offered, or when
                // the bound cut the value off.
                if (delta != scrollConsumer.consume(delta) || clamped != (run.currentValue.value as Number).toFloat()) {
                    run.cancel()
                }
                // The full delta is recorded even when the consumer took less.
                consumed.element += delta
                Unit
            }
        }
    }
}
