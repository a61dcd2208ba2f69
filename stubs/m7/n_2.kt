// Stand-in: Media3's androidx.media3.datasource.DataSpec under the minified name m7.n_2 (Kotlin callers only).
package m7

typealias n_2 = androidx.media3.datasource.DataSpec
