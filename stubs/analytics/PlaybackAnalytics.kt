// Stand-in: Media3's DefaultAnalyticsCollector under the readable name analytics.PlaybackAnalytics (app.dispatch2.
// DispatchRunnable kind 1, the video-disabled event): createEventTime = generateEventTime for a media period,
// periodTracker.currentPeriod = MediaPeriodQueueTracker's reading period, sendEvent hands the event to the listeners;
// AnalyticsEvent = AnalyticsListener.EventTime.
package analytics

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import media.PeriodKey

class AnalyticsEvent(@JvmField val time: AnalyticsListener.EventTime)

class PeriodTracker {
    @JvmField var currentPeriod: PeriodKey? = null
}

abstract class PlaybackAnalytics(@JvmField val periodTracker: PeriodTracker) {
    abstract fun createEventTime(period: PeriodKey?): AnalyticsEvent

    abstract fun sendEvent(eventTime: AnalyticsEvent, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>)
}
