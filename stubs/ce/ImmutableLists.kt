// Stand-in: Guava's ImmutableList under the minified name ce.n0_2 (element type left open).
package ce

typealias n0_2 = com.google.common.collect.ImmutableList<*>
