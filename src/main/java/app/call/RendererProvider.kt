/*
 * Returns the same renderer for every Context passed in, ignoring the Context.
 */
package app.call

import android.content.Context
import org.webrtc.SurfaceViewRenderer

class RendererProvider(val renderer: SurfaceViewRenderer, val index: Int) : Function1<Context, SurfaceViewRenderer> {

    override fun invoke(it: Context): SurfaceViewRenderer {
        return this.renderer
    }
}
