package app.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One chat-background choice in the wallpaper grid: the option's preview (its night preview when
 * [dark]), its title under it, and a check with an accent border while it is the [selected] one.
 * Tapping picks it while [enabled]; a disabled tile is dimmed.
 */
@Composable
fun SelectableItemRow(option: ChatBackgroundOption, selected: Boolean, dark: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(14.dp)
    val accent = MaterialTheme.colorScheme.primary
    Column(
        Modifier.padding(6.dp).alpha(if (enabled) 1f else 0.5f).clickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.fillMaxWidth().aspectRatio(0.62f).clip(shape)
                .border(if (selected) 2.dp else 1.dp, if (selected) accent else Color(0x33000000), shape),
        ) {
            Image(
                painterResource(if (dark) option.nightPreviewRes else option.dayPreviewRes),
                contentDescription = option.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize(),
            )
            if (selected) {
                Icon(Icons.Filled.CheckCircle, null, Modifier.align(Alignment.TopEnd).padding(6.dp).size(22.dp), tint = accent)
            }
        }
        Text(option.title, Modifier.padding(top = 6.dp), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * One full-size page of the chat-background pager (PagerItemContent, handed WallpaperPageContent's dark mode and its
 * GPU blur switch): the option's wallpaper over [modifier], its night one when [dark], blurred by [blurStrength] while
 * [blurOn].
 */
fun OptionRow(option: ChatBackgroundOption, dark: Boolean, blurOn: Boolean, blurStrength: Float, modifier: Modifier, composer: androidx.compose.runtime.Composer) {
    x2.ComposeBridge.call(composer, 0) {
        Box(modifier) {
            Image(
                painterResource(if (dark) option.nightRes else option.dayRes),
                contentDescription = option.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize().blur(if (blurOn) blurStrength.dp else 0.dp),
            )
        }
    }
}
