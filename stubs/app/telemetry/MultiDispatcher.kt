// Stand-in: the first commit's R8 pool app.telemetry.MultiDispatcher (its own file stays out: it names a member left
// out on purpose), with the kind whose caller is in the build: 18, app.dispatch2.DispatchRunnable kind 1's analytics
// event (AnalyticsListener.onVideoDisabled with the event time and the decoder counters).
package app.telemetry

import analytics.AnalyticsEvent
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import playback.PlayerTracks

class MultiDispatcher(private val kind: Int, private val target: Any?, private val argument: Any?) :
    ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) = when (kind) {
        18 -> listener.onVideoDisabled((target as AnalyticsEvent).time, (argument as PlayerTracks).counters)
        else -> throw IllegalStateException("MultiDispatcher kind $kind comes with the pool's file")
    }
}
