// Stand-in: Media3's HttpDataSource.InvalidResponseCodeException under the minified name m7.z_2 (Kotlin callers
// only); d = its responseCode (an extension: callers import m7.d).
package m7

import androidx.media3.datasource.HttpDataSource

typealias z_2 = HttpDataSource.InvalidResponseCodeException

val HttpDataSource.InvalidResponseCodeException.d: Int get() = responseCode
