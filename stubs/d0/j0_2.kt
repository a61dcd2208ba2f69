// Stand-in: CameraX's ImageCaptureException for a failed capture (ERROR_CAPTURE_FAILED) under the minified name d0.j0_2.
package d0

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

class j0_2(message: String, cause: Throwable?) : ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, message, cause)
