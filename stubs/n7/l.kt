// Stand-in: Media3's NoOpCacheEvictor under the minified name n7.l.
package n7

typealias l = androidx.media3.datasource.cache.NoOpCacheEvictor
