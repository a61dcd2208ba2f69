// Stand-in: Media3's Assertions under the name util.Assertions, handing on to the real one.
package util

object Assertions {
    @JvmStatic fun checkArgument(expression: Boolean) = androidx.media3.common.util.Assertions.checkArgument(expression)
}
