package app.status

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** The channel's status emoji beside its title, drawn [size] dp tall. */
@Composable
fun ChannelTitleBadge(badge: String, size: Int) {
    val fontSize = with(LocalDensity.current) { (size * 0.8f).dp.toSp() }
    Text(text = badge, fontSize = fontSize, lineHeight = fontSize, maxLines = 1)
}
