// Stand-in: Media3's CacheDataSource under the minified name n7.e_2.
package n7

typealias e_2 = androidx.media3.datasource.cache.CacheDataSource
