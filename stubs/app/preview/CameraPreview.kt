// Stand-in: CameraX's PreviewView under the readable name app.preview.CameraPreview (Kotlin callers; Java
// files import PreviewView).
package app.preview

typealias CameraPreview = androidx.camera.view.PreviewView
