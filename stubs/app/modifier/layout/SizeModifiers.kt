// Stand-in: foundation-layout's fill modifiers under the readable package app.modifier.layout: FillModifier is a fill
// modifier (layout.FillJoin is one), SizeModifiers.fillMaxSize = Modifier.fillMaxSize().
package app.modifier.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

interface FillModifier : l3.r_2

object SizeModifiers {
    @JvmField val fillMaxSize: layout.FillJoin = layout.FillJoin(Modifier.fillMaxSize())
}
