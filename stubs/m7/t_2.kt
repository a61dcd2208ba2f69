// Stand-in: Media3's FileDataSource.Factory under the minified name m7.t_2.
package m7

typealias t_2 = androidx.media3.datasource.FileDataSource.Factory
