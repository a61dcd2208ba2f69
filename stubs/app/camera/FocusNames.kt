// Stand-in: CameraX's tap-to-focus results under the readable names package app.camera uses (story FocusResultTask):
// FocusResult is the FocusMeteringResult a focus future (ge.ChannelResult2) completes with; CanceledException is
// CameraControl.OperationCanceledException (final in CameraX), which that future fails with when a newer focus
// request cancels it, as d0.ZoomFailure is for zoom.
package app.camera

class FocusResult(@JvmField val real: androidx.camera.core.FocusMeteringResult)

class CanceledException(cause: Throwable) : Exception(cause.message, cause)
