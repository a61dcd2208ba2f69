// Stand-in: the analytics event dispatcher that DispatchTask kind 8 reports a player error to (Media3's
// DefaultAnalyticsCollector, private to the library): the session reference's id is the media period whose
// window the event belongs to; each event goes to the listeners with its id and error code.
package app.engine

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import app.error.ErrorCode

class SessionRef(@JvmField var id: Any?)

fun interface PlaybackEventListener {
    fun onEvent(window: Any?, eventId: Int, code: ErrorCode)
}

class EventDispatcher(@JvmField val sessionRef: SessionRef) {
    @JvmField val listeners: MutableList<PlaybackEventListener> = ArrayList()

    fun windowOf(periodId: MediaPeriodId?): Any? = periodId?.periodUid

    fun processNextEvent(window: Any?, eventId: Int, code: ErrorCode) {
        for (listener in listeners) listener.onEvent(window, eventId, code)
    }
}
