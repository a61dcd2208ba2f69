/*
 * Composes a chat input bar drawn over the wallpaper. A header slides in above the input row
 * whenever enabled is true. The row holds a leading icon button, a weighted message field and two
 * optional side buttons. It ends with a round action button that is clickable only when animated
 * is set. The field reads its value from the shared theme state and writes edits back to it before
 * reporting them through onSelect. Colours follow tint, and the action button's colour is picked
 * from animated and dark.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

class ChatWallpaperGlassContent6(
    private val enabled: Boolean,
    private val onAction: m4.t2_2,
    private val onPress: () -> Unit,
    private val title: String,
    private val textSize: Long,
    private val tint: Color,
    private val onTap: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val hasButtons: Boolean,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val animated: Boolean,
    private val onClickFirst: () -> Unit,
    private val dark: Boolean,
    private val theme: MutableState<Any?>,
    private val wallpaper: q3.u_2,
    private val state: (Any?) -> Unit,
    private val bold: Boolean,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(Modifier.fillMaxWidth()) {
            // enabled drives the header. On entry it fades in over 90 ms while sliding down by its
            // own full height (offset -it) over 130 ms. On exit it only fades out over 80 ms.
            AnimatedVisibility(
                visible = enabled,
                enter = fadeIn(tween(90)) +
                    slideInVertically(tween(130, easing = FastOutSlowInEasing)) { -it },
                exit = fadeOut(tween(80)),
            ) {
                ChatWallpaperGlassHeader(onAction, onPress, title, textSize, tint)
            }
            // Row height is clamped between 42 and 108 dp, so a field allowed to grow from 36 to
            // 96 dp still fits with the 2 dp vertical padding.
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(42.dp, 108.dp)
                    .padding(start = 6.dp, top = 2.dp, end = 2.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clipping to a circle before clickable keeps the touch ripple inside the 36 dp
                // circle.
                Box(
                    Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onTap),
                    contentAlignment = Alignment.Center,
                ) {
                    GlassLeadingIcon(tint, Modifier.size(24.dp))
                }
                // The edit is stored in theme before onSelect runs, so the callback and any reader
                // of theme already see the new value.
                GlassMessageField(
                    value = theme.value as b5.c0_2,
                    onValueChange = {
                        theme.value = it
                        onSelect(it)
                    },
                    modifier = Modifier.weight(1f).heightIn(36.dp, 96.dp),
                ) {
                    // The content receives the same theme holder and onSelect as the field, so
                    // both paths update the same state.
                    GlassMessageFieldContent(dark, wallpaper, state, onSelect, theme, enabled, title, bold, textSize)
                }
                // Both side buttons use the same flag, so either both appear or neither does.
                if (hasButtons) {
                    Box(
                        Modifier.size(34.dp).clip(CircleShape).clickable(onClick = onFirst),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon is drawn from the bold flag, while the click goes to onFirst.
                        GlassToggleIcon(bold, tint, Modifier.size(24.dp))
                    }
                }
                if (hasButtons) {
                    Box(
                        Modifier.size(34.dp).clip(CircleShape).clickable(onClick = onSecond),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A scaleX of -1 mirrors the icon horizontally without changing its size
                        // or touch area.
                        Icon(
                            imageVector = i0.e_2.t(),
                            contentDescription = null,
                            modifier = Modifier.size(26.dp).graphicsLayer { scaleX = -1f },
                            tint = tint,
                        )
                    }
                }
                // Clicks are disabled unless animated is true. The fill uses the first colour when
                // animated, otherwise it switches between the dark and light greys by the dark
                // flag.
                Surface(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable(enabled = animated, onClick = onClickFirst),
                    shape = CircleShape,
                    color = if (animated) {
                        Color(0xFF2AABEE)
                    } else if (dark) {
                        Color(0xFF243241)
                    } else {
                        Color(0xFFE9EEF3)
                    },
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp,
                ) {
                    // Gets enabled and animated as well, so the icon inside can follow the same
                    // flags as the button's fill.
                    GlassActionButtonContent(enabled, animated, tint)
                }
            }
        }
    }
}
