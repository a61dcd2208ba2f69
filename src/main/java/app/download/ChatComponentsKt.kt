/*
 * Builds the chat screen's Compose pieces: a popup that grows and fades in and out, emoji and
 * sticker drawing, a sticker picker grid, a bar of actions for selected posts, a cached logo
 * image, a round arrow button, post metadata and the media viewer's top bar. Emoji, sticker and
 * asset views all draw through LottieAsset, so every animation loads from an asset path and loops
 * forever. EmojiText and StickerPicker both read the same sticker list from EmojiCatalog. The
 * picker, the action bar and the arrow button read ColorUtils.isDarkTheme() on each composition to
 * choose their colours and elevations, so a theme change restyles them on the next recomposition.
 */
@file:JvmName("ChatComponentsKt")
package app.download

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.filled.Download
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape as BubbleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.emoji.AnimatedSticker
import app.emoji.EmojiCatalog
import app.haze.HazeSurface
import app.theme.DarkTheme as ColorUtils
import app.feed.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quatetix.messenger.R
import dev.chrisbanes.haze.HazeState

/**
 * Shows content in a Popup at its parent's top end, moved by offsetX and offsetY, and animates it
 * in and out. The caller opens and closes it by flipping visible; a dismiss outside the popup only
 * calls onDismissRequest.
 */
@Composable
fun HazeDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    hazeState: HazeState,
    enabled: Boolean,
    minWidth: Dp,
    offsetY: Dp,
    offsetX: Dp = 0.dp,
    padding: PaddingValues = PaddingValues(top = 18.dp, bottom = 6.dp),
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Drives both alpha and scale, from 0 (hidden) to 1 (fully shown); starting at 0 makes the
    // first show animate in from nothing.
    val progress = remember { Animatable(0f) }
    // Keeps the popup in the composition until the hide animation has finished
    val isShown = remember { mutableStateOf(visible) }

    // Restarts on each change of visible and cancels any animation still running, so a quick
    // toggle carries on from the current progress instead of jumping. If a hide is cancelled by a
    // new show, the line that clears isShown never runs.
    LaunchedEffect(visible) {
        if (visible) {
            isShown.value = true
            progress.animateTo(1f)
        } else {
            progress.animateTo(0f)
            isShown.value = false
        }
    }

    // Testing visible as well lets the popup compose in the same frame that visible turns true,
    // before the effect has set isShown.
    if (visible || isShown.value) {
        // The radii run topStart, topEnd, bottomEnd, bottomStart, so the top end and bottom end
        // corners are tighter than the other two.
        val shape = remember { BubbleShape(17.dp, 14.dp, 11.dp, 17.dp) }
        // Scale at which the dialog starts, 24 dp narrower than its full width
        val startScale = ((minWidth.value - 24f) / minWidth.value.coerceAtLeast(1f)).coerceIn(0f, 1f)
        // Popup takes its offset in whole pixels, so the dp values are rounded with the current
        // density.
        val offset = IntOffset(
            with(density) { offsetX.roundToPx() },
            with(density) { offsetY.roundToPx() }
        )

        Popup(
            alignment = Alignment.TopEnd,
            offset = offset,
            onDismissRequest = onDismissRequest
        ) {
            Box(
                modifier = Modifier
                    .widthIn(min = minWidth)
                    .graphicsLayer {
                        // Scale runs linearly from startScale to 1 as progress goes from 0 to 1.
                        // With minWidth 200 dp, startScale is 0.88, so at progress 0.5 the box is
                        // drawn at 0.94 scale and half opaque. Reading progress inside the layer
                        // block updates only the layer on each animation frame.
                        val scale = startScale + (1f - startScale) * progress.value
                        alpha = progress.value
                        scaleX = scale
                        scaleY = scale
                    }
                    .clip(shape)
                    .padding(padding)
            ) {
                content()
            }
        }
    }
}

/**
 * Draws the catalog's Lottie sticker whose emoji string matches exactly. When the string is blank
 * or has no sticker, it draws the raw string as text instead, centred in a square of the given
 * size.
 */
@Composable
@JvmName("EmojiText")
fun EmojiText(
    emoji: String,
    modifier: Modifier = Modifier,
    size: Dp
) {
    val context = LocalContext.current

    // The catalog scan runs again only when emoji or context changes; a blank string skips the
    // scan and takes the text path.
    val sticker = remember(emoji, context) {
        if (emoji.isBlank()) {
            null
        } else {
            // On duplicate emoji in the catalog, the first entry wins.
            EmojiCatalog.getAllStickers(context).firstOrNull {
                it.emoji == emoji
            }
        }
    }

    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        if (sticker != null) {
            LottieAsset(
                assetPath = sticker.assetPath,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Text(
                text = emoji,
                fontSize = (0.72f * size.value).sp,
                maxLines = 1
            )
        }
    }
}

