// Stand-in: compose ui.draw's Modifier.clipToBounds() under the readable name app.graphics.DrawModifiers.decorate
// (app.chat.ChatSectionItem's section box, whose header and content overlap inside it).
package app.graphics

import androidx.compose.ui.draw.clipToBounds

object DrawModifiers {
    @JvmStatic fun decorate(modifier: androidx.compose.ui.Modifier): l3.r_2 = l3.ModifierJoin.wrap(modifier.clipToBounds())
}
