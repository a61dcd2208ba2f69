// Stand-in: R8's string-concatenation outlines under the readable names media.HashUtils.concat and media.Concat.join.
package media

object HashUtils {
    @JvmStatic fun concat(first: String?, second: String?): String = first + second
}

object Concat {
    @JvmStatic fun join(first: String?, second: String?): String = first + second
}
