// Stand-in: camera-view's PreviewView.StreamState under the look-alike name app.preview.StreamState.
package app.preview

typealias StreamState = androidx.camera.view.PreviewView.StreamState
