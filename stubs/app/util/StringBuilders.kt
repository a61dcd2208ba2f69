// Stand-in: R8's outlined toString head under the readable name app.util.StringBuilders.
package app.util

object StringBuilders {
    /** prefix, first, second label, second, third label: the head of a data-class toString. */
    @JvmStatic fun startPair(prefix: String, first: Int, second: Int, secondLabel: String, thirdLabel: String): StringBuilder =
        StringBuilder(prefix).append(first).append(secondLabel).append(second).append(thirdLabel)
}
