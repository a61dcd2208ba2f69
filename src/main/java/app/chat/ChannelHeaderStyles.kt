package app.chat

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * One of the channel header backgrounds (ChannelScreen's channelColorSchemes): the gradient from
 * [topColor] to [bottomColor] under its picture [imageRes], and the [accentColor] the channel info
 * page draws its links and icons in.
 */
data class ChannelHeaderBackgroundSpec(
    val topColor: Color,
    val bottomColor: Color,
    val accentColor: Color,
    @DrawableRes val imageRes: Int,
)

/** The channel info page names a header background its style; they are the same schemes. */
typealias ChannelHeaderStyle = ChannelHeaderBackgroundSpec

/** The header styles by their stored index (headerStyleIndex), i.e. channelColorSchemes. */
val channelHeaderStyles: List<ChannelHeaderStyle> get() = channelColorSchemes

/**
 * The channel header's background: the channel's own header photo when it has one, else the
 * style's picture over its gradient.
 */
@Composable
fun ChannelHeaderBackground(style: ChannelHeaderStyle, backgroundUrl: String, modifier: Modifier) {
    Box(modifier.background(Brush.verticalGradient(listOf(style.topColor, style.bottomColor)))) {
        if (backgroundUrl.isNotBlank()) {
            AsyncImage(model = backgroundUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            Image(painterResource(style.imageRes), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
