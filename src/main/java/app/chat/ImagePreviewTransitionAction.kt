/*
 * Guards and starts the move from an image preview into doodle editing; because the class is a ()
 * -> Unit, it can be passed wherever a plain callback is expected.
 */
package app.chat

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ImagePreviewTransitionAction(
    private val imageUri: Uri,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val transitionRunning: MutableState<Boolean>,
    private val keyboardVisible: MutableState<Boolean>,
    private val dragX: MutableState<Float>,
    private val dragY: MutableState<Float>,
    private val doodleImageUri: MutableState<Uri?>,
    private val createCore: Boolean
) : () -> Unit {
    override fun invoke() {
        // Nothing happens while createCore is set or while ChatUtils2 reports a load in progress
        // or an error.
        if (createCore || ChatUtils2.isLoading(loadingState) || ChatUtils2.hasError(errorState)) {
            return
        }
        // Only start once the preview animation has fully settled
        if (ChatUtils2.isTransitionRunning(transitionRunning) || ChatUtils2.isKeyboardVisible(keyboardVisible) || progress.value < 0.999f) {
            return
        }
        // A progress of 0.998 still stops at the guard above; past the guards, ChatUtils2 receives
        // the keyboard controller, focus manager and drag states before any state here changes.
        ChatUtils2.startDoodleTransition(
            keyboardController = keyboardController,
            focusManager = focusManager,
            dragX = dragX,
            dragY = dragY
        )
        doodleImageUri.value = imageUri
        // transitionRunning is set last, and it is the same state passed to the running check in
        // the second guard.
        transitionRunning.value = true
    }
}
