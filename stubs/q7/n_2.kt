// Stand-in: Media3's ExoPlayer interface under the minified name q7.n_2. Java callers cast to it, so it is a real
// interface: a Player; its one implementation is q7.b0, which hands on to a real ExoPlayer.
package q7

import androidx.media3.common.Player

interface n_2 : Player
