// Stand-in: ui-text's AnnotatedString and its pieces under the readable names SpannableBuilder (a copy of
// AnnotatedString.Builder) uses: ConnectionListener = AnnotatedString (text and its ranges; real() hands on to
// the real AnnotatedString), AnnotatedRange = AnnotatedString.Range, Callback2 = the builder's MutableRange,
// TextStyleSpan = SpanStyle, UrlLink = UrlAnnotation, PeerConnectionEntry.sliceRanges = the ranges of a slice.
package app.chat.state

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString

class TextStyleSpan(@JvmField val real: SpanStyle)

class UrlLink(@JvmField val url: String) {
    @OptIn(ExperimentalTextApi::class)
    fun real(): UrlAnnotation = UrlAnnotation(url)
}

class AnnotatedRange(@JvmField val tag: String, @JvmField val start: Int, @JvmField val end: Int, @JvmField val item: Any?)

/** A range still being built: end is Int.MIN_VALUE until the style is popped. */
class Callback2(@JvmField val tag: String, @JvmField val start: Int, @JvmField var end: Int, @JvmField val item: Any?) {
    /** R8's default-argument form: mask bit 4 leaves end open, bit 8 leaves the tag empty. */
    constructor(item: Any?, start: Int, end: Int, mask: Int) :
        this("", start, if (mask and 4 != 0) Int.MIN_VALUE else end, item)

    fun toRange(defaultEnd: Int): AnnotatedRange {
        val last = if (end == Int.MIN_VALUE) defaultEnd else end
        if (last == Int.MIN_VALUE) c5.Requirements.check("Item.end should be set first")
        return AnnotatedRange(tag, start, last, item)
    }
}

class ConnectionListener(@JvmField val text: String, @JvmField val ranges: List<AnnotatedRange>?) : CharSequence {
    override val length: Int get() = text.length

    override fun get(index: Int): Char = text[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = text.subSequence(startIndex, endIndex)

    override fun toString(): String = text

    /** The real AnnotatedString: styles, URL annotations and tagged string annotations. */
    @OptIn(ExperimentalTextApi::class)
    fun real(): AnnotatedString = buildAnnotatedString {
        append(text)
        for (range in ranges.orEmpty()) {
            when (val item = range.item) {
                is TextStyleSpan -> addStyle(item.real, range.start, range.end)
                is UrlLink -> addUrlAnnotation(item.real(), range.start, range.end)
                else -> addStringAnnotation(range.tag, item.toString(), range.start, range.end)
            }
        }
    }
}

object PeerConnectionEntry {
    /** The ranges of [source] that meet [start]..[end], clipped to it and moved to start at 0 ([filter] null: all). */
    @JvmStatic
    fun sliceRanges(source: ConnectionListener, start: Int, end: Int, filter: ((AnnotatedRange) -> Boolean)?): List<AnnotatedRange>? {
        val ranges = source.ranges ?: return null
        if (start == 0 && end >= source.text.length) return if (filter == null) ranges else ranges.filter(filter)
        return ranges
            .filter { (filter == null || filter(it)) && (maxOf(start, it.start) < minOf(end, it.end) || (start == end && start in it.start..it.end) || (it.start == it.end && it.start in start..end)) }
            .map { AnnotatedRange(it.tag, maxOf(start, it.start) - start, minOf(end, it.end) - start, it.item) }
    }
}
