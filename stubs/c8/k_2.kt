// Stand-in: Media3 extractor's DiscardingTrackOutput under the minified name c8.k_2.
package c8

typealias k_2 = androidx.media3.extractor.DiscardingTrackOutput
