// Stand-in: ui-text's annotated-string ranges under readable names in package text: SpanRange IS AnnotatedString.Range,
// LinkSpan IS LinkAnnotation, and SpanRanges.intersects tells whether two [start, end) ranges share a character (an
// empty range counts when it lies inside the other).
package text

typealias SpanRange = androidx.compose.ui.text.AnnotatedString.Range<*>
typealias LinkSpan = androidx.compose.ui.text.LinkAnnotation

object SpanRanges {
    @JvmStatic
    fun intersects(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean {
        if (lStart == lEnd) return lStart in rStart..rEnd
        if (rStart == rEnd) return rStart in lStart..lEnd
        return maxOf(lStart, rStart) < minOf(lEnd, rEnd)
    }
}
