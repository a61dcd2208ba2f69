// Stand-in: Media3's androidx.media3.common.Metadata under the readable name media.Metadata (Kotlin callers only).
package media

typealias Metadata = androidx.media3.common.Metadata
