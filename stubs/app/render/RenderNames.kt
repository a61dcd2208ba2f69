// Stand-in: the video renderer's event and its delivery (Media3's VideoRendererEventListener.EventDispatcher
// lambdas, private to the library) as DispatchTask kind 9 posts them. No file shows RenderRunnable's kinds, so
// running one throws.
package app.render

import app.dispatch2.PlaybackHost

class RenderEvent(@JvmField val type: Int, @JvmField val payload: Any?)

class VideoRenderer(@JvmField val host: PlaybackHost)

class RenderRunnable(@JvmField val host: PlaybackHost, @JvmField val event: RenderEvent, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        throw IllegalStateException("RenderRunnable kind $kind is not joined")
    }
}
