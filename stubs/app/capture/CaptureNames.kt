// Stand-in: CameraX capture internals (private to camera-core/camera2) under the names that DispatchTask kinds
// 15-18 read: a consumer of capture results, a use case finished once its current surface is done, a surface
// holder that leaves its group when closed, and the surface output an encoder's input surface is set on.
package app.capture

import android.view.Surface
import androidx.core.util.Consumer
import app.collections.CaptureSurface

class CaptureResult(@JvmField val payload: Any?)

class ConsumerHolder(@JvmField val consumer: Consumer<CaptureResult>)

class CaptureUseCase(@JvmField var surface: CaptureSurface?) {
    @JvmField var finished = false

    fun finish() {
        finished = true
        surface = null
    }
}

class SurfaceHolder(@JvmField val surface: Surface?)

class SurfaceOutput {
    @JvmField var surface: Surface? = null

    fun setSurface(surface: Surface?) {
        this.surface = surface
    }
}
