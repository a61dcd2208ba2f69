/*
 * Draws a banner as a rounded, clickable surface with a dropdown menu anchored under it, and both
 * read one shared `expanded` state. Clicking the surface runs an ExpandedStateAction built with 0,
 * and dismissing the menu runs one built with 1. Both actions hold that same state, so the border
 * tint and the menu's open flag follow it on recomposition. The menu body comes from
 * BannerMenuContent, which receives the same state along with the onToggle callback.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import common.ChannelBannerBody

class CollapsibleBannerContent(
    private val containerColor: Color,
    private val tintColor: Color,
    private val secondaryColor: Color,
    private val contentColor: Color,
    private val isCompact: Boolean,
    private val expanded: MutableState<Boolean>,
    private val bannerData: PaymentInput,
    private val onToggle: (Boolean) -> Unit,
    private val shadowColor: Color,
    private val borderColor: Color,
    private val iconColor: Color,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // remember has no keys, so the action is built once per composition and keeps the first
        // `expanded` instance; a later instance of this class holding a different MutableState
        // would still toggle the old one.
        val toggle = remember { ExpandedStateAction(expanded, 0) }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .clickable(onClick = toggle),
            shape = RoundedCornerShape(18.dp),
            color = containerColor,
            border = BorderStroke(1.dp, if (expanded.value) tintColor.copy(alpha = 0.62f) else secondaryColor),
        ) {
            // ChannelBannerBody is constructed and then called, so its content composes inside the
            // surface.
            ChannelBannerBody(tintColor, isCompact, bannerData)()
        }
        val dismiss = remember { ExpandedStateAction(expanded, 1) }
        // The menu spans the full width available to the banner.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = dismiss,
            modifier = Modifier.width(maxWidth),
            shape = RoundedCornerShape(20.dp),
            containerColor = contentColor,
            tonalElevation = 0.dp,
            shadowElevation = if (isCompact) 12.dp else 6.dp,
        ) {
            // A new BannerMenuContent is built on each composition of the menu content and used as
            // receiver, so its member invoke draws the menu items.
            with(
                BannerMenuContent(
                    contentColor,
                    bannerData,
                    tintColor,
                    isCompact,
                    onToggle,
                    expanded,
                    shadowColor,
                    borderColor,
                    iconColor,
                )
            ) {
                invoke()
            }
        }
    }
}
