/*
 * Rotates the crop editor's image by one more quarter turn and resets the crop to fit. It cancels
 * any running job first, then does nothing more when there is no bitmap or the size value equals
 * `0L`. With the new turn count it works out a fit scale and a crop rectangle, stores the count,
 * switches to free mode and stores the rectangle. It then applies the pan and zoom from
 * `computeCropResult` and sets the visible flag.
 */
package app.chat

import android.graphics.Bitmap
import kotlinx.coroutines.Job

class RotationApplier(
    private val bitmap: Bitmap?,
    private val scale: Float,
    private val jobState: x2.c1_2<Any?>,
    private val sizeState: x2.c1_2<Any?>,
    private val quarterTurns: x2.i1_2,
    private val modeState: x2.c1_2<Any?>,
    private val resultState: x2.c1_2<Any?>,
    private val animatable: x2.h1_2,
    private val offsetState: x2.c1_2<Any?>,
    private val visibleState: x2.c1_2<Any?>,
) : () -> Any {

    override fun invoke(): Any {
        (jobState.value as Job?)?.cancel()
        val bitmap = bitmap ?: return Unit
        val size = i5.l(CropEditorKt.getSizeValue(sizeState))
        if (i5.l.b(size.a, 0L)) return Unit

        // Wraps at four turns, e.g. 3 turns becomes 0, back to the image's own orientation.
        val rotations = (quarterTurns.g() + 1) % 4
        val fitScale = CropEditorKt.computeFitScale(bitmap, size.a, rotations, scale)
        val rect = CropEditorKt.computeCropRect(
            bitmap,
            size.a,
            rotations,
            scale,
            CropEditorKt.getAspectRatio(bitmap, rotations),
        )
        quarterTurns.h(rotations)
        modeState.value = CropMode.Free
        resultState.value = rect
        // The scale is set to 1 before the crop result is worked out, and the result below then
        // replaces it with its own zoom.
        CropEditorKt.setAnimatedScale(animatable, 1f)

        // Turns become degrees, e.g. 2 turns gives 180°.
        val angle = rotations * 90f
        val result = CropEditorKt.computeCropResult(0L, 1f, angle.toFloat(), rect, size.a, bitmap, fitScale)
        CropEditorKt.setOffsetValue(offsetState, result.pan)
        CropEditorKt.setAnimatedScale(animatable, result.zoom)
        CropEditorKt.setFlag(visibleState, true)
        return Unit
    }
}
