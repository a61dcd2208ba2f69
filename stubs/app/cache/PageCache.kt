// Stand-in: Media3's cache (androidx.media3.datasource.cache.Cache, the interface SimpleCache implements) under the
// readable name app.cache.PageCache (Kotlin callers only, as a type).
package app.cache

typealias PageCache = androidx.media3.datasource.cache.Cache
