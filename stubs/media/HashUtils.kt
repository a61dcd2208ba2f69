// Stand-in: R8's string-concatenation outline under the readable name media.HashUtils: concat(a, b) = a + b.
package media

object HashUtils {
    @JvmStatic fun concat(first: String?, second: String?): String = first + second
}
