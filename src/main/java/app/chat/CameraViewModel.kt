package app.chat

/** The camera screen's model as app.story.ComposeLambda4 kind 0 types it; nothing in the app builds one. */
interface CameraViewModel

/**
 * A capture handed on from the camera (app.story.ComposeLambda4 kind 25): the image, its bitmap and whether the
 * video tab was showing. Another class than CameraViewState (the story camera's state), hence the number.
 */
data class CameraViewState2(val image: app.imaging.CapturedImage, val bitmap: android.graphics.Bitmap?, val isVideo: Boolean)

/** The admin tools' dialogs (ComposeLambda4 kind 23): the admin view-range tools are left out on purpose. */
object ToolDialogs {
    @JvmStatic fun toolDialog(state: app.tools.ToolState, onDismiss: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int): Unit =
        throw UnsupportedOperationException("ToolDialogs.toolDialog: the admin tools are left out on purpose")
}
