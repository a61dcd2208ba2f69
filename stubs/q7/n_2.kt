// Stand-in: Media3's ExoPlayer interface under the minified name q7.n_2 (readable: player.Dispatcher). Minified
// callers only cast it to the player implementation (q7.b0 / player.ExoPlayerImpl), which holds the real ExoPlayer.
package q7

import androidx.media3.exoplayer.ExoPlayer

interface n_2 {
    val exoPlayer: ExoPlayer
}
