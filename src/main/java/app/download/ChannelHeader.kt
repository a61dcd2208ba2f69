/*
 * Builds the top header of a channel screen: it picks theme colors, derives the subtitle text,
 * prepares a sized avatar image request and a press animation, then passes them all to
 * ChannelHeaderBar inside a full-width gradient box. The press animation follows two states: a
 * held press on headerInteractionSource, and isOpening, which openChannelInfo sets around the
 * channel-info callback. The bar receives both that interaction source and the wrapped callback,
 * so presses and opens made there drive the same animation.
 */
package app.download

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.DarkTheme as AppTheme
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.launch

/**
 * Title and subtitle colors for the dark and light themes, chosen from isDarkTheme further down.
 */
val HeaderTitleDark = Color(0xFFF6F8FA)
val HeaderTitleLight = Color(0xFF111111)
val HeaderSubtitleDark = Color(0xFF8FA8BD)
val HeaderSubtitleLight = Color(0xFF707579)

/** Top header for a channel over a gradient backdrop, with avatar, title and the channel subtitle. */
@Composable
internal fun ShowChannelHeader(
    hazeState: HazeState,
    channelName: String,
    subtitle: String?,
    subscriberCount: Long,
    avatarUrl: String?,
    isExpanded: Boolean,
    description: String?,
    onBack: () -> Unit,
    onOpenChannelInfo: () -> Unit,
    onSearch: (() -> Unit)?,
    onMenu: (() -> Unit)?,
    onShare: (() -> Unit)?,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    onSave: (() -> Unit)?,
    showIcon: Boolean,
    onToggle: ((Boolean) -> Unit)?,
    showDivider: Boolean,
    onSecondary: (() -> Unit)?,
) {
    val isDarkTheme = AppTheme.isDarkTheme
    val context = LocalContext.current
    val density = LocalDensity.current
    val headerInteractionSource = remember { MutableInteractionSource() }
    // Reads true while a press is held on headerInteractionSource, which is handed to the bar so
    // its touches update this state.
    val isPressed = headerInteractionSource.collectIsPressedAsState()
    val coroutineScope = rememberCoroutineScope()
    // The remembered lambda below reads the latest onOpenChannelInfo through this holder, so a new
    // callback from the caller takes effect without rebuilding that lambda.
    val currentOnOpenChannelInfo = rememberUpdatedState(onOpenChannelInfo)
    val isOpening = remember { mutableStateOf(false) }
    // Target is 0 only when neither pressed nor opening. A damping ratio below 1 lets the spring
    // overshoot slightly before it settles.
    val pressProgress = animateFloatAsState(
        targetValue = if (!isPressed.value && !isOpening.value) 0f else 1f,
        animationSpec = spring(dampingRatio = 0.58f, stiffness = 650f),
        label = "channel-header-press",
    )
    // Both keys stay the same across recompositions, so one lambda instance is kept and passed
    // down for as long as this header stays composed.
    val openChannelInfo: () -> Unit = remember(coroutineScope, currentOnOpenChannelInfo) {
        {
            coroutineScope.launch {
                isOpening.value = true
                currentOnOpenChannelInfo.value()
                isOpening.value = false
            }
        }
    }
    // Rebuilt only when the URL, context or density change. A null or blank URL yields null, and
    // the content then shows the channel's initial instead.
    val avatarRequest = remember(avatarUrl, context, density) {
        avatarUrl?.takeIf { it.isNotBlank() }?.let { url ->
            val sizePx = with(density) { 44.dp.roundToPx() }
            ImageRequest.Builder(context)
                .data(url)
                .size(sizePx, sizePx)
                .precision(Precision.INEXACT)
                .crossfade(false)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowRgb565(true)
                .build()
        }
    }
    val titleColor = if (isDarkTheme) HeaderTitleDark else HeaderTitleLight
    val subtitleColor = if (isDarkTheme) HeaderSubtitleDark else HeaderSubtitleLight
    // Negative counts clamp to zero, so -5 reads "0 subscribers". Only exactly 1 uses the
    // singular.
    val normalizedSubscriberCount = maxOf(subscriberCount, 0L)
    // A non-null description always replaces the subscriber text, even when it is blank.
    val channelSubtitle = description
        ?: "$normalizedSubscriberCount ${if (normalizedSubscriberCount == 1L) "subscriber" else "subscribers"}"
    // The tint is the same color with alpha 0.7 in dark theme and 0.82 in light theme.
    val glassColor = if (isDarkTheme) Color(0xFF1F2C38) else Color.White
    val glassTint = glassColor.copy(alpha = if (isDarkTheme) 0.7f else 0.82f)
    // Four evenly spaced stops fade from mostly opaque at the top to fully transparent at the
    // bottom.
    val headerGradient = Brush.verticalGradient(
        if (isDarkTheme) {
            listOf(Color(0xA817212B), Color(0x7017212B), Color(0x2817212B), Color.Transparent)
        } else {
            listOf(
                Color.White.copy(alpha = 0.86f),
                Color.White.copy(alpha = 0.64f),
                Color.White.copy(alpha = 0.26f),
                Color.Transparent,
            )
        }
    )
    // A separate source keeps backdrop presses out of isPressed, so they do not animate the
    // header.
    val backdropInteractionSource = remember { MutableInteractionSource() }
    // Taps on the header backdrop are consumed without an indication.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(headerGradient)
            .clickable(interactionSource = backdropInteractionSource, indication = null, onClick = {}),
    ) {
        // Arguments are passed by position. Several share a type (Color, nullable lambdas), so a
        // change in either order would compile but wire values to the wrong slots.
        ChannelHeaderBar(
            isExpanded,
            onSave,
            isDarkTheme,
            hazeState,
            glassColor,
            glassTint,
            pressProgress,
            onBack,
            titleColor,
            headerInteractionSource,
            openChannelInfo,
            avatarRequest,
            channelName,
            channelSubtitle,
            subtitleColor,
            subtitle,
        )
    }
}
