// Stand-in: Media3's androidx.media3.datasource.TransferListener under the readable name m7.TransferListener (Kotlin
// callers only).
package m7

typealias TransferListener = androidx.media3.datasource.TransferListener
