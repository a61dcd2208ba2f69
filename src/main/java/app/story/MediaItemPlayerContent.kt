/*
 * Draws one full-screen story page inside a BoxWithConstraints. It has a black backdrop, a
 * transformed layer that grows from the source bounds to full screen and follows a vertical drag,
 * the story's video or image, and placeholder, spinner and error overlays. A top bar holds the
 * progress segments, channel info and buttons, and a bottom panel holds the caption and viewers.
 * Every piece of state is a caller-supplied Compose holder, so this code reads and writes shared
 * state but owns none of it. playbackController's value is the drag offset: it moves the layer and
 * fades the backdrop, top bar and bottom panel, while valueState drives the open interpolation.
 */
package app.story

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * Bundles every input of one story page. Because it implements Function3, an instance can be
 * passed where BoxWithConstraints expects its content lambda, and invoke forwards to the scoped
 * composable below. State holders read during composition make this content recompose when they
 * change.
 */
class MediaItemPlayerContent(
    val playbackController: Animatable<Float, AnimationVector1D>,
    val bounds: Rect?,
    val progressState: MutableState<Boolean>,
    val offsetState: MutableFloatState,
    val scrollState: MutableFloatState,
    val zoomState: MutableFloatState,
    val currentKey: String,
    val keyState: MutableState<String?>,
    val valueState: MutableFloatState,
    val mediaItem: ChannelStory?,
    val isMuted: Boolean,
    val isLoadingState: MutableState<Boolean>,
    val positionState: MutableFloatState,
    val expandedState: MutableState<Boolean>,
    val errorMessageState: MutableState<String?>,
    val captionInfo: CaptionInfo?,
    val showDetails: Boolean,
    val trackState: MutableState<StoryMediaSource?>,
    val playlistIndex: MutableIntState,
    val fullscreenState: MutableState<Boolean>,
    val context: Context,
    val index: Int,
    val onBack: () -> Unit,
    val stringsProvider: MutableLongState,
    val toggleState: MutableState<Boolean>,
    val isSeekingState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val actions: ChatRef?,
    val visibleState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val trackListState: State<List<String>>,
    val hiddenState: MutableState<Boolean>
) : Function3<BoxWithConstraintsScope, x2.s_2, Int, Unit> {
    /** As lowered content (StoryScreenContent2 hands it to BoxWithConstraints as a composable lambda). */
    override fun invoke(scope: BoxWithConstraintsScope, composer: x2.s_2, changed: Int) =
        x2.ComposeBridge.call(composer, changed) { scope.invoke() }

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val width = constraints.maxWidth.toFloat()
        val height = constraints.maxHeight.toFloat()

        // Backdrop that fades out while the viewer is dragged away
        val drawBackdrop: DrawScope.() -> Unit = remember(playbackController, height) {
            {
                // The offset is read inside the draw lambda, so a drag only redraws and does not
                // recompose. With height 2000, an offset of -500 gives alpha 0.75, and an offset
                // of 2000 or more in either direction gives 0.
                drawRect(Color.Black, alpha = 1f - (abs(playbackController.value) / height).coerceIn(0f, 1f))
            }
        }
        // Declared before the content box, so the backdrop sits behind the moving layer and shows
        // through as that layer shrinks or slides.
        Box(Modifier.fillMaxSize().drawBehind(drawBackdrop))

        // The opening animation starts from the source bounds, or from a centered rect when they are unusable
        val startBounds = bounds?.takeIf {
            // Source bounds are used only when keyState still names this page's key and the rect
            // is wider and taller than 1px. Otherwise the fallback is the middle fifth on each
            // axis: for 1080x1920 that is (432,768) to (648,1152).
            keyState.value == currentKey && it.right - it.left > 1f && it.bottom - it.top > 1f
        } ?: Rect(width * 0.4f, 0.4f * height, width * 0.6f, height * 0.6f)
        // valueState and the offset are read inside the layer lambda, so animating either one
        // updates only the layer properties.
        val transform: GraphicsLayerScope.() -> Unit = remember(playbackController, width, height, startBounds) {
            {
                // At progress 0 the layer exactly covers startBounds, and at 1 it fills the box at
                // the origin. For example, a 216px-wide start on a 1080px width gives startScaleX
                // 0.2, so progress 0.5 gives scaleX 0.6 and translationX equal to half of
                // startBounds.left.
                val progress = valueState.floatValue
                val startScaleX = startBounds.width / width
                val startScaleY = startBounds.height / height
                // A top-left origin makes the scaled layer's corner land on startBounds.left and
                // startBounds.top, which the translations below rely on.
                transformOrigin = TransformOrigin(0f, 0f)
                scaleX = startScaleX + (1f - startScaleX) * progress
                scaleY = startScaleY + (1f - startScaleY) * progress
                translationX = startBounds.left * (1f - progress)
                // The drag offset is added on top of the interpolation, so the page follows the
                // finger at any open progress.
                translationY = startBounds.top * (1f - progress) + playbackController.value
            }
        }
        Box(modifier = Modifier.fillMaxSize().graphicsLayer(transform).background(Color.Black)) {
            val media = trackState.value
            // Nothing is shown for the media until both the story and its resolved
            // StoryMediaSource exist.
            if (mediaItem != null && media != null) {
                // Keying on story id and playlistIndex throws away the player or image subtree,
                // with its remembered request, whenever either changes. The retry button below
                // uses this by incrementing playlistIndex.
                key(mediaItem.id, playlistIndex.intValue) {
                    // Only a MIME prefix of video/ picks the player; any other type goes to the
                    // image path.
                    if (mediaItem.mimeType.startsWith("video/")) {
                        // The callbacks write into shared state: the loading flag, the playback
                        // position read by StoryProgressBar, and expandedState. The last two set
                        // errorMessageState to null or to an empty string, and the empty string is
                        // non-null, so it opens the error panel with empty text.
                        StoryVideoPlayer(
                            mediaItem.mediaUrl,
                            media,
                            isMuted,
                            fullscreenState.value,
                            mediaItem.mediaInfo,
                            { isLoadingState.value = it },
                            { positionState.floatValue = it },
                            { expandedState.value = true },
                            { errorMessageState.value = null },
                            { errorMessageState.value = "" }
                        )
                    } else {
                        val request = remember(media, width, height) {
                            // Memory and disk caching are both off, so every new request fetches
                            // again through StoryMediaFetcherFactory. The size is clamped to at
                            // least 1px per side so that zero constraints still give a valid size.
                            ImageRequest.Builder(context)
                                .data(media.data)
                                .fetcherFactory<StoryMediaData>(StoryMediaFetcherFactory())
                                .memoryCachePolicy(CachePolicy.DISABLED)
                                .size(width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1))
                                .diskCachePolicy(CachePolicy.DISABLED)
                                .crossfade(false)
                                .build()
                        }
                        // Both slots load the same request, one cropped and one fitted. Only the
                        // fitted one reports success or failure.
                        StoryImageLayout(
                            mediaItem.mediaInfo,
                            null,
                            {
                                AsyncImage(
                                    model = request,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            },
                            {
                                AsyncImage(
                                    model = request,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Fit,
                                    onSuccess = { isLoadingState.value = true },
                                    onError = { errorMessageState.value = it.result.throwable.message.orEmpty() }
                                )
                            }
                        )
                    }
                }
            }
            // The channel image covers the media until the first success, and only while there is
            // no error and the page is not dragged, since the offset must be exactly 0.
            if (!isLoadingState.value && errorMessageState.value == null && playbackController.value == 0f) {
                AsyncImage(
                    model = captionInfo?.channel?.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().background(Color(0xFF18232D)),
                    contentScale = ContentScale.Crop
                )
            }
            // Same condition as the placeholder except for the drag check, so the spinner stays
            // visible during a drag.
            if (!isLoadingState.value && errorMessageState.value == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(30.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
            if (errorMessageState.value != null) {
                Column(
                    modifier = Modifier.align(Alignment.Center)
                        .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The text can be empty when the error came from the video callback or from a
                    // throwable without a message.
                    Text(text = errorMessageState.value!!, color = Color.White, fontSize = 14.sp)
                    // Changing the index recreates the keyed player above
                    TextButton(onClick = { errorMessageState.value = null; playlistIndex.intValue++ }) {
                        Icon(Icons.Default.Refresh, contentDescription = null, tint = Color.White)
                    }
                }
            }
            // Uses the same offset-to-alpha ratio as the backdrop, so the bar fades in step with
            // it.
            val fadeTop: GraphicsLayerScope.() -> Unit = remember(playbackController, height) {
                {
                    alpha = 1f - (abs(playbackController.value) / height).coerceIn(0f, 1f)
                }
            }
            // The gradient comes before graphicsLayer, so it stays fully opaque while only the
            // bar's contents fade. The status-bar padding comes after the background, so the
            // gradient also covers the status bar area.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.55f), Color.Transparent)))
                    .graphicsLayer(fadeTop)
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(top = 5.dp, bottom = 22.dp)
            ) {
                // The segment count is the number of stories in captionInfo, or 0 when it is
                // absent. positionState is fed by the video player's position callback.
                StoryProgressBar(captionInfo?.stories?.size ?: 0, index, positionState)
                Row(
                    modifier = Modifier.fillMaxWidth().height(52.dp).padding(start = 12.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = captionInfo?.channel?.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(34.dp).clip(CircleShape).background(Color(0xFF3390EC)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.width(9.dp))
                    // Weight 1 makes the name column take the leftover width and pushes the
                    // buttons to the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = captionInfo?.channel?.name ?: "",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = formatStoryTime(mediaItem?.createdAt ?: stringsProvider.longValue, stringsProvider.longValue),
                            color = Color.White.copy(alpha = 0.75f),
                            fontSize = 12.sp
                        )
                    }
                    // Shown only for video stories. It flips fullscreenState, which also picks the
                    // icon here and is passed to StoryVideoPlayer above.
                    if (mediaItem?.mimeType?.startsWith("video/") == true) {
                        IconButton(
                            onClick = remember { { fullscreenState.value = !fullscreenState.value } },
                            modifier = Modifier.size(40.dp)
                        ) {
                            Icon(
                                if (fullscreenState.value) Icons.Default.VolumeOff else Icons.Default.VolumeUp,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    }
                    // The owner menu appears only when captionInfo exists and its channel's
                    // isOwner flag is set.
                    if (captionInfo != null && captionInfo.channel.isOwner) {
                        Box {
                            // The button is disabled while isSeekingState is true. Opening and
                            // dismissing the menu both go through toggleState, which is also
                            // handed to the menu items.
                            IconButton(
                                onClick = { toggleState.value = true },
                                modifier = Modifier.size(40.dp),
                                enabled = !isSeekingState.value
                            ) {
                                Icon(Icons.Default.MoreVert, contentDescription = null, tint = Color.White)
                            }
                            DropdownMenu(
                                expanded = toggleState.value,
                                onDismissRequest = { toggleState.value = false },
                                modifier = Modifier.width(188.dp),
                                shape = RoundedCornerShape(16.dp),
                                containerColor = Color(0xFF202B36)
                            ) {
                                StoryOwnerMenuItems(mediaItem, toggleState, scope, actions, context, isSeekingState, visibleState)
                            }
                        }
                    }
                    // Closing only calls onBack; no state here is reset.
                    IconButton(onClick = onBack, modifier = Modifier.size(40.dp)) {
                        Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                    }
                }
            }
            val caption = mediaItem?.caption
            // The bottom panel appears when there is a non-blank caption or when showDetails is
            // set, even with no caption.
            if (!caption.isNullOrBlank() || showDetails) {
                val fadeBottom: GraphicsLayerScope.() -> Unit = remember(playbackController, height) {
                    {
                        alpha = 1f - (abs(playbackController.value) / height).coerceIn(0f, 1f)
                    }
                }
                // Here graphicsLayer comes before the background, so unlike the top bar, the
                // gradient fades together with the text. The navigation-bar padding comes after
                // it, so the gradient reaches under the navigation bar.
                Column(
                    modifier = Modifier.align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .graphicsLayer(fadeBottom)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.76f))))
                        .navigationBarsPadding()
                        .padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    if (!mediaItem?.caption.isNullOrBlank()) {
                        Text(
                            text = mediaItem!!.caption!!,
                            color = Color.White,
                            fontSize = 14.sp,
                            lineHeight = 19.sp
                        )
                        // The gap is added only when both the caption and the details row are
                        // shown.
                        if (showDetails) {
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                    if (showDetails) {
                        // The second argument is true only when not seeking and
                        // isViewersHidden(hiddenState) is false. The callback sets errorState to
                        // true.
                        StoryViewersRow(
                            trackListState.value,
                            !isSeekingState.value && !isViewersHidden(hiddenState),
                            { errorState.value = true }
                        )
                    }
                }
            }
            // Declared last, so this spinner draws over all the content. The same flag also
            // disables the menu button and the viewers row.
            if (isSeekingState.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(30.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
