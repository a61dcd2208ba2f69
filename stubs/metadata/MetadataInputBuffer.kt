// Stand-in: Media3's androidx.media3.extractor.metadata.MetadataInputBuffer under the readable name
// metadata.MetadataInputBuffer (Kotlin callers only).
package metadata

typealias MetadataInputBuffer = androidx.media3.extractor.metadata.MetadataInputBuffer
