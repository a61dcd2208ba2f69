// Stand-in: CameraX's androidx.camera.view.PreviewView under the readable name preview.CameraPreviewView (Kotlin
// callers only).
package preview

typealias CameraPreviewView = androidx.camera.view.PreviewView
