// Stand-in: CameraX's PreviewView and its StreamState (IDLE, STREAMING) under the readable names
// preview.CameraPreviewView and preview.StreamState (Kotlin callers only).
package preview

typealias CameraPreviewView = androidx.camera.view.PreviewView
typealias StreamState = androidx.camera.view.PreviewView.StreamState
