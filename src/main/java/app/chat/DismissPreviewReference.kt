/*
 * Zero-argument callback that stores a preview's focus manager, flags, scope, state holders and
 * animatables, and on each call passes all eighteen, unchanged and in declaration order, to
 * ChatUtils2.dismissPreview.
 */
package app.chat

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState and Animatable fields are shared holders, so dismissPreview sees their values
 * at call time, not at construction.
 */
class DismissPreviewReference(
    val focusManager: FocusManager,
    val isDismissable: Boolean,
    val isAnimated: Boolean,
    val scope: CoroutineScope,
    val onDismiss: () -> Unit,
    val previewUri: Uri?,
    val offsetX: MutableState<Float>,
    val offsetY: MutableState<Float>,
    val scaleState: MutableState<Float>,
    val alphaState: MutableState<Float>,
    val rotationState: MutableState<Float>,
    val isShown: MutableState<Boolean>,
    val pageIndex: MutableState<Int>,
    val isZoomed: MutableState<Boolean>,
    val fadeIn: Animatable<Float, AnimationVector1D>,
    val fadeOut: Animatable<Float, AnimationVector1D>,
    val keepImage: Boolean,
    val scaleAnimation: Animatable<Float, AnimationVector1D>,
) : () -> Unit {
    override fun invoke() {
        // Neighbouring parameters share types (the Float states, the Boolean flags, the two
        // fades), so a swapped argument would still compile.
        ChatUtils2.dismissPreview(
            focusManager,
            isDismissable,
            isAnimated,
            scope,
            onDismiss,
            previewUri,
            offsetX,
            offsetY,
            scaleState,
            alphaState,
            rotationState,
            isShown,
            pageIndex,
            isZoomed,
            fadeIn,
            fadeOut,
            keepImage,
            scaleAnimation,
        )
    }
}
