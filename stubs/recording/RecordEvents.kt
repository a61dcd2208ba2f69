// Stand-in: CameraX's VideoRecordEvent (Start, Status, Finalize and their RecordingStats) under the readable names
// package recording uses, as Java callers read them: classes with fields (stats.durationNanos, errorCode, cause) that
// wrap the real event. RecordEvent.of wraps a real event; the Recording's event listener gets the wrapped form
// (com.google.android.gms.common.api.internal.t_2.e with an app.util.ResultListener).
package recording

import androidx.camera.video.RecordingStats
import androidx.camera.video.VideoRecordEvent

/** VideoRecordEvent: any recording event, with the stats every event carries. */
open class RecordEvent(@JvmField val real: VideoRecordEvent) {
    @JvmField val stats: RecordStats = RecordStats(real.recordingStats)

    companion object {
        /** The wrapped form of a real event (its kind's class; other kinds stay a plain RecordEvent). */
        @JvmStatic
        fun of(event: VideoRecordEvent): RecordEvent = when (event) {
            is VideoRecordEvent.Start -> RecordStartEvent(event)
            is VideoRecordEvent.Status -> RecordStatusEvent(event)
            is VideoRecordEvent.Finalize -> RecordFinalizeEvent(event)
            else -> RecordEvent(event)
        }
    }
}

/** VideoRecordEvent.Start: the recording has started. */
class RecordStartEvent(real: VideoRecordEvent.Start) : RecordEvent(real)

/** VideoRecordEvent.Status: the recording's progress. */
class RecordStatusEvent(real: VideoRecordEvent.Status) : RecordEvent(real)

/** VideoRecordEvent.Finalize: the recording has ended; errorCode 0 (ERROR_NONE) when it has no error. */
class RecordFinalizeEvent(real: VideoRecordEvent.Finalize) : RecordEvent(real) {
    @JvmField val errorCode: Int = real.error
    @JvmField val cause: Throwable? = real.cause
}

/** RecordingStats: recorded duration (nanoseconds) and bytes. */
class RecordStats(real: RecordingStats) {
    @JvmField val durationNanos: Long = real.recordedDurationNanos
    @JvmField val bytes: Long = real.numBytesRecorded
}
