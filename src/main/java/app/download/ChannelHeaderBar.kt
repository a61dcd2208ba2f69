package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import dev.chrisbanes.haze.HazeState

/**
 * The bar of ShowChannelHeader: a round glass back button, the channel pill (avatar, title with
 * badge, subtitle; ChannelHeaderContent) that opens the channel info and shrinks a little while
 * pressed ([pressProgress] 0..1), and a round button when [onSave] is given (the channel page's search:
 * PageListContent hands it the search's flag). The glass is the
 * plain tint: the Haze stand-in draws no blur, so [hazeState] is only carried. An expanded header
 * is taller.
 */
@Composable
internal fun ChannelHeaderBar(
    isExpanded: Boolean,
    onSave: (() -> Unit)?,
    isDarkTheme: Boolean,
    hazeState: HazeState,
    glassColor: Color,
    glassTint: Color,
    pressProgress: State<Float>,
    onBack: () -> Unit,
    titleColor: Color,
    interactionSource: MutableInteractionSource,
    openChannelInfo: () -> Unit,
    avatarRequest: ImageRequest?,
    channelName: String,
    channelSubtitle: String,
    subtitleColor: Color,
    subtitle: String?,
) {
    val barHeight = if (isExpanded) 64.dp else 56.dp
    val iconTint = if (isDarkTheme) Color.White else Color(0xFF111111)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(barHeight)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GlassCircleButton(glassTint, onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = iconTint)
        }
        Spacer(Modifier.size(8.dp))
        BoxWithConstraints(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            val scale = 1f - 0.04f * pressProgress.value
            // Room for the avatar, the gaps, the badge and the chevron beside the title.
            val titleMaxWidth = (maxWidth - 110.dp).coerceAtLeast(60.dp)
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .clip(RoundedCornerShape(percent = 50))
                    .background(glassTint),
            ) {
                ChannelHeaderContent(
                    channelInitialSource = channelName,
                    channelSubtitle = channelSubtitle,
                    avatarRequest = avatarRequest,
                    iconSize = 40.dp,
                    titleColor = titleColor,
                    subtitleColor = subtitleColor,
                    startPadding = 4.dp,
                    endPadding = 14.dp,
                    spacing = 10.dp,
                    headerHeight = 48.dp,
                    onClick = openChannelInfo,
                    descriptionText = subtitle.orEmpty(),
                    interactionSource = interactionSource,
                    titleMaxWidth = titleMaxWidth,
                )
            }
        }
        if (onSave != null) {
            Spacer(Modifier.size(8.dp))
            GlassCircleButton(glassTint, onSave) {
                Icon(Icons.Filled.Search, contentDescription = "Search", tint = iconTint)
            }
        }
    }
}

/** A 44 dp round button filled with [glassTint] (also the upload overlays' dark retry and cancel buttons). */
@Composable
internal fun GlassCircleButton(glassTint: Color, onClick: () -> Unit, modifier: Modifier = Modifier, icon: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(glassTint)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { icon() }
}

/**
 * The chevron after the channel title that marks the title as a way into the channel info,
 * [size] dp; [tint] null takes the current content colour, dimmed.
 */
@Composable
internal fun ChannelHeaderIcon(tint: Color?, size: Int) {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        tint = tint ?: LocalContentColor.current.copy(alpha = 0.6f),
        modifier = Modifier.size(size.dp),
    )
}
