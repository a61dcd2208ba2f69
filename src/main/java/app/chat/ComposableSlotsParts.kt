package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/*
 * The pieces app.story.ComposableSlots draws, as it calls them (lowered: composer and changed last), each drawn
 * plainly from its arguments.
 */

/** A channel header colour preset (ChannelUi.presets: the stored header schemes). */
typealias ColorPreset = ChannelHeaderBackgroundSpec

object ChannelUi {
    /** The presets to pick from, by their stored index (colorPresets). */
    @JvmField
    val presets: List<ColorPreset> = colorPresets

    /** One preset as a round swatch in its gradient, ringed in its accent when [selected]; a tap runs [onClick]. */
    @JvmStatic
    fun PresetColorChip(preset: ColorPreset, selected: Boolean, onClick: () -> Unit, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Box(
                Modifier.size(36.dp).clip(CircleShape)
                    .background(Brush.verticalGradient(listOf(preset.topColor, preset.bottomColor)))
                    .border(if (selected) 3.dp else 0.dp, if (selected) preset.accentColor else Color.Transparent, CircleShape)
                    .clickable(onClick = onClick),
            )
        }
}

object EconomicCalendar {
    /** The calendar's centred title over its muted line (the readable showSectionHeader). */
    @JvmStatic
    fun showSectionHeader(title: String, subtitle: String, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) { app.chat.showSectionHeader(title, subtitle) }
}

object ChannelScreen {
    /** A screen's title line. */
    @JvmStatic
    fun ScreenTitle(title: String, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
        }
}

object DoodleOverlay {
    /** The overlay's close button: a tap runs [onClose]. */
    @JvmStatic
    fun ShowCloseButton(changed: Int, onClose: () -> Unit, composer: x2.s_2) =
        ComposeBridge.call(composer, changed) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        }
}
