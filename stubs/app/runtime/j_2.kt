// Stand-in: Media3's androidx.media3.exoplayer.FormatHolder under the minified name app.runtime.j_2 (Kotlin callers
// only).
package app.runtime

typealias j_2 = androidx.media3.exoplayer.FormatHolder