@Composable
@JvmName("StickerPicker")
fun StickerPicker(
    onStickerSelected: (AnimatedSticker) -> Unit,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 0.dp
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val uriHandler = LocalUriHandler.current

    // Loads the sticker list once per context rather than on every recomposition.
    val stickers = remember(context) { EmojiCatalog.getAllStickers(context) }
    val isDark = ColorUtils.isDarkTheme()

    val background = if (isDark) Color(0xFF17212B) else Color.White
    val secondaryColor = Color(if (isDark) 0xFF8FA8BD else 0xFF707579)

    // Fixed at 310 dp tall with only the top corners rounded; it casts a shadow in the light theme
    // only.
    Surface(
        modifier = modifier.fillMaxWidth().height(310.dp),
        shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp),
        color = background,
        tonalElevation = 0.dp,
        shadowElevation = if (isDark) 0.dp else 3.dp
    ) {
        CompositionLocalProvider(LocalContentColor provides secondaryColor) {
            // Fits as many columns of at least 64 dp as the width allows and shares the width
            // among them. A 360 dp width gives 5 columns of 72 dp. The bottom padding lets the
            // last row scroll clear of anything drawn over the picker's lower edge.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 64.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = bottomPadding)
            ) {
                items(stickers) { sticker ->
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clickable {
                                // The haptic pulse comes before the callback, so it still fires if
                                // the callback removes the picker.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onStickerSelected(sticker)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        LottieAsset(
                            assetPath = sticker.assetPath,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }
}

/**
 * The composition stays null until the asset has loaded; until then LottieAnimation draws nothing,
 * and once loaded it loops without end.
 */
@Composable
fun LottieAsset(
    assetPath: String,
    modifier: Modifier
) {
    // Remembered per asset path, so a new path loads a new composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(assetPath))

    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}

@Composable
fun DisposableCallback() {
    val key = remember { Any() }
    DisposableEffect(key) {
        onDispose { }
    }
}

@Composable
fun DisposableListener() {
    val key = remember { Any() }
    DisposableEffect(key) {
        onDispose { }
    }
}

/**
 * A full-width action bar over a blurred HazeSurface. The close button and the count always show.
 * Each other button has its own flag: edit needs enabled, the clear and share buttons need
 * extraActionsEnabled, copy needs visible, and delete needs deleteEnabled.
 */
@Composable
fun MessageActionsMenu(
    hazeState: HazeState,
    selectedCount: Int,
    onClear: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onCopy: () -> Unit,
    visible: Boolean,
    onDismiss: () -> Unit,
    onReply: () -> Unit,
    enabled: Boolean,
    extraActionsEnabled: Boolean,
    deleteEnabled: Boolean
) {
    val isDark = ColorUtils.isDarkTheme()
    val background = if (isDark) Color(0xFF17212B) else Color.White

    HazeSurface(
        hazeState = hazeState,
        isDark = isDark,
        shape = RoundedCornerShape(0),
        modifier = Modifier.fillMaxWidth(),
        borderWidth = 2.dp,
        backgroundColor = background,
        tint = background.copy(alpha = if (isDark) 0.7f else 0.82f),
        borderColor = Color.Transparent,
        blurRadius = 26.dp,
        noiseFactor = 0.02f
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClear) {
                Icon(Icons.Default.Close, contentDescription = "Clear selection")
            }
            // Only a count of exactly 1 takes the singular: 0 gives "0 posts", 3 gives "3 posts".
            Text(
                text = if (selectedCount == 1) "1 post" else "$selectedCount posts",
                modifier = Modifier.weight(1f)
            )
            if (enabled) {
                IconButton(onClick = onEdit) {
                    Icon(Icons.Default.Edit, contentDescription = "Edit")
                }
            }
            if (extraActionsEnabled) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
                IconButton(onClick = onReply) {
                    Icon(Icons.Default.Share, contentDescription = "Reply")
                }
            }
            if (visible) {
                IconButton(onClick = onCopy) {
                    Icon(Icons.Default.Check, contentDescription = "Copy")
                }
            }
            if (deleteEnabled) {
                IconButton(onClick = onDelete) {
                    Icon(Icons.Default.Delete, contentDescription = "Delete")
                }
            }
        }
    }
}

