/*
 * Observes a lifecycle owner and keeps shared camera state holders in step with it. On resume it
 * records whether the camera permission is granted and marks the permission as checked. On stop it
 * clears that mark, passes the camera, capture, caption, sharing and upload holders to
 * resetCameraSession, and then may run the dismiss callback. Every value lives in holders shared
 * with the creator, so changes made here are visible to that code.
 */
package app.story

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.StoryCameraController
import java.io.File
import kotlinx.coroutines.Job

/**
 * The class keeps no state of its own; each parameter is a holder or object that the caller also
 * owns.
 */
class CameraLifecycleObserver(
    private val context: Context,
    private val hasCameraPermission: x2.c1_2<Boolean>,
    private val permissionRequested: x2.c1_2<Boolean>,
    private val permissionLauncher: FlagCounter,
    private val cameraController: StoryCameraController,
    private val isFrontCamera: x2.c1_2<Job?>,
    private val isTorch: x2.c1_2<Int?>,
    private val isSetupDone: x2.c1_2<Boolean>,
    private val isVideoMode: x2.c1_2<Boolean>,
    private val isStartStop: x2.c1_2<Any?>,
    private val capturedImagePath: x2.c1_2<Boolean>,
    private val capturedVideoPath: x2.c1_2<Boolean>,
    private val croppedImageBitmap: x2.c1_2<Boolean>,
    private val photoCaption: x2.i1_2,
    private val isSharedToAll: x2.c1_2<Any?>,
    private val selectedContacts: x2.c1_2<File?>,
    private val isUploading: x2.c1_2<Boolean>,
    private val uploadProgress: x2.c1_2<Boolean>,
    private val isReady: x2.c1_2<Boolean>,
    private val onDismiss: x2.c1_2<() -> Unit>
) : LifecycleEventObserver {

    /**
     * Events other than ON_RESUME and ON_STOP are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The result is read again on every resume, so a permission granted or revoked
                // while the screen was paused is picked up.
                val granted = r5.b_2.a(
                    context, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                hasCameraPermission.value = granted
                // This is set on every resume whether or not permission was granted, and it is
                // cleared again on stop.
                permissionRequested.value = true
            }

            Lifecycle.Event.ON_STOP -> {
                permissionRequested.value = false
                // The reset runs before the closing check, so session state is cleared even when
                // the screen is then dismissed.
                resetCameraSession(
                    permissionLauncher, cameraController,
                    isFrontCamera, isTorch, isSetupDone,
                    isVideoMode, isStartStop,
                    capturedImagePath, capturedVideoPath, croppedImageBitmap,
                    photoCaption, isSharedToAll, selectedContacts, isUploading, uploadProgress
                )
                // The callback is read from its holder when the event fires, so the most recently
                // stored callback is the one that runs.
                if (isClosing(isReady)) onDismiss.value()
            }

            else -> {}
        }
    }
}
