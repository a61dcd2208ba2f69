// Stand-in: Compose ui-text names under the readable names package app.text uses: TextStyling IS w4.p0_2
// (TextStyle, lowered constructor), PlatformTextOptions IS w4.y_2 (PlatformTextStyle), TextRanges = the
// TextRange helpers on packed values (same, isCollapsed). They hand on to w4.
package app.text

typealias TextStyling = w4.p0_2
typealias PlatformTextOptions = w4.y_2

object TextRanges {
    @JvmStatic fun same(a: Long, b: Long): Boolean = w4.o0_2.b(a, b)
    @JvmStatic fun isCollapsed(range: Long): Boolean = w4.o0_2.c(range)
    @JvmStatic fun isCollapsed(range: androidx.compose.ui.text.TextRange): Boolean = range.collapsed
}

/** AnnotatedString under the readable name TextContent (a message's text with its "URL" annotations). */
typealias TextContent = androidx.compose.ui.text.AnnotatedString

/** TextLayoutResult under the name StateSetter stores. */
typealias TextLayoutInfo = androidx.compose.ui.text.TextLayoutResult
