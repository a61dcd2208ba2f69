// Stand-in: Media3 datasource names in the minified package m7: DataSource, DataSpec (also minified n_2) and
// TransferListener are the real types; z_2 is HttpDataSource.InvalidResponseCodeException, whose responseCode
// the minified code reads as d (an extension: callers import m7.d).
package m7

import androidx.media3.datasource.HttpDataSource

typealias DataSource = androidx.media3.datasource.DataSource
typealias DataSpec = androidx.media3.datasource.DataSpec
typealias n_2 = androidx.media3.datasource.DataSpec
typealias TransferListener = androidx.media3.datasource.TransferListener
typealias z_2 = HttpDataSource.InvalidResponseCodeException

val HttpDataSource.InvalidResponseCodeException.d: Int get() = responseCode
