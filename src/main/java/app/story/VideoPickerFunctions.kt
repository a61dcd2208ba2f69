package app.story

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Slider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/** Helpers of the story media picker and its lambdas (Java and Kotlin call them by this holder's name). */
object VideoPickerFunctions {
    /** The dismiss button labels of the story dialogs (StateSyncAction kinds 0/1). */
    @JvmField
    val toggleButtonLabel: f3.s_2 = app.chat.textLabel("Cancel", 1402355301)
    @JvmField
    val flagButtonLabel: f3.s_2 = app.chat.textLabel("Cancel", 1402355302)

    /** The story dialogs' confirm label (ComposeBlockLambda2, StoryContentLambda): ContentLambda kind 12's "Delete", in a button's row. */
    @JvmField
    val deleteButtonLabel: f3.s_2 = f3.s_2({ _: Any?, composer: x2.s_2, changed: Int -> ContentLambda(12).invoke(composer, changed); Unit }, false, 1402355303)

    /** StoryScreenContent2's delete-contact dialog title: ContentLambda kind 15 ("Delete contact?"). */
    @JvmField
    val viewerDialogTitle: f3.s_2 = f3.s_2(ContentLambda(15), false, 1402355304)

    /** StoryScreenContent2's delete-story dialog title and text: ContentLambda kinds 16 and 17. */
    @JvmField
    val storyDialogTitle: f3.s_2 = f3.s_2(ContentLambda(16), false, 1402355305)
    @JvmField
    val storyDialogText: f3.s_2 = f3.s_2(ContentLambda(17), false, 1402355306)

    /** The posting channels' row with its check at [checked] (ToggleContentLambda): ComposeFormHelper's PostingChannelRow. */
    @JvmStatic
    fun ToggleRow(holder: PostingChannelsHolder, checked: Boolean, enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int) =
        ComposeFormHelper.PostingChannelRow(holder, enabled, true, checked, modifier ?: Modifier, composer, changed)

