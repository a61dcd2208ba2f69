/*
 * On dispose, detaches the renderer from the current peer session, if one exists, with its mirror
 * flag.
 */
package app.call

import org.webrtc.SurfaceViewRenderer
import app.state2.j0_2

internal class VideoRendererDisposer(
    private val renderer: SurfaceViewRenderer,
    private val mirror: Boolean
) : j0_2 {
    override fun dispose() {
        CallManager.peerSession?.removeRenderer(renderer, mirror)
    }
}
