// Stand-in: material3's Text (b: String, c: AnnotatedString) and ProvideTextStyle (a) under the minified
// holder u2.z7_2, in their lowered form (R8 dropped parameters that were constant at every call: b has no
// textDecoration/onTextLayout, c no fontStyle/fontWeight/fontFamily/textDecoration/textAlign). The $default
// bits keep the original parameter indexes; a defaulted parameter takes the real default. Hands on to
// androidx.compose.material3.Text / ProvideTextStyle.
package u2

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

object z7_2 {
    /**
     * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
     * overflow, softWrap, maxLines, minLines, style); text is a String or an AnnotatedString.
     */
    @JvmStatic
    fun b(
        text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = if (text is AnnotatedString) real(composer) {
        Text(
            text = text,
            modifier = modifier(modifier, defaults.dflt(1)),
            color = color(color, defaults.dflt(2), Color.Unspecified),
            fontSize = textUnit(fontSize, defaults.dflt(3)),
            fontStyle = if (defaults.dflt(4)) null else fontStyleOf(fontStyle),
            fontWeight = if (defaults.dflt(5)) null else fontWeightOf(fontWeight),
            fontFamily = if (defaults.dflt(6)) null else fontFamilyOf(fontFamily),
            letterSpacing = textUnit(letterSpacing, defaults.dflt(7)),
            textAlign = if (defaults.dflt(9)) null else textAlign(textAlign),
            lineHeight = textUnit(lineHeight, defaults.dflt(10)),
            overflow = if (defaults.dflt(11)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = if (defaults.dflt(12)) true else softWrap,
            maxLines = if (defaults.dflt(13)) Int.MAX_VALUE else maxLines,
            minLines = if (defaults.dflt(14)) 1 else minLines,
            style = if (defaults.dflt(16)) LocalTextStyle.current else textStyle(style),
        )
    } else real(composer) {
        Text(
            text = text?.toString() ?: "",
            modifier = modifier(modifier, defaults.dflt(1)),
            color = color(color, defaults.dflt(2), Color.Unspecified),
            fontSize = textUnit(fontSize, defaults.dflt(3)),
            fontStyle = if (defaults.dflt(4)) null else fontStyleOf(fontStyle),
            fontWeight = if (defaults.dflt(5)) null else fontWeightOf(fontWeight),
            fontFamily = if (defaults.dflt(6)) null else fontFamilyOf(fontFamily),
            letterSpacing = textUnit(letterSpacing, defaults.dflt(7)),
            textAlign = if (defaults.dflt(9)) null else textAlign(textAlign),
            lineHeight = textUnit(lineHeight, defaults.dflt(10)),
            overflow = if (defaults.dflt(11)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = if (defaults.dflt(12)) true else softWrap,
            maxLines = if (defaults.dflt(13)) Int.MAX_VALUE else maxLines,
            minLines = if (defaults.dflt(14)) 1 else minLines,
            style = if (defaults.dflt(16)) LocalTextStyle.current else textStyle(style),
        )
    }

    /** Text(text: AnnotatedString, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        text: AnnotatedString, modifier: Any?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = real(composer) {
        Text(
            text = text,
            modifier = modifier(modifier, defaults.dflt(1)),
            color = color(color, defaults.dflt(2), Color.Unspecified),
            fontSize = textUnit(fontSize, defaults.dflt(3)),
            letterSpacing = textUnit(letterSpacing, defaults.dflt(7)),
            lineHeight = textUnit(lineHeight, defaults.dflt(10)),
            overflow = if (defaults.dflt(11)) TextOverflow.Clip else textOverflow(overflow),
            softWrap = if (defaults.dflt(12)) true else softWrap,
            maxLines = if (defaults.dflt(13)) Int.MAX_VALUE else maxLines,
            minLines = if (defaults.dflt(14)) 1 else minLines,
            inlineContent = if (defaults.dflt(15)) mapOf() else inlineContent ?: mapOf(),
            onTextLayout = (if (defaults.dflt(16)) null else onTextLayout as? (TextLayoutResult) -> Unit) ?: {},
            style = if (defaults.dflt(17)) LocalTextStyle.current else textStyle(style),
        )
    }

    /** ProvideTextStyle(value, content) */
    @JvmStatic
    fun a(style: Any?, content: Any?, composer: Composer, changed: Int) = real(composer) {
        ProvideTextStyle(textStyle(style), content<@Composable () -> Unit>(content))
    }

    /** TextOverflow from its packed int (1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis). */
    internal fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }

    /**
     * TextAlign from a TextAlign, its packed int (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End), or a
     * lowered box carrying either in a public field (or a "value" property).
     */
    internal fun textAlign(value: Any?): TextAlign? = when (value) {
        null -> null
        is TextAlign -> value
        is Int -> when (value) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> TextAlign.Unspecified
        }
        // A lowered box of TextAlign (e.g. h5.k_2): its real TextAlign, or the int it carries.
        else -> value.javaClass.fields.firstNotNullOfOrNull { f ->
            when (val v = runCatching { f.get(value) }.getOrNull()) {
                is TextAlign -> v
                is Int -> textAlign(v)
                else -> null
            }
        } ?: runCatching { textAlign(value.javaClass.getMethod("getValue").invoke(value)) }.getOrNull()
    }

    /** The caller's style as a real TextStyle; the current LocalTextStyle when absent. */
    @Composable
    internal fun textStyle(style: Any?): TextStyle = textStyleOf(style) ?: LocalTextStyle.current
}
