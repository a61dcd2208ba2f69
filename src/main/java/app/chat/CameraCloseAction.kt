/*
 * Wraps the arguments of a camera-close request into a no-argument function object. A caller can
 * pass it around as a callback that later runs ChatUtils2.closeCamera with those arguments.
 */
package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class CameraCloseAction(
    private val cameraSession: SharedCameraSession?,
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        ChatUtils2.closeCamera(
            cameraSession, scope, visibleState, animatable, onClose
        )
    }
}
