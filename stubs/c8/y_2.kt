// Stand-in: Media3 extractor's SeekMap under the minified name c8.y_2.
package c8

typealias y_2 = androidx.media3.extractor.SeekMap
