/*
 * On a finished camera switch, records the facing in the session and sets mirroring on every local
 * renderer to match; switch errors are ignored.
 */
package app.call

import org.webrtc.CameraVideoCapturer
import org.webrtc.SurfaceViewRenderer

class CameraSwitchListener(val manager: CallSession) : CameraVideoCapturer.CameraSwitchHandler {

    override fun onCameraSwitchDone(isFront: Boolean) {
        manager.frontCamera = isFront
        val iterator = manager.localRenderers.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as SurfaceViewRenderer).setMirror(isFront)
        }
    }

    override fun onCameraSwitchError(description: String) {
    }
}
