// Stand-in: Compose ui's Modifier.testTag under the readable holder platform.TagModifiers (a Java caller:
// app.chat.WallpaperSettingsContent tags its menu surface).
package platform

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object TagModifiers {
    @JvmStatic fun testTag(modifier: Modifier?, tag: String): l3.r_2 = l3.ModifierJoin.wrap((modifier ?: Modifier).testTag(tag))
}
