// Stand-in: Media3's VideoRendererEventListener.EventDispatcher under the readable name app.dispatch2.ActionLambda
// (DispatchRunnable kinds 0 and 1 post to its listener, ExoPlayerImpl's component listener).
package app.dispatch2

import playback.PlayerComponentListener

class ActionLambda(@JvmField val componentListener: PlayerComponentListener)
