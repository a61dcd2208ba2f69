// Stand-in: an Observer of CameraX's PreviewView.StreamState under the readable name app.dispatch3.StreamStateObserver
// (DisposeAction2 kind 5 removes it from the preview's stream state).
package app.dispatch3

typealias StreamStateObserver = androidx.lifecycle.Observer<androidx.camera.view.PreviewView.StreamState>
