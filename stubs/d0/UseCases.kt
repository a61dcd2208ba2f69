// Stand-in: CameraX use-case construction that the minified code does itself (builders inlined), under minified
// names in d0: u0_2 = Preview.Builder (b = its mutable config), x0_2(config) = the Preview built from a
// PreviewConfig (p = surface-provider executor, w = the default main-thread one, C(provider) =
// setSurfaceProvider), q_2(filters) = a CameraSelector keeping the cameras the filters keep.
package d0

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.PreviewConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

class u0_2 {
    @JvmField val builder = Preview.Builder()
    @JvmField val b: MutableConfig = builder.mutableConfig
}

class x0_2(config: PreviewConfig) {
    @JvmField val preview: Preview = Preview.Builder.fromConfig(config).build()
    @JvmField var p: Executor = w

    fun C(provider: Preview.SurfaceProvider?) = preview.setSurfaceProvider(p, provider)

    companion object {
        @JvmField val w: Executor = CameraXExecutors.mainThreadExecutor()
    }
}

@Suppress("FunctionName")
fun q_2(filters: Collection<CameraFilter>): CameraSelector =
    CameraSelector.Builder().apply { filters.forEach { addCameraFilter(it) } }.build()