    @JvmStatic
    fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }

    /** A drag amount kept within [min]..[max]; null when there is no usable amount (none, or not a number). */
    @JvmStatic
    fun clamp(amount: Float?, min: Float, max: Float): Float? =
        amount?.takeIf { !it.isNaN() }?.coerceIn(min, max)

    /**
     * The zoom dial's scale after a horizontal drag of [deltaX] px across a dial [width] px wide: a drag over the
     * whole width doubles or halves it; null when the dial has no width yet.
     */
    @JvmStatic
    fun scaleForDrag(scale: Float, deltaX: Float, width: Int): Float? =
        if (width <= 0) null else scale * Math.pow(2.0, (deltaX / width).toDouble()).toFloat()

    /** The signed-in account is [ownerUid] (a blank account is no one). */
    @JvmStatic
    fun isSameUser(uid: String, ownerUid: String?): Boolean = uid.isNotBlank() && uid == ownerUid

    /** The stories not yet expired at [now], oldest first, as the viewer plays them. */
    @JvmStatic
    fun activeStories(stories: List<ChannelStory>, now: Long): List<ChannelStory> =
        stories.filter { it.expiresAtMillis > now }.sortedBy { it.createdAtMillis }

    /**
     * The picked media of a story being posted (ImagePreviewContent restarts it): the media at [uri] with the
     * playback position within the trim; a tap, while [enabled], hands [seekMs] to [onAction].
     */
    @JvmStatic
    fun preview(
        uri: Uri, positionMs: Long, trim: TrimRange, seekMs: Long, onAction: Function1<Any?, *>, enabled: Boolean,
        modifier: Modifier, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            Box(modifier.clickable(enabled = enabled) { onAction.invoke(seekMs) }, contentAlignment = Alignment.BottomStart) {
                AsyncImage(model = uri, contentDescription = "Story preview", contentScale = ContentScale.Fit)
                Text(
                    "${seconds(positionMs - trim.startMs)} / ${seconds(trim.endMs - trim.startMs)}",
                    color = Color.White, modifier = Modifier.padding(8.dp),
                )
            }
        }
    }

    /** Whether the trim of the picked video is being edited ([state] holds a Boolean). */
    @JvmStatic
    fun isTrimActive(state: androidx.compose.runtime.State<*>): Boolean = state.value == true

    /**
     * The picked video of a story being posted (StoryPreviewLambda): [uri] played muted in a loop within [trim] while
     * [active], its length handed to [onDurationMs] once known and its position to [onPositionMs] as it plays.
     */
    @JvmStatic
    fun videoPreview(
        uri: Uri, active: Boolean, trim: TrimRange?, onDurationMs: Function1<Any?, *>, onPositionMs: Function1<Any?, *>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val player = remember(uri) {
            androidx.media3.exoplayer.ExoPlayer.Builder(context).build().apply {
                setMediaItem(androidx.media3.common.MediaItem.fromUri(uri))
                volume = 0f
                prepare()
            }
        }
        androidx.compose.runtime.DisposableEffect(player) {
            val listener = object : androidx.media3.common.Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == androidx.media3.common.Player.STATE_READY) onDurationMs.invoke(player.duration)
                }
            }
            player.addListener(listener)
            onDispose {
                player.removeListener(listener)
                player.release()
            }
        }
        LaunchedEffect(player, active, trim) {
            val start = trim?.startMs ?: 0L
            if (trim != null && player.currentPosition !in trim.startMs..trim.endMs) player.seekTo(start)
            player.playWhenReady = active
            while (active) {
                val position = player.currentPosition
                onPositionMs.invoke(position)
                if (trim != null && position >= trim.endMs) player.seekTo(start)
                kotlinx.coroutines.delay(100)
            }
        }
        androidx.compose.ui.viewinterop.AndroidView(
            { androidx.media3.ui.PlayerView(it).apply { useController = false; this.player = player } },
            modifier ?: Modifier.fillMaxSize(),
        )
    }

    private fun seconds(ms: Long): String = (ms.coerceAtLeast(0) / 1000).let { "%d:%02d".format(it / 60, it % 60) }

    /**
     * A slider of [value] within [min]..[max] (ToggleLambda restarts it): moving it hands the value to
     * [onChange], letting go runs [onDone]; it shows only while [visible] and moves only while [active].
     */
    @JvmStatic
    fun ValueSlider(
        value: Float, min: Float, max: Float, onChange: Function1<Any?, *>, onDone: Function0<*>, modifier: Modifier,
        active: Boolean, visible: Boolean, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            if (visible) {
                Slider(
                    value = value, onValueChange = { onChange.invoke(it) }, modifier = modifier, enabled = active,
                    valueRange = range(min, max), onValueChangeFinished = { onDone.invoke() },
                )
            }
        }
    }

    private fun range(min: Float, max: Float) = if (min < max) min..max else 0f..1f

    /**
     * A slider of [value] within [min]..[max] (GestureDispatcher kind 0 restarts it): moving it hands the value,
     * kept in range when [clamped], to [onChange]; letting go hands it to [onCommit]. [reversed] runs it from the end.
     */
    @JvmStatic
    fun sliderControl(
        value: Float, min: Float, max: Float, reversed: Boolean, onChange: Function1<Any?, *>, onCommit: Function1<Any?, *>,
        clamped: Boolean, modifier: Modifier, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            ControlSlider(value, min, max, reversed, clamped, onChange, modifier) { onCommit.invoke(it) }
        }
    }

    /** [sliderControl] with a Reset button that runs [onReset] (GestureDispatcher kind 1 restarts it). */
    @JvmStatic
    fun resettableSliderControl(
        value: Float, min: Float, max: Float, onChange: Function1<Any?, *>, onReset: Function0<*>, modifier: Modifier,
        reversed: Boolean, clamped: Boolean, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                ControlSlider(value, min, max, reversed, clamped, onChange, Modifier.weight(1f)) {}
                TextButton(onClick = { onReset.invoke() }) { Text("Reset") }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun ControlSlider(
        value: Float, min: Float, max: Float, reversed: Boolean, clamped: Boolean, onChange: Function1<Any?, *>,
        modifier: Modifier, onCommit: (Float) -> Unit,
    ) {
        val valueRange = range(min, max)
        // The slider shows the value mirrored within the range when reversed.
        fun flip(v: Float) = if (reversed) valueRange.endInclusive + valueRange.start - v else v
        Slider(
            value = flip(value.coerceIn(valueRange)), modifier = modifier.fillMaxWidth(), valueRange = valueRange,
            onValueChange = { v -> onChange.invoke(flip(v).let { if (clamped) clamp(it, min, max) ?: it else it }) },
            onValueChangeFinished = { onCommit(value) },
        )
    }

    /**
     * The story media picker's sheet closes (SliderSnapAction's release past the threshold, its header's back
     * button and the back press or a tap beside it, CheckboxClickAction): the drag ends ([dragging]), nothing in it
     * reacts any more ([locked]) and it slides away ([visible], CameraScreenContent's AnimatedVisibility).
     */
    @JvmStatic
    fun dismiss(scope: CoroutineScope, dragging: MutableState<Any?>, locked: MutableState<Any?>, visible: MutableState<Any?>) {
        scope.launch {
            dragging.value = false
            locked.value = true
            visible.value = false
        }
    }

    /** The picker's confirm can run (VideoPickerContent): something picked in [order] is still listed ([listedKeys]). */
    @JvmStatic
    fun hasSelectedItems(order: List<*>?, listedKeys: Set<*>): Boolean = order.orEmpty().any { it in listedKeys }

    /**
     * A posting channel row (ActionLambda6 kind 0 restarts it): the names of [info]'s posting channels beside a
     * check that shows [checked], greyed unless [enabled].
     */
    @JvmStatic
    fun ChannelInfoRow(info: ChannelInfo, enabled: Boolean, checked: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            val names = (info.postingChannels.value as? List<*>).orEmpty().filterIsInstance<StoryChannel>().joinToString { it.name }
            Row(modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
                Text(names, Modifier.padding(start = 8.dp))
            }
        }
    }

    /**
     * The content shown by VisibilityAnimator: while [visible] it grows from [startScale] to [endScale], each step's
     * scale handed to [onScale], drawn at [alpha] (clipped to its bounds when [clip]) with [content] inside; a tap runs
     * [onDismiss].
     */
    @JvmStatic
    fun drawContent(
        startScale: Float, endScale: Float, alpha: Float, onScale: (Float) -> Unit, onDismiss: () -> Unit,
        content: (@androidx.compose.runtime.Composable () -> Unit)?, clip: Boolean, visible: Boolean, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            if (visible) {
                val scale = remember { Animatable(startScale) }
                LaunchedEffect(endScale) { scale.animateTo(endScale) { onScale(value) } }
                Box(
                    Modifier.fillMaxSize().graphicsLayer {
                        scaleX = scale.value
                        scaleY = scale.value
                        this.alpha = alpha
                        this.clip = clip
                    }.clickable { onDismiss() },
                    contentAlignment = Alignment.Center,
                ) { content?.invoke() }
            }
        }
    }

    /** The picked stories not posted yet, in their order (a retry skips what an earlier attempt posted). */
    @JvmStatic
    fun remaining(stories: List<Uri>, done: Set<Uri>): List<Uri> = stories.filter { it !in done }

    /**
     * The part of a [totalMs] long video that [range] keeps, held within 0..[totalMs] (no bound when the length is
     * unknown); null when there is no range or nothing is left of it.
     */
    @JvmStatic
    fun resolveTrimRange(totalMs: Long, range: TrimRange?): TrimRange? {
        if (range == null) return null
        val end = if (totalMs > 0) range.endMs.coerceAtMost(totalMs) else range.endMs
        val start = range.startMs.coerceAtLeast(0L)
        return if (end > start) TrimRange(start, end) else null
    }

    /** The share of a post that is done: [done] of [total] stories, the current one at [fraction]. */
    @JvmStatic
    fun progressFraction(fraction: Float, done: Int, total: Int): Float =
        if (total <= 0) 0f else ((done + fraction.coerceIn(0f, 1f)) / total).coerceIn(0f, 1f)

    /**
     * The post is through: loading ends, [posted] tells the screen (the value given), the story's media state and
     * label are cleared, the tries count from 0 again and the animation snaps back to its start.
     */
    @JvmStatic
    fun finishPosting(
        scope: CoroutineScope, loading: MutableState<Boolean>, posted: MutableState<Boolean>, storyInfo: MutableState<Any?>,
        animation: l1.c_2, label: MutableState<Any?>, retryCount: MutableState<Int>, value: Boolean,
    ) {
        loading.value = false
        posted.value = value
        storyInfo.value = null
        label.value = null
        retryCount.value = 0
        scope.launch { animation.snapTo(0f) }
    }

    /**
     * The media picker's confirm (MessageTaskAction kind 2, the first commit's form of the picker's confirm): the sheet
     * closes as [dismiss] closes it (no new drag: [locked]; [dismissed] tells its screen) and [action], the selection
     * check that hands the picks on, runs in [scope]. Nothing while the sheet is already [locked].
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, locked: MutableState<Any?>, dismissed: MutableState<Any?>, action: Function0<*>) {
        if (locked.value == true) return
        scope.launch {
            locked.value = true
            dismissed.value = true
            action.invoke()
        }
    }

    /**
     * A story's media placed by its [composition] (ComposeActionFunction kind 0 restarts it), drawn plainly from the
     * call: [media] sized to the composition's aspect ratio and moved by its scale, rotation and offset, with
     * [overlay] drawn over it unmoved.
     */
    @JvmStatic
    fun StoryMediaContent(
        composition: StoryMediaComposition, modifier: Modifier, media: Function2<*, *, *>, overlay: Function2<*, *, *>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val mediaContent = media as @androidx.compose.runtime.Composable () -> Unit
        @Suppress("UNCHECKED_CAST")
        val overlayContent = overlay as @androidx.compose.runtime.Composable () -> Unit
        Box(modifier, contentAlignment = Alignment.Center) {
            Box(
                Modifier
                    .then(if (composition.aspectRatio > 0f) Modifier.aspectRatio(composition.aspectRatio) else Modifier.fillMaxSize())
                    .graphicsLayer(
                        scaleX = composition.scale, scaleY = composition.scale, rotationZ = composition.rotation,
                        translationX = composition.offsetX, translationY = composition.offsetY,
                    ),
            ) { mediaContent() }
            overlayContent()
        }
    }
}
