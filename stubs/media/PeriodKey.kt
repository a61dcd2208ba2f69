// Stand-in: Media3's MediaSource.MediaPeriodId under the readable name media.PeriodKey (analytics.PlaybackAnalytics).
package media

import androidx.media3.exoplayer.source.MediaSource

class PeriodKey(@JvmField val id: MediaSource.MediaPeriodId)
