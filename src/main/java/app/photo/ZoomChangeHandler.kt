package app.photo

import android.graphics.Bitmap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.chat.ImageUtils
import kotlin.math.roundToInt

/**
 * The crop dialog's zoom slider: stores the new zoom, gives a light tick each time it crosses a tenth
 * (stepState holds the last tenth, 10 at 1.0x), and clamps the pan to the new zoom.
 */
class ZoomChangeHandler(
    private val haptics: a4.a_2,
    private val stepState: x2.c1_2<Any?>,
    private val zoomState: x2.h1_2,
    private val offsetState: x2.c1_2<Any?>,
    private val containerState: x2.h1_2,
    private val bitmapState: x2.c1_2<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val zoom = value as Float
        zoomState.h(zoom)
        val step = (zoom * 10f).roundToInt()
        if (step != stepState.value) {
            stepState.value = step
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        offsetState.value = r3.b_2(ImageUtils.clampOffset(ImageUtils.getOffset(offsetState), containerState.g(), zoom, bitmapState.value as Bitmap?))
    }
}
