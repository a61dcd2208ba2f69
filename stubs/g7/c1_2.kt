// Stand-in: Media3's Player.Listener under the minified name g7.c1_2: minified implementations override
// l = onPlaybackStateChanged, s = onRenderedFirstFrame, B = onPlayerError, and the real callbacks hand on to them.
package g7

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

interface c1_2 : Player.Listener {
    fun l(state: Int) {}
    fun s() {}
    fun B(error: PlaybackException) {}

    override fun onPlaybackStateChanged(playbackState: Int) = l(playbackState)
    override fun onRenderedFirstFrame() = s()
    override fun onPlayerError(error: PlaybackException) = B(error)
}
