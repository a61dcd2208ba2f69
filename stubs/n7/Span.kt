// Stand-in: Media3's cache span (androidx.media3.datasource.cache.CacheSpan) under the readable name n7.Span (Kotlin
// callers only): start = its position, compareWith(other) = compareTo (spans of one key ordered by position);
// both are extensions (callers import n7.start and n7.compareWith).
package n7

import androidx.media3.datasource.cache.CacheSpan

typealias Span = CacheSpan

val CacheSpan.start: Long get() = position

fun CacheSpan.compareWith(other: CacheSpan): Int = compareTo(other)
