// Stand-in: CameraX's CameraControl.OperationCanceledException under the name ActionTask fails a call with.
package app.image

class CameraException(message: String) : Exception(message)
