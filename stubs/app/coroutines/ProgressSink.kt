// Stand-in: foundation's ScrollScope under the readable name app.coroutines.ProgressSink (the receiver of the
// pager's animated scroll, ProgressSink.playbackTrack).
package app.coroutines

typealias ProgressSink = androidx.compose.foundation.gestures.ScrollScope
