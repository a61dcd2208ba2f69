// Stand-in: material3's Text under the readable name app.theme.TextComponents.text (ChannelLeaveContent), in
// lowered form (parameters, composer, $changed words, $default); it hands on to the u2 join of Text.
package app.theme

import androidx.compose.runtime.Composer

object TextComponents {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}
