// Stand-in: the binding that app.dispatch2.DispatchRunnable kind 28 reads its owner (a preview.CameraPreview) from.
package binding

class PreviewBinding(@JvmField val owner: Any)
