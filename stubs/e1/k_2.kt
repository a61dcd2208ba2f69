// Stand-in: CameraX's PreviewView under the minified name e1.k_2 (Kotlin callers only).
package e1

typealias k_2 = androidx.camera.view.PreviewView
