/*
 * Runs one lens switch as a suspend block: it toggles the facing in zoomStepIndex, moves
 * rotationAnimatable through 90 and -90, then waits up to 4000 ms for a bitmap from
 * ThumbnailLoader. Before each step it re-checks that flagCounter.flag is set, flagCounter.count
 * still equals id, isLoading is false and isReady is true, and it returns quietly when any check
 * fails. A passing isCameraBound check with a bitmap publishes the bitmap and marks
 * switchSucceeded; otherwise showError and errorMessage are set. clearFlag(cleanup) runs in
 * finally on every exit.
 */
package app.story

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import app.internal.c_2
import app.internal.d_2
import app.internal.x_2
import app.chat.CameraViewState
import app.state2.c1_2
import app.state2.i1_2

class CameraSwitchCoroutine(
    val rotationAnimatable: c_2,
    val flagCounter: FlagCounter,
    val id: Int,
    val emitter: CameraViewState,
    val mirror: Boolean,
    val isLoading: c1_2<Boolean>,
    val isReady: c1_2<Boolean>,
    val selectedMedia: c1_2<Any?>,
    val rotation: i1_2,
    val isSwitching: c1_2<Boolean>,
    val facingValue: c1_2<Int?>,
    val previewBitmap: c1_2<Bitmap?>,
    val showError: c1_2<Boolean>,
    val errorMessage: c1_2<String?>,
    val switchSucceeded: c1_2<Boolean>,
    val cleanup: c1_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The launched form (the lens switch button): the completion is the block's own. */
    constructor(
        rotationAnimatable: c_2, flagCounter: FlagCounter, id: Int, emitter: CameraViewState, mirror: Boolean,
        isLoading: c1_2<Boolean>, isReady: c1_2<Boolean>, selectedMedia: c1_2<Any?>, rotation: i1_2,
        isSwitching: c1_2<Boolean>, facingValue: c1_2<Int?>, previewBitmap: c1_2<Bitmap?>, showError: c1_2<Boolean>,
        errorMessage: c1_2<String?>, switchSucceeded: c1_2<Boolean>, cleanup: c1_2<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(rotationAnimatable, flagCounter, id, emitter, mirror, isLoading, isReady, selectedMedia, rotation,
        isSwitching, facingValue, previewBitmap, showError, errorMessage, switchSucceeded, cleanup)

    /**
     * The scope argument is unused; the launched block just runs the switch.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val zoomState = emitter.zoomStepIndex
            rotationAnimatable.e(0f)
            // Guard example: with count 5 and id 4, a newer switch has started, so this run stops
            // before touching any state.
            if (!(flagCounter.flag && flagCounter.count == id && !isLoading.value && isReady.value)) {
                return
            }
            emitter.zoomMaxIndex.h(2)
            selectedMedia.value = null
            emitter.setTorchAvailable(false)
            // Toggle between the two lenses.
            val targetFacing = if (zoomState.g() == 1) 0 else 1
            rotation.h(emitter.streamState)
            isSwitching.value = false
            facingValue.value = targetFacing
            zoomState.h(targetFacing)
            rotationAnimatable.c(90f, d_2.l(150, 0, x_2.a))
            if (!(flagCounter.flag && flagCounter.count == id && !isLoading.value && isReady.value)) {
                return
            }
            previewBitmap.value = null
            emitter.setPreviewBitmap(null)
            rotationAnimatable.e(-90f)
            // withTimeoutOrNull yields null after 4000 ms, and a null bitmap falls through to the
            // error branch when the guard below passes.
            val bitmap = withTimeoutOrNull(
                4000L,
                ThumbnailLoader(flagCounter, id, mirror, targetFacing, emitter, isLoading, isReady, rotation, isSwitching, null),
            ) as Bitmap?
            if (!(flagCounter.flag && flagCounter.count == id && !isLoading.value && isReady.value && mirror)) {
                return
            }
            if (isCameraBound(
                    targetFacing,
                    emitter.lastErrorCode,
                    rotation.g(),
                    emitter.streamState,
                    isSwitching.value,
                    emitter.getTorchAvailable(),
                    emitter.cameraInfoState != null,
                ) && bitmap != null
            ) {
                emitter.setPreviewBitmap(bitmap)
                switchSucceeded.value = true
                rotationAnimatable.c(0f, d_2.l(210, 0, x_2.a))
                // count is checked again because it can change while the final animation suspends;
                // facingValue is cleared only if this run is still the current one.
                if (flagCounter.count == id) {
                    facingValue.value = null
                }
                return
            }
            showError.value = true
            facingValue.value = null
            errorMessage.value = "Camera couldn't switch. Reopen the camera or choose from your gallery."
            rotationAnimatable.e(0f)
        } finally {
            // finally also covers the early returns and cancellation, so cleanup reaches clearFlag
            // however the run ends.
            clearFlag(cleanup)
        }
    }
}
