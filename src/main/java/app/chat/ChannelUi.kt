@file:JvmName("ChannelUiKt")

package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A settings card's section title (SettingsCardContent's "Profile color", ContentRenderer3's field title). */
@Composable
@JvmName("ColorSettingSection")
fun ColorSettingSection(title: String, textColor: Color, @Suppress("UNUSED_PARAMETER") hintColor: Color) {
    Text(title, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The profile colours to pick from, the avatar gradients (AvatarColors); the picked one's index goes
 * to [selection] and is ringed. Without a selection state the swatches only show.
 */
@Composable
fun FlowRowScope.ProfileColorOptions(selection: MutableState<Any?>?) {
    AvatarColors.gradientColors.forEachIndexed { index, (start, end) ->
        val picked = selection?.value == index
        Box(
            Modifier.size(36.dp).clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color(start.a.toULong()), Color(end.a.toULong()))))
                .border(if (picked) 3.dp else 0.dp, if (picked) Color.White else Color.Transparent, CircleShape)
                .clickable(enabled = selection != null) { selection?.value = index },
        )
    }
}

/** The channel header's colour presets by their stored index (FlagSetter clamps a picked index to them). */
@JvmField
val colorPresets: List<ChannelHeaderBackgroundSpec> = channelColorSchemes

/** The emoji a channel's appearance icon is picked from; the first is the default (SnapshotListener's 📈). */
@JvmField
val iconEmojis: List<String> = listOf("📈")
