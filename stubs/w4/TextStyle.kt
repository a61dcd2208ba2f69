// Stand-in: Compose ui-text TextStyle under the minified name w4.p0_2 (the real style in `real`), with
// PlatformTextStyle as w4.y_2; `a` its SpanStyle (SpanAttributes); w4.f0_2.j = resolveDefaults. The lowered constructor and copy keep the parameters that R8 kept:
// color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight,
// platformStyle, and the $default mask over the real TextStyle's 24 parameters (bit 0 color, 1 fontSize,
// 2 fontWeight, 3 fontStyle, 5 fontFamily, 7 letterSpacing, 15 textAlign, 17 lineHeight, 19 platformStyle).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package w4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import s3.colorOf

/** PlatformTextStyle as the lowered code builds it (no argument: without font padding). */
class y_2 @JvmOverloads constructor(@JvmField val real: PlatformTextStyle = PlatformTextStyle(includeFontPadding = false)) {
    override fun equals(other: Any?) = other is y_2 && other.real == real
    override fun hashCode() = real.hashCode()
}

open class p0_2(@JvmField val real: TextStyle) {
    constructor(
        color: Long, fontSize: Long, fontWeight: a5.l?, fontStyle: a5.j_2?, fontFamily: a5.n_2?,
        letterSpacing: Long, textAlign: Int, lineHeight: Long, platformStyle: y_2?, unused: Int, mask: Int,
    ) : this(
        TextStyle(
            color = if (mask and 1 != 0) Color.Unspecified else colorOf(color),
            fontSize = if (mask and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize),
            fontWeight = if (mask and 4 != 0) null else fontWeight?.real,
            fontStyle = if (mask and 8 != 0) null else fontStyle?.real,
            fontFamily = if (mask and 32 != 0) null else fontFamily?.real,
            letterSpacing = if (mask and (1 shl 7) != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
            textAlign = if (mask and (1 shl 15) != 0) TextAlign.Unspecified else TextAlign(textAlign),
            lineHeight = if (mask and (1 shl 17) != 0) TextUnit.Unspecified else TextUnit(lineHeight),
            platformStyle = if (mask and (1 shl 19) != 0) null else platformStyle?.real,
        )
    )

    /** The style's span attributes (spanStyle). */
    val a: SpanAttributes get() = SpanAttributes(real.toSpanStyle())

    override fun equals(other: Any?) = other is p0_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** TextStyle.Default. */
        @JvmField val d = p0_2(TextStyle.Default)

        /**
         * TextStyle.copy with the kept parameters color, fontSize, fontWeight, fontFamily, letterSpacing,
         * lineHeight, platformStyle (a $default mask as in the constructor; unset bits are copied over).
         */
        @JvmStatic
        fun a(
            style: p0_2, color: Long, fontSize: Long, fontWeight: a5.l?, fontFamily: a5.n_2?, letterSpacing: Long,
            lineHeight: Long, platformStyle: y_2?, unused: Any?, mask: Int,
        ): p0_2 {
            val s = style.real
            return p0_2(
                s.copy(
                    color = if (mask and 1 != 0) s.color else colorOf(color),
                    fontSize = if (mask and 2 != 0) s.fontSize else TextUnit(fontSize),
                    fontWeight = if (mask and 4 != 0) s.fontWeight else fontWeight?.real,
                    fontFamily = if (mask and 32 != 0) s.fontFamily else fontFamily?.real,
                    letterSpacing = if (mask and (1 shl 7) != 0) s.letterSpacing else TextUnit(letterSpacing),
                    lineHeight = if (mask and (1 shl 17) != 0) s.lineHeight else TextUnit(lineHeight),
                    platformStyle = if (mask and (1 shl 19) != 0) s.platformStyle else platformStyle?.real,
                )
            )
        }
    }
}

/** A style's SpanStyle as lowered code reads its font attributes: f fontFamily, c fontWeight, d fontStyle, e fontSynthesis. */
class SpanAttributes(@JvmField val real: androidx.compose.ui.text.SpanStyle) {
    val f: a5.n_2? get() = real.fontFamily?.let { a5.n_2(it) }
    val c: a5.l? get() = real.fontWeight?.let { a5.l(it) }
    val d: a5.j_2? get() = real.fontStyle?.let { a5.j_2(it.value) }
    val e: a5.SynthesisValue? get() = real.fontSynthesis?.let { a5.SynthesisValue(fonts.synthesisValue(it)) }
}
