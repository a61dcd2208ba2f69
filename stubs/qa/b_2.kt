// Stand-in: Coil 2's coil.request.CachePolicy under the minified name qa.b_2 (ENABLED, READ_ONLY, WRITE_ONLY,
// DISABLED), with its readEnabled/writeEnabled under the minified names a/b.
package qa

import coil.request.CachePolicy

typealias b_2 = CachePolicy

val CachePolicy.a: Boolean get() = readEnabled
val CachePolicy.b: Boolean get() = writeEnabled
