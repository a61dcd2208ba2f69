// Stand-in: CameraX's PreviewView.StreamState (IDLE, STREAMING) under the readable name preview.StreamState (Kotlin
// callers only).
package preview

typealias StreamState = androidx.camera.view.PreviewView.StreamState
