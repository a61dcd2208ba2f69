// Stand-in: media3's Format, Format.Builder and FlagSet under the readable names media.TrackFormat,
// TrackFormatBuilder and EventFlags.
package media

typealias TrackFormat = androidx.media3.common.Format

typealias TrackFormatBuilder = androidx.media3.common.Format.Builder

typealias EventFlags = androidx.media3.common.FlagSet
