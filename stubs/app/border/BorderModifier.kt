// Stand-in: ui's draw modifiers (androidx.compose.ui.draw) under the readable holder app.border.BorderModifier, as
// app.chat.ScreenContentLambda2 calls them: d(modifier) = Modifier.clipToBounds(), the one draw modifier of one argument.
package app.border

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import l3.ModifierJoin
import l3.r_2

object BorderModifier {
    @JvmStatic fun d(modifier: Modifier): r_2 = ModifierJoin.wrap(modifier.clipToBounds())
}
