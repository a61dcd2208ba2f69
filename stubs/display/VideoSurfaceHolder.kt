// Stand-in: the surface holder whose new SurfaceTexture app.dispatch2.DispatchRunnable kind 13 publishes to its
// players (Media3's spherical GL view's surface listener: the texture, its surface and the players' component
// listeners).
package display

import android.graphics.SurfaceTexture
import android.view.Surface
import playback.PlayerComponentListener
import java.util.concurrent.CopyOnWriteArrayList

class VideoSurfaceHolder {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<PlayerComponentListener>()
}
