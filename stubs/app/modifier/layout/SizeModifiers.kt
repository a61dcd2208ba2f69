// Stand-in: foundation-layout's fill modifiers under the readable package app.modifier.layout: FillModifier is a fill
// modifier (layout.FillJoin is one), SizeModifiers.fillMaxSize = Modifier.fillMaxSize(); PaddingModifiers.box is
// BoxWithConstraints (t1.d_2.a).
package app.modifier.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

interface FillModifier : l3.r_2

object SizeModifiers {
    @JvmField val fillMaxSize: layout.FillJoin = layout.FillJoin(Modifier.fillMaxSize())
}

object PaddingModifiers {
    /** BoxWithConstraints(modifier, contentAlignment, content), lowered (t1.d_2.a). */
    @JvmStatic fun box(
        modifier: Modifier?, alignment: androidx.compose.ui.Alignment?, content: Function3<*, *, *, *>,
        composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) = t1.d_2.a(modifier, alignment, content, composer, changed, mask)
}
