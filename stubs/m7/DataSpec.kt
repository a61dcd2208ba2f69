// Stand-in: Media3's androidx.media3.datasource.DataSpec under the readable name m7.DataSpec (Kotlin callers only).
package m7

typealias DataSpec = androidx.media3.datasource.DataSpec
