// Stand-in: Compose ui-text TextStyle and PlatformTextStyle under the readable names app.text.TextStyle and
// app.text.TextStyleOptions, as Java builds them: TextStyle is a w4.p0_2 (the same lowered constructor and
// $default mask), TextStyleOptions the PlatformTextStyle argument (no argument: without font padding, as w4.y_2).
package app.text

import androidx.compose.ui.text.PlatformTextStyle

/** TextStyle (a w4.p0_2): color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight,
 *  platformStyle and the $default mask (see w4.p0_2). */
class TextStyle(real: androidx.compose.ui.text.TextStyle) : w4.p0_2(real) {
    constructor(
        color: Long, fontSize: Long, fontWeight: a5.l?, fontStyle: a5.j_2?, fontFamily: a5.n_2?,
        letterSpacing: Long, textAlign: Int, lineHeight: Long, platformStyle: TextStyleOptions?, unused: Int, mask: Int,
    ) : this(
        w4.p0_2(
            color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight,
            platformStyle?.let { w4.y_2(it.real) }, unused, mask,
        ).real
    )

    companion object {
        /** TextStyle.Default. */
        @JvmField val DEFAULT: TextStyle = TextStyle(androidx.compose.ui.text.TextStyle.Default)
    }
}

/** PlatformTextStyle as the lowered code builds it (no argument: without font padding). */
class TextStyleOptions @JvmOverloads constructor(
    @JvmField val real: PlatformTextStyle = PlatformTextStyle(includeFontPadding = false),
)
