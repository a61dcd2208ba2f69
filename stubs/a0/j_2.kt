// Stand-in: camera-camera2's CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper under the minified name
// a0.j_2: it holds the wrapped CameraCaptureSession.CaptureCallback (field b) whose calls it forwards on its executor.
// The real class keeps the callback private, so update.ProgressRunnable's forward reads it from here.
package a0

import android.hardware.camera2.CameraCaptureSession

class j_2(@JvmField val b: CameraCaptureSession.CaptureCallback)
