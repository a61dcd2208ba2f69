// Stand-in: ui-text's internal ParagraphInfo under the minified name w4.q_2, holding the real one, with the members
// MultiParagraph's getPathForRange block reads (app.story.PathRangeAppender): a = its paragraph (w4.ParagraphParts:
// e = its text, d = its text layout), d(i) = toLocalIndex, f = top; the layout (w4.LayoutParts): f = the
// android.text.Layout, h = its top padding. The paragraph's layout is a private field, read by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w4

import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.android.TextLayout

class q_2(private val real: Any) {
    private val info get() = real as ParagraphInfo
    val a: ParagraphParts get() = ParagraphParts(info.paragraph)
    fun d(index: Int): Int = with(info) { index.toLocalIndex() }
    val f: Float get() = info.top
    /** startIndex and endIndex (MultiParagraph's range text, app.chat.ValueConverterRegistry kind 20). */
    val b: Int get() = info.startIndex
    val c: Int get() = info.endIndex
}

class ParagraphParts(private val real: Any) {
    private val paragraph get() = real as AndroidParagraph
    val e: CharSequence get() = paragraph.charSequence
    val d: LayoutParts
        get() = LayoutParts(AndroidParagraph::class.java.getDeclaredField("layout").apply { isAccessible = true }.get(paragraph))
}

class LayoutParts(private val real: Any) {
    val f: android.text.Layout get() = (real as TextLayout).layout
    val h: Int get() = (real as TextLayout).topPadding
}
