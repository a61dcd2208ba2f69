package app.call

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.chat.CameraViewState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The in-chat camera's lens switch, launched by SwitchCameraAction (the call clean-up in
 * ParticipantRemoval.kt has the first form of this name). The preview fades out over 150 ms, the
 * session's lens toggles (the bind task reads it) and the camera is not ready until it is bound
 * again; once it is (at most 4 s, as the story camera's switch waits for its frame) the preview
 * fades back in over 210 ms. The overlay's offset and size are handed in but not moved. Both
 * switching flags clear on every path.
 */
class CallCleanupLambda2(
    private val alpha: Animatable<Float, *>,
    private val session: CameraViewState,
    @Suppress("unused") private val offset: Animatable<Float, *>,
    @Suppress("unused") private val size: Animatable<Float, *>,
    private val switching: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            session.isSwitching = true
            alpha.animateTo(0f, tween(150))
            session.setTorchAvailable(false)
            session.lensFacing.h(if (session.lensFacing.g() == 1) 0 else 1)
            withTimeoutOrNull(4000L) { snapshotFlow { session.isReady() }.first { it } }
            alpha.animateTo(1f, tween(210))
        } finally {
            session.isSwitching = false
            switching.value = false
        }
    }
}
