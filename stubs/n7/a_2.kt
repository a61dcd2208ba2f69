// Stand-in: Media3's Cache.CacheException under the minified name n7.a_2.
package n7

typealias a_2 = androidx.media3.datasource.cache.Cache.CacheException
