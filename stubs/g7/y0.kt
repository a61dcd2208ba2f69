// Stand-in: Media3's androidx.media3.common.PlaybackException under the minified name g7.y0.
package g7

typealias y0 = androidx.media3.common.PlaybackException
