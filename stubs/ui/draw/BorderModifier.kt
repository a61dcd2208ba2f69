// Stand-in: ui's draw modifiers under the readable name ui.draw.BorderModifier, as app.story.ComposableScene calls
// them: withSize(modifier, radius) = Modifier.blur(radius.dp) (androidx.compose.ui.draw, the package it names; the
// blurred image under a 0.25 scrim).
package ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import l3.ModifierJoin
import l3.r_2

object BorderModifier {
    @JvmStatic fun withSize(modifier: Modifier, radius: Number): r_2 = ModifierJoin.wrap(modifier.blur(radius.toFloat().dp))
}
