// Stand-in: CameraX's ImageReaderProxy.OnImageAvailableListener under the readable name cameraimpl.ImageListener.
package cameraimpl

typealias ImageListener = androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
