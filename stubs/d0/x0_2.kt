// Stand-in: CameraX's Preview under the minified name d0.x0_2: the Preview built from a PreviewConfig; p = the
// surface-provider executor, w = the default main-thread one, C(provider) = setSurfaceProvider.
package d0

import androidx.camera.core.Preview
import androidx.camera.core.impl.PreviewConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

class x0_2(config: PreviewConfig) {
    @JvmField val preview: Preview = Preview.Builder.fromConfig(config).build()
    @JvmField var p: Executor = w

    fun C(provider: Preview.SurfaceProvider?) = preview.setSurfaceProvider(p, provider)

    companion object {
        @JvmField val w: Executor = CameraXExecutors.mainThreadExecutor()
    }
}
