// Stand-in: Media3's androidx.media3.datasource.DataSource under the readable name m7.DataSource (Kotlin callers only).
package m7

typealias DataSource = androidx.media3.datasource.DataSource
