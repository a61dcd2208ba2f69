// Stand-in: Compose ui-text TextStyle under the readable name text.TextStyle2 (Java constructs it with the lowered
// constructor and $default mask, as app.chat.state.TextConfig); it hands on to androidx.compose.ui.text through w4.
package text

import androidx.compose.ui.text.TextStyle

/** TextStyle (a w4.p0_2), built as TextConfig builds it. */
class TextStyle2(real: TextStyle) : w4.p0_2(real) {
    constructor(
        color: Long, fontSize: Long, fontWeight: a5.l?, fontStyle: a5.j_2?, fontFamily: a5.n_2?,
        letterSpacing: Long, textAlign: Int, lineHeight: Long, platformStyle: app.chat.state.TextDecoration?, unused: Int, mask: Int,
    ) : this(
        app.chat.state.TextConfig(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight,
            platformStyle, unused, mask).real
    )

    companion object {
        /** TextStyle.Default (w4.p0_2.d), read as text.TextStyle.DEFAULT. */
        @JvmField val DEFAULT: w4.p0_2 = w4.p0_2.d
    }
}

/** TextStyle under the readable name text.TextStyle (MediaSendBar builds it with the lowered constructor, as TextStyle2). */
typealias TextStyle = TextStyle2

/** TextStyle(..) with its $default mask (w4.p0_2's lowered constructor) under the name app.story.ComposeLambda builds it by. */
typealias TextStyleSpec = w4.p0_2
