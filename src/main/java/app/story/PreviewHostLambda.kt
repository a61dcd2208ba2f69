package app.story

import app.chat.StoryCameraController

/**
 * The story camera's effect on its camera and lifecycle owner: when either goes, a recording
 * still running is stopped and the recording states start over, and the preview version moves on
 * so the preview is drawn anew.
 */
class PreviewHostLambda(
    private val camera: StoryCameraController,
    private val lifecycleOwner: androidx.lifecycle.x_2,
    private val recordingSeconds: x2.c1_2<Int?>,
    private val holdingShutter: x2.c1_2<Boolean>,
    private val recordingFinished: x2.c1_2<Boolean>,
    private val previewVersion: x2.i1_2,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (x2.k0_2) -> x2.j0_2 {
    override fun invoke(scope: x2.k0_2): x2.j0_2 = object : x2.j0_2 {
        override fun dispose() {
            if (recordingSeconds.value != null && !recordingFinished.value) {
                camera.stopRecording(null)
            }
            recordingSeconds.value = null
            holdingShutter.value = false
            recordingFinished.value = false
            previewVersion.h(previewVersion.g() + 1)
        }
    }
}
