// Stand-in: CameraX's CameraControl.OperationCanceledException (final in CameraX) under the readable name
// d0.ZoomFailure: a zoom change cancelled by a newer one. f0.z_2's zoom futures fail with it in that case.
package d0

class ZoomFailure(cause: Throwable) : Exception(cause.message, cause)
