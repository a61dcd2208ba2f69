// Stand-in: media3's AnalyticsListener.EventTime under the readable name analytics.EventInfo.
package analytics

typealias EventInfo = androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
