// Stand-in: the character class of a text position under the readable name app.text.SurrogatePairs, as
// app.util.MultiTypeHolder's getCharClassAt calls it with the code points before and after the position (-1: none):
// the Unicode general categories of both, before in the high byte.
package app.text

object SurrogatePairs {
    @JvmStatic
    fun classify(before: Int, after: Int): Int {
        fun type(codePoint: Int) = if (codePoint < 0) 0 else Character.getType(codePoint)
        return (type(before) shl 8) or type(after)
    }
}
