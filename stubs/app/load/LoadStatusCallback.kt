// Stand-in: Media3's Player.Listener under the readable name app.load.LoadStatusCallback, with the three callbacks its
// implementers write: onPlayerError(error), onPlaybackStateChanged(state) and onPlayerReady(), which is Player's
// onRenderedFirstFrame (the first frame is on screen).
package app.load

import androidx.media3.common.Player

interface LoadStatusCallback : Player.Listener {
    override fun onPlayerError(error: LoadError)

    override fun onPlaybackStateChanged(playbackState: Int)

    fun onPlayerReady()

    override fun onRenderedFirstFrame() = onPlayerReady()
}
