// Stand-in: Coil 2's coil.key.Keyer (the memory-cache key of a model) under the minified name ma.b_2 (Kotlin callers
// only); a(data, options) = key(data, options) (an extension: callers import ma.a).
package ma

import coil.key.Keyer
import coil.request.Options

typealias b_2<T> = Keyer<T>

fun <T : Any> Keyer<T>.a(data: T, options: Options): String? = key(data, options)
