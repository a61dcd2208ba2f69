package app.story

import android.net.Uri
import android.view.View
import app.chat.StoryCameraController

/** StoryCameraScreen's restart: the screen again with the values it was called with. */
class StoryCameraScreenRestart(
    private val onCaptured: (Uri) -> Unit,
    private val onPickMedia: (Uri) -> Unit,
    private val onDismiss: () -> Unit,
    private val isActive: Boolean,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, force: Int) {
        StoryCameraScreen(onCaptured, onPickMedia, onDismiss, isActive, composer, x2.j_2.G(changed or 1))
    }
}

/** StoryCameraPreview's restart. */
class PreviewRestartLambda(
    private val camera: StoryCameraController,
    private val modifier: l3.r_2,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, force: Int) {
        StoryCameraPreview(camera, modifier, composer, x2.j_2.G(changed or 1))
    }
}

/** StoryCameraViewEffect's restart. */
class ViewEffectRestart(
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, force: Int) {
        StoryCameraViewEffect(x2.j_2.G(changed or 1), composer)
    }
}

/** The story camera preview's view: the camera's PreviewView, made once for the context it is first asked in. */
class CameraViewLambda(
    private val camera: StoryCameraController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (android.content.Context) -> View {
    override fun invoke(context: android.content.Context): View {
        if (!camera.hasPreviewView()) {
            camera.previewView = androidx.camera.view.PreviewView(context)
        }
        val view = camera.previewView
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        return view
    }
}

/** StoryCameraViewEffect's effect on the screen's view: the screen stays on while the camera shows. */
class ViewEffectLambda(
    private val view: View,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (x2.k0_2) -> x2.j0_2 {
    override fun invoke(scope: x2.k0_2): x2.j0_2 {
        val before = view.keepScreenOn
        view.keepScreenOn = true
        return object : x2.j0_2 {
            override fun dispose() {
                view.keepScreenOn = before
            }
        }
    }
}
