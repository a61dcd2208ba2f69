// Stand-in: the capture callback of DispatchTask kind 25 (CameraX's session frame filters, private to the
// library): each filter that matches a total capture result is done and leaves the set.
package app.dispatch

import app.video.FrameFilter

class PeerObserver {
    @JvmField val filters: Any = HashSet<FrameFilter>()
}
