// Stand-in: material3's TextButton and Text under the readable holders package widgets uses (ButtonComposables,
// TextComponents), in their lowered argument order; each hands on to the u2 join (u2.c5_2.k, u2.z7_2.b).
package widgets

import androidx.compose.runtime.Composer

object ButtonComposables {
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        u2.c5_2.k(onClick, modifier, enabled, p3, p4, p5, content, composer, changed, defaults)
}

object TextComponents {
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}
