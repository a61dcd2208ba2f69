// Stand-in: CameraX's preview binding internals under the readable names app.dispatch2.DispatchRunnable kind 28
// and its default read: CameraPreview = the preview whose config handler takes a new stream configuration,
// PreviewState = the pending surface state (the active configuration, its surface and the pending task, cleared when
// that configuration is released).
package preview

import camera.EncoderConfig
import work.Cancellable

class CameraPreview(@JvmField val configHandler: ConfigHandler)

fun interface ConfigHandler {
    fun update(config: EncoderConfig)
}

class PreviewState {
    @JvmField var activeConfig: EncoderConfig? = null
    @JvmField var pendingSurface: Any? = null
    @JvmField var pendingTask: Cancellable? = null
}
