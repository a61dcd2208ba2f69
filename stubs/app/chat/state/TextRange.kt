// Stand-in: ui-text's TextRange boxed, under the readable name app.chat.state.TextRange: [packed] is start in the
// high 32 bits and end in the low ones (RangePacker.pack). TextRange(range) boxes a real one; isCollapsed(range) = collapsed.
package app.chat.state

class TextRange(@JvmField val packed: Long) {
    val real: androidx.compose.ui.text.TextRange get() = androidx.compose.ui.text.TextRange((packed shr 32).toInt(), packed.toInt())
    override fun equals(other: Any?) = other is TextRange && other.packed == packed
    override fun hashCode() = packed.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** TextRange.Companion as Java reads it before unpacking a range (the read has no use). */
        @JvmField val companion: Int = 0

        @JvmStatic fun isCollapsed(range: androidx.compose.ui.text.TextRange): Boolean = range.collapsed

        /** TextRange(range): a real range boxed (its JVM form is a long, so this is not a constructor). */
        operator fun invoke(range: androidx.compose.ui.text.TextRange): TextRange =
            TextRange((range.start.toLong() shl 32) or (range.end.toLong() and 0xFFFFFFFFL))
    }
}
