/*
 * Starts a switch on the shared camera session only when nothing else is in progress, then runs
 * the rest in a coroutine.
 */
package app.chat

import app.call.CallCleanupLambda2
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchCameraAction(
    val cameraSession: SharedCameraSession,
    val scaleAnimatable: Animatable<Float, *>,
    val scope: CoroutineScope,
    val isSwitchingState: MutableState<Boolean>,
    val isOverlayVisibleState: MutableState<Boolean>,
    val alphaAnimatable: Animatable<Float, *>,
    val offsetAnimatable: Animatable<Float, *>,
    val sizeAnimatable: Animatable<Float, *>,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "switchCamera",
    "TelegramFullscreenCameraOverlay\$switchCamera(Lcom/quatetix/messenger/ui/channel/SharedCameraSession;Landroidx/compose/animation/core/Animatable;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/animation/core/Animatable;Landroidx/compose/animation/core/Animatable;Landroidx/compose/animation/core/Animatable;)V",
    0
), () -> Unit {
    override fun invoke() {
        // Any one of five conditions aborts: a switch already flagged, a visible overlay, a
        // session that reports it is switching or not ready, or scaleAnimatable below 0.99. For
        // example, a scale of 0.98 returns without change.
        if (isSwitchingState.value || isOverlayVisibleState.value || cameraSession.isSwitching || !cameraSession.isReady() || scaleAnimatable.value < 0.99f) return
        // The flag is set before launch, so a second call made before the coroutine starts stops
        // at the first check.
        isSwitchingState.value = true
        // launch is given CallCleanupLambda2 with the alpha, offset and size animatables, the
        // session and the flag; scaleAnimatable is used only in the check above.
        scope.launch(
            block = CallCleanupLambda2(alphaAnimatable, cameraSession, offsetAnimatable, sizeAnimatable, isSwitchingState, null)
        )
    }
}
