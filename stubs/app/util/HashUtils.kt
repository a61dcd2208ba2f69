// Stand-in: R8's outlined helpers under the readable name app.util.HashUtils (data-class hash and
// toString steps, a string key and a lerp step that the app's classes share).
package app.util

object HashUtils {
    /** One data-class hash step: (hash + value's hash) * multiplier. */
    @JvmStatic fun combine(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** The head of a three-field toString: prefix, first, label, second, label. */
    @JvmStatic fun joinParts(prefix: String, first: Int, second: Int, secondLabel: String, thirdLabel: String): String =
        prefix + first + secondLabel + second + thirdLabel

    /** (from - to) * fraction + base: with base = to, moves from to toward from as fraction goes 0 to 1. */
    @JvmStatic fun interpolate(from: Float, to: Float, fraction: Float, base: Float): Float = (from - to) * fraction + base

    @JvmStatic fun buildKey(prefix: String, value: String): String = prefix + value

    @JvmStatic fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
