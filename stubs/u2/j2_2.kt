// Stand-in: material3's ListItem under the minified holder u2.j2_2 (a), lowered with every parameter given:
// (headlineContent, modifier, supportingContent, leadingContent, colors, tonalElevation, shadowElevation,
// composer, $changed). R8 dropped overlineContent and trailingContent (null at every call); of the two content
// slots left after the modifier, the first is the supporting line (a chat's preview text) and the second the
// leading one. Hands on to androidx.compose.material3.ListItem.
package u2

import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object j2_2 {
    @JvmStatic
    fun a(
        headlineContent: Any?, modifier: Any?, supportingContent: Any?, leadingContent: Any?, colors: e2_2?,
        tonalElevation: Float, shadowElevation: Float, composer: Composer, changed: Int,
    ) = real(composer) {
        ListItem(
            headlineContent = content<@Composable () -> Unit>(headlineContent),
            modifier = modifier(modifier),
            supportingContent = supportingContent?.let { content<@Composable () -> Unit>(it) },
            leadingContent = leadingContent?.let { content<@Composable () -> Unit>(it) },
            colors = colors?.colors ?: ListItemDefaults.colors(),
            tonalElevation = dp(tonalElevation),
            shadowElevation = dp(shadowElevation),
        )
    }
}
