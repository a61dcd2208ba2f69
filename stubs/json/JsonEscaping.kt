// Stand-in: Moshi's JsonUtf8Writer.REPLACEMENT_CHARS (not served) under the readable name json.JsonEscaping: the
// escape of each ASCII character that a JSON string may not hold as is (control characters as \u00XX, with the short
// forms \t \b \n \r \f, the quote and the backslash); null for the rest.
package json

object JsonEscaping {
    @JvmField val replacementChars: Array<String?> = arrayOfNulls<String>(128).also {
        for (i in 0..0x1f) it[i] = String.format("\\u%04x", i)
        it['"'.code] = "\\\""
        it['\\'.code] = "\\\\"
        it['\t'.code] = "\\t"
        it['\b'.code] = "\\b"
        it['\n'.code] = "\\n"
        it['\r'.code] = "\\r"
        it['\u000c'.code] = "\\f"
    }
}
