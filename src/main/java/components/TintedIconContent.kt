/*
 * Draws one of two icons in a given tint: kind 4 picks the search glass and every other kind the
 * notifications bell, each with its accessibility label.
 */
package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

/**
 * An icon button's content in [tint] (ChannelSettingsContent2): kind 4 the search glass, any other kind (17) the
 * notifications bell.
 */
class TintedIconContent(private val tint: Long, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            if (kind == 4) {
                // toULong keeps the Long's bits unchanged, so a colour packed into a Long reaches
                // Color as the same value.
                Icon(Icons.Filled.Search, contentDescription = "Search", tint = Color(tint.toULong()))
            } else {
                Icon(Icons.Filled.Notifications, contentDescription = "Notifications", tint = Color(tint.toULong()))
            }
        }
        return Unit
    }
}
