// Stand-in: Compose ui-text TextStyle and PlatformTextStyle under the readable names package app.chat.state uses:
// TextConfig is a w4.p0_2 (TextStyle, the same lowered constructor and $default mask), TextDecoration and
// TextOptions are the PlatformTextStyle argument (no argument: without font padding, as w4.y_2). They hand on to
// androidx.compose.ui.text through w4.
package app.chat.state

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/** TextStyle (a w4.p0_2): the lowered constructor keeps color, fontSize, fontWeight, fontStyle, fontFamily,
 *  letterSpacing, textAlign, lineHeight, platformStyle and the $default mask (see w4.p0_2). */
class TextConfig(real: TextStyle) : w4.p0_2(real) {
    constructor(
        color: Long, fontSize: Long, fontWeight: a5.l?, fontStyle: a5.j_2?, fontFamily: a5.n_2?,
        letterSpacing: Long, textAlign: Int, lineHeight: Long, platformStyle: TextDecoration?, unused: Int, mask: Int,
    ) : this(
        w4.p0_2(
            color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight,
            platformStyle?.let { w4.y_2(it.real) }, unused, mask,
        ).real
    )

    companion object {
        /** TextStyle.Default. */
        @JvmField val DEFAULT = TextConfig(TextStyle.Default)
    }
}

/** PlatformTextStyle as the lowered code builds it (no argument: without font padding). */
open class TextDecoration @JvmOverloads constructor(
    @JvmField val real: PlatformTextStyle = PlatformTextStyle(includeFontPadding = false),
)

/** PlatformTextStyle under the second name some callers use (see TextDecoration). */
class TextOptions @JvmOverloads constructor(
    real: PlatformTextStyle = PlatformTextStyle(includeFontPadding = false),
) : TextDecoration(real)
