// Stand-in: media3's DataSource.Factory under the R8-merged name app.dispatch3.EncoderCallback, as the story media
// models hold it (StoryCachedMedia.dataSourceFactory, MediaSourceSpec.factory).
package app.dispatch3

typealias EncoderCallback = androidx.media3.datasource.DataSource.Factory
