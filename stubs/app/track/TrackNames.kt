// Stand-in: the track registration of DispatchTask kind 13 (a runner registers its track on the host's looper
// unless cancelled or no listener is left; the host keeps the pending runners).
package app.track

import android.os.Handler
import android.os.Looper
import app.listen.TrackEvent

class TrackHost(@JvmField var looper: Looper?) {
    @JvmField var listenerCount = 0
    @JvmField val pending: MutableList<TrackRunner> = ArrayList()

    /** The registration of the track's event on the looper's thread: a handler of that looper. */
    fun register(looper: Looper, track: Any?, event: TrackEvent, delayed: Boolean): Handler = Handler(looper)
}

class TrackRunner(@JvmField val host: TrackHost, @JvmField val track: Any?) {
    @JvmField var cancelled = false
    @JvmField var handle: Handler? = null
}
