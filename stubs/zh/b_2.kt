// Stand-in: okio's internal hex helper (-ByteString.kt decodeHexDigit) under the minified name zh.b_2: a(c) = the
// value of one hex digit.
package zh

object b_2 {
    @JvmStatic fun a(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
