// Stand-in: CameraX SurfaceRequest's private RequestCancelledException (a surface request cancelled before a surface
// was given), as app.dispatch5.TypedDelegate kind 16 tells it apart from other failures.
package cameracore

class RequestCancelledException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