@Composable
@JvmName("LogoImage")
fun LogoImage(
    size: Dp,
    modifier: Modifier,
    contentScale: ContentScale
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // The request is rebuilt only when context, density or size changes, so recompositions reuse
    // the same request.
    val request = remember(context, density, size) {
        // At least 1 px, so a 0 dp size never asks Coil for a zero dimension; 48 dp at density
        // 2.75 gives 132 px.
        val px = with(density) { size.roundToPx() }.coerceAtLeast(1)
        ImageRequest.Builder(context)
            .data(R.drawable.ic_logo)
            .size(px, px)
            .precision(Precision.INEXACT)
            .crossfade(0)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}

@Composable
fun AssetImage(
    assetPath: String,
    modifier: Modifier = Modifier,
    size: Dp
) {
    // The Lottie view fills a square box of the given size.
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        LottieAsset(
            assetPath = assetPath,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * A 46 dp round floating button with a down arrow. It is flat in dark theme and raised 2 dp (4 dp
 * when pressed) in light theme.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val isDark = ColorUtils.isDarkTheme()
    val containerColor = Color(if (isDark) 0xFF1B2633 else 0xFFEAF3FB)
    val iconColor = Color(if (isDark) 0xFFB8C7D3 else 0xFF66727B)

    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(46.dp),
        shape = CircleShape,
        containerColor = containerColor,
        contentColor = iconColor,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = if (isDark) 0.dp else 2.dp,
            pressedElevation = if (isDark) 0.dp else 4.dp
        )
    ) {
        Icon(
            Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = iconColor
        )
    }
}

@Composable
fun ClipDrawer(
    modifier: Modifier = Modifier,
    width: Dp
) {
    // The square is width by width. drawCircle's default radius is half the shorter side and its
    // default centre is the middle, so the circle just fills the square.
    Canvas(modifier = modifier.size(width)) {
        drawCircle(color = Color.Gray)
    }
}

/**
 * A channel post's metadata at its bubble's bottom end (PostMetadataLayout): its views when given, and its [time],
 * in the packed colour [color] and [style].
 */
fun PostMetadata(views: Long?, time: String, color: Long, style: w4.p0_2, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    x2.ComposeBridge.call(composer, changed) {
        // toULong keeps the Long's bits as Compose's packed colour value, so the Long must come
        // from a Color's value, not be an ARGB int.
        val tint = Color(color.toULong())
        // A null modifier falls back to the empty Modifier.
        Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
            // A view count of 0 still shows the eye icon and the count; only null hides them.
            if (views != null) {
                Icon(Icons.Outlined.Visibility, contentDescription = null, tint = tint, modifier = Modifier.size(12.dp))
                // The two trailing spaces keep the count apart from the time that follows.
                Text(" ${app.chat.formatCount(views)}  ", style = style.real.copy(color = tint))
            }
            Text(time, style = style.real.copy(color = tint))
        }
    }

/** The inline content of PostMetadataLayout's text: the room it keeps for the metadata, drawn over it, so empty. */
object InlineContentLambdas {
    /**
     * JvmField makes the lambda a plain static field for Java callers. It ignores its three
     * arguments and draws nothing.
     */
    @JvmField
    val metadata: Function3<String, x2.s_2, Int, Unit> = { _, _, _ -> }
}


/** A sticker row's label (ItemListContent2): the sticker's name on one line, in [modifier]. */
fun ItemLabel(text: String, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) {
        // A long name is cut to one line and ends in an ellipsis.
        Text(text, modifier ?: Modifier, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
    }

/**
 * ScreenContent4's default case icon (t1_2's selection bar navigation icon, kind 17): the close icon that clears
 * the selection (the bar's first singleton block, state.DispatchFunction's case 20).
 */
@JvmField val iconButtonContent: f3.s_2 = selectionBarIcon(Icons.Filled.Close, "Clear selection", 1402355310)

/** A sticker cell's image (ComposeLambda's sticker grid): the sticker's Lottie asset, nothing for one without. */
fun stickerImage(assetPath: String?, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) { LottieAsset(assetPath, modifier) }

/**
 * The fullscreen media viewer's bar over the photo or video (MediaPreviewLayout): the close button, described
 * by [closeLabel] ("Close photo" / "Close video"), runs [onDismiss]; the download button runs [onDownload]
 * (ActionThunk kind 9: the shown file saved to the gallery); the edit button shows only while [onEdit] is given
 * (a loaded photo that may be edited).
 */
fun MediaViewerOverlay(
    onDismiss: Function0<*>, onDownload: Function0<*>, closeLabel: String, onEdit: Function0<*>?,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = x2.ComposeBridge.call(composer, changed) {
    // statusBarsPadding keeps the buttons below the system status bar while the viewer covers the
    // screen.
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The callbacks are invoked only for their effects; any value they return is dropped.
        IconButton(onClick = { onDismiss.invoke() }) {
            Icon(Icons.Filled.Close, contentDescription = closeLabel, tint = Color.White)
        }
        // The spacer takes the free width, so close sits at the start and edit and download sit at
        // the end, in that order.
        Spacer(Modifier.weight(1f))
        if (onEdit != null) {
            IconButton(onClick = { onEdit.invoke() }) {
                Icon(Icons.Filled.Edit, contentDescription = "Edit", tint = Color.White)
            }
        }
        IconButton(onClick = { onDownload.invoke() }) {
            Icon(Icons.Filled.Download, contentDescription = "Download", tint = Color.White)
        }
    }
}
