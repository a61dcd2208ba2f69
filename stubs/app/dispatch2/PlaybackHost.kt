// Stand-in: the player host that DispatchTask kinds 8 and 9 read (Media3's playback session and the renderer's
// event handler, private to the library): its analytics session and the handler that render events go to.
package app.dispatch2

import android.os.Handler
import app.player.PlaybackSession

class PlaybackHost(@JvmField val session: PlaybackSession, @JvmField val handler: Handler?)
