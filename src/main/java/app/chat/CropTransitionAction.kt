/*
 * Tap handler that begins a crop only if onCrop is set, no crop is running, the focus, loading and
 * crop-result checks all fail, and the animation is finished. It then clears focus, records
 * sourceUri and marks cropping before passing the current text to onCrop.
 */
package app.chat

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class CropTransitionAction(
    val sourceUri: Uri,
    val onCrop: ((String?) -> Unit)?,
    val animatable: Animatable<Float, AnimationVector1D>,
    val focusController: FocusManager,
    val isCropping: MutableState<Boolean>,
    val focusedState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val cropResultState: MutableState<Any?>,
    val textState: MutableState<String?>,
    val resultState: MutableState<Uri?>,
) : () -> Unit {
    override fun invoke() {
        val crop = onCrop ?: return
        if (ListDefaults.isCropping(isCropping)) return
        if (ListDefaults.hasFocus(focusedState)) return
        if (ListDefaults.isLoading(loadingState)) return
        if (ListDefaults.hasCropResult(cropResultState)) return
        // Values from 0.999 up count as finished, so 0.9995 passes and 0.99 returns.
        if (animatable.value < 0.999f) return
        val path = textState.value
        focusController.clearFocus(true)
        resultState.value = sourceUri
        isCropping.value = true
        crop(path)
    }
}
