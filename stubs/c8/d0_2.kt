// Stand-in: Media3 extractor's TrackOutput under the minified name c8.d0_2.
package c8

typealias d0_2 = androidx.media3.extractor.TrackOutput
