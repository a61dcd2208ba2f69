// Stand-in: R8's string-concatenation outline under the readable name text.Strings: concat(a, b) = a + b.
package text

object Strings {
    @JvmStatic fun concat(first: String?, second: String?): String = first + second
}
