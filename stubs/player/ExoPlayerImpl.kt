// Stand-in: Media3's ExoPlayerImpl under the readable name player.ExoPlayerImpl: the player implementation around a
// real ExoPlayer (see q7.b0, which it is). create(context) builds the real player.
package player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerImpl(exoPlayer: ExoPlayer) : q7.b0(exoPlayer) {
    companion object {
        @JvmStatic fun create(context: Context): ExoPlayerImpl = ExoPlayerImpl(ExoPlayer.Builder(context).build())
    }
}
