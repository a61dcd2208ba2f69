package app.chat

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import x2.ComposeBridge

/**
 * Helpers of the chat screen's media: the attachment picker grid and its items, the image preview's
 * dismiss and doodle transition, the selectors and sliders of the media sheet. Composable members take
 * the composer and `$changed` as their lowered callers pass them and draw through [ComposeBridge.call].
 */
object ChatUtils2 {
    /**
     * OnSizeChangedHandler's placement, after it stored the new LayoutCoordinates in one of the five states: the
     * same sync as CoordinatesCallback's (ListDefaults.syncCoordinates).
     */
    @JvmStatic
    fun updatePlacement(a: MutableState<*>, b: MutableState<*>, c: MutableState<*>, d: MutableState<*>, e: MutableState<*>) =
        ListDefaults.syncCoordinates(a, b, c, d, e)


    /** Sets the count of scroll passes still due (SendQueueLoop) to [size]. */
    @JvmStatic
    fun setQueueSize(size: Int, state: androidx.compose.runtime.MutableIntState) {
        state.intValue = size
    }

    /**
     * One scroll pass of SendQueueLoop: the list goes to its newest row (the last item) unless the
     * user is scrolling it. The loop hands in the thread's states as well; the pass needs only the list.
     */
    @JvmStatic
    suspend fun scrollToLatest(
        pending: androidx.compose.runtime.MutableState<List<Any?>>, items: androidx.compose.runtime.MutableState<List<Any?>>,
        density: androidx.compose.ui.unit.Density, listState: androidx.compose.foundation.lazy.LazyListState, scale: Float,
        draft: androidx.compose.runtime.MutableState<Any?>, busy: androidx.compose.runtime.State<Boolean>,
        network: androidx.compose.runtime.MutableState<Boolean>, selected: androidx.compose.runtime.MutableState<Any?>,
        page: androidx.compose.runtime.MutableState<Any?>, item: androidx.compose.runtime.MutableState<Any?>,
        suspended: androidx.compose.runtime.MutableState<Boolean>,
    ) {
        val count = listState.layoutInfo.totalItemsCount
        if (count > 0 && !listState.isScrollInProgress) listState.scrollToItem(count - 1)
    }
    /**
     * The list's pass as new messages come in (BadgeCountUpdater, ChatPositionSaver): as [scrollToLatest], the
     * list goes to its newest row unless the user is scrolling it, smoothly when [animate]. The callers hand
     * in the thread's states as well; the pass needs only the list.
     */
    @JvmStatic
    suspend fun updateBadges(
        density: androidx.compose.ui.unit.Density, listState: v1.e0_2, messages: androidx.compose.runtime.State<List<*>>,
        threshold: Float, first: androidx.compose.runtime.State<*>, second: androidx.compose.runtime.State<*>,
        third: androidx.compose.runtime.State<*>, fourth: androidx.compose.runtime.State<*>, fifth: androidx.compose.runtime.State<*>,
        sixth: androidx.compose.runtime.State<*>, seventh: androidx.compose.runtime.State<*>, animate: Boolean,
    ) {
        val list = listState.real
        val count = list.layoutInfo.totalItemsCount
        if (count <= 0 || list.isScrollInProgress) return
        if (animate) list.animateScrollToItem(count - 1) else list.scrollToItem(count - 1)
    }

    /**
     * The story media picker's host over its dark backdrop (app.story.CameraScreenContent): the system bars get light
     * icons while it shows (ChatMessageUtils.SystemBarsEffect).
     */
    @JvmStatic
    fun ScreenEffects(changed: Int, composer: Composer) = ChatMessageUtils.SystemBarsEffect(changed, composer)

    /** The photo editor's screen setup ahead of its content: it takes no values and draws nothing. */
    @JvmStatic
    fun initialize(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {}

    /**
     * The channel's pinned-post bar over [hazeState] (ChatWallpaperContent2 case 0): "Pinned message" (numbered when
     * [count] > 1) above the pinned [post]'s text; a tap runs [onClick] (UiActionTask kind 6: jump to the post, then
     * the next pinned one). No call shows when [onIndexChange] runs, so the bar does not run it.
     */
    @JvmStatic
    fun ImagePreviewContent(
        @Suppress("UNUSED_PARAMETER") hazeState: hh.s_2, post: app.emoji.Post, count: Int, index: Int,
        @Suppress("UNUSED_PARAMETER") onIndexChange: Function0<*>, onClick: Function0<*>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 12.dp, vertical = 6.dp)) {
            Text(if (count > 1) "Pinned message #${index + 1}" else "Pinned message", color = Accent, fontSize = 12.sp)
            Text(post.text, color = Ink, fontSize = 14.sp, maxLines = 1)
        }
    }

    /** A post shown on its own (story ComposeLambda2 kind 23 restarts it): its text. */
    @JvmStatic
    fun PostItem(post: app.emoji.Post, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        Text(post.text, color = Ink, fontSize = 14.sp)
    }

    /**
     * Lifts a permission the user blocked ("Don't allow" twice): the system no longer asks, so this opens
     * the app's page in the system settings, where it is granted.
     */
    @JvmStatic
    fun unblockUser(context: android.content.Context) {
        val details = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(details) }
    }

    /** The empty post list (PostSelector reads it before looking a post up). */
    @JvmField
    val emptyPosts: List<app.emoji.Post> = emptyList()

    /** The empty list a picker grid starts from. */
    @JvmField
    val items: List<Any?> = emptyList()

    /** The list a media list state starts from before anything is loaded. */
    @JvmField
    val defaultItems: List<Any?> = emptyList()

    /** The gallery picker's request: videos only, or images and videos. */
    @JvmStatic
    fun launcherInput(videoOnly: Boolean): PickVisualMediaRequest = PickVisualMediaRequest(
        if (videoOnly) ActivityResultContracts.PickVisualMedia.VideoOnly else ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    )

    // ---- Image preview guards and transitions ----

    @JvmStatic fun isLoading(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun valueAsBoolean(state: MutableState<Boolean>): Boolean = state.value
    /** The image preview's glass button guards (WallpaperGlassContent2): each is its Boolean state's value. */
    @JvmStatic fun isScanOverlayVisible(state: MutableState<*>): Boolean = state.value == true
    @JvmStatic fun isFeedbackTypeVisible(state: MutableState<*>): Boolean = state.value == true
    @JvmStatic fun isFeedbackValueVisible(state: MutableState<*>): Boolean = state.value == true
    @JvmStatic fun hasError(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun isTransitionRunning(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun isKeyboardVisible(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readErrorState(state: MutableState<Boolean>): Boolean = state.value
    /** Saved Messages' reset (ItemListUpdater phase 0) runs while any of its four Boolean states holds true. */
    @JvmStatic fun isStateTrue(state: androidx.compose.runtime.State<*>): Boolean = state.value == true
    @JvmStatic fun isItemsFlagged(state: MutableState<*>): Boolean = state.value == true
    @JvmStatic fun isSeenFlagged(state: MutableState<*>): Boolean = state.value == true
    @JvmStatic fun isPendingFlagged(state: MutableState<*>): Boolean = state.value == true
    @JvmStatic fun setFlag(state: MutableState<in Boolean>, value: Boolean) = ChatMessageUtils.setFlag(state, value)
    @JvmStatic fun readValidityState(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readPendingState(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readProcessingState(state: MutableState<Boolean>): Boolean = state.value

    /**
     * VideoTrimAction's send of a video as it is (or as its trim wrote it): [onSend] gets the video, the caption in
     * [captionState] and the width over height in [ratioState], the preview's Send form (uri, caption, ratio); with
     * no video there is nothing to send and [onError] is told instead.
     */
    @JvmStatic
    fun sendWithoutTrim(
        onSend: (Any?, Any?, Any?) -> Unit, onError: (Any?) -> Unit, captionState: MutableState<Any?>,
        ratioState: androidx.compose.runtime.MutableFloatState, videoUri: Uri?,
    ) {
        if (videoUri == null) {
            onError(IllegalStateException("No video to send."))
            return
        }
        onSend(videoUri, captionState.value as? String ?: "", ratioState.floatValue)
    }

    /** Before the doodle editor opens over the preview: keyboard away, focus cleared, drag reset. */
    @JvmStatic
    fun startDoodleTransition(
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        dragX: MutableState<Float>,
        dragY: MutableState<Float>,
    ) {
        keyboardController?.hide()
        focusManager.clearFocus(true)
        dragX.value = 0f
        dragY.value = 0f
    }

    /**
     * Dismisses the full-screen image preview. Nothing happens unless [dismissable]. The focus is
     * cleared; with [animated] the image fades and shrinks back first (in [scope]), else at once. Then
     * the gesture states are reset, the preview hidden and [onDismiss] called. Unless [keepImage] the
     * page goes back to the first.
     */
    @JvmStatic
    fun dismissPreview(
        focusManager: FocusManager,
        dismissable: Boolean,
        animated: Boolean,
        scope: CoroutineScope,
        onDismiss: () -> Unit,
        previewUri: Uri?,
        offsetX: MutableState<Float>,
        offsetY: MutableState<Float>,
        scaleState: MutableState<Float>,
        alphaState: MutableState<Float>,
        rotationState: MutableState<Float>,
        isShown: MutableState<Boolean>,
        pageIndex: MutableState<Int>,
        isZoomed: MutableState<Boolean>,
        fadeIn: Animatable<Float, AnimationVector1D>,
        fadeOut: Animatable<Float, AnimationVector1D>,
        keepImage: Boolean,
        scaleAnimation: Animatable<Float, AnimationVector1D>,
    ) {
        if (!dismissable) return
        focusManager.clearFocus(true)
        fun finish() {
            offsetX.value = 0f
            offsetY.value = 0f
            scaleState.value = 1f
            alphaState.value = 1f
            rotationState.value = 0f
            isZoomed.value = false
            isShown.value = false
            if (!keepImage) pageIndex.value = 0
            onDismiss()
        }
        if (!animated || previewUri == null) {
            scope.launch { fadeIn.snapTo(0f); fadeOut.snapTo(0f); scaleAnimation.snapTo(1f) }
            finish()
            return
        }
        scope.launch {
            launch { fadeIn.animateTo(0f, tween(180)) }
            launch { scaleAnimation.animateTo(0.9f, tween(180)) }
            fadeOut.animateTo(1f, tween(180))
            finish()
            fadeOut.snapTo(0f)
            scaleAnimation.snapTo(1f)
        }
    }

    /**
     * Closes the in-chat camera overlay (CameraCloseAction): a running recording is dropped (its
     * finalize event then saves nothing), the overlay's [animation] runs to 0 over 180 ms, then the
     * overlay is hidden and [onClose] runs.
     */
    @JvmStatic
    fun closeCamera(
        session: CameraViewState?, scope: CoroutineScope, visibleState: MutableState<Boolean>,
        animation: Animatable<Float, AnimationVector1D>, onClose: () -> Unit,
    ) {
        session?.recorder?.let { recording ->
            session.stopRequested = true
            session.recorder = null
            recording.stop()
        }
        scope.launch {
            animation.animateTo(0f, tween(180))
            visibleState.value = false
            onClose()
        }
    }

    // ---- Composables ----

    /**
     * One tile of the attachment grid: the thumbnail of [item] (a play mark on videos); tapping picks
     * it. While [selected] it shows its place [count] in the selection, tinted [color].
     */
    @JvmStatic
    fun R1(
        item: AttachmentMediaItem, enabled: Boolean, color: Long, onChange: Function1<Any?, Unit>,
        onValueChange: Function1<Any?, Unit>, count: Int?, onClick: Function0<Unit>, modifier: Modifier?,
        selected: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        val mod = if (defaults and (1 shl 7) != 0 || modifier == null) Modifier else modifier
        val tint = if (color == 0L) Accent else s3.colorOf(color)
        ComposeBridge.call(composer, 0) {
            Box(
                mod.padding(1.dp).aspectRatio(1f).background(Color(0xFFE9ECF0)).alpha(if (enabled) 1f else 0.5f)
                    .clickable(enabled = enabled) { onClick.invoke(); onChange.invoke(item) },
            ) {
                AsyncImage(model = item.uri, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                if (item.isVideo) Icon(Icons.Filled.PlayCircle, null, Modifier.align(Alignment.Center).size(28.dp), tint = Color.White)
                Box(
                    Modifier.align(Alignment.TopEnd).padding(6.dp).size(22.dp).clip(CircleShape)
                        .border(1.5.dp, Color.White, CircleShape).background(if (selected) tint else Color(0x33000000))
                        .clickable(enabled = enabled) { onValueChange.invoke(item) },
                    contentAlignment = Alignment.Center,
                ) { if (selected && count != null) Text(count.toString(), color = Color.White, fontSize = 11.sp) }
            }
        }
    }

    /** A row of items [itemWidth]x[itemHeight] dp; the one at [selectedIndex] and those in [selectedItems] are outlined. */
    @JvmStatic
    fun ItemList(
        items: List<*>, selectedItems: List<*>, selectedIndex: Int, itemWidth: Float, itemHeight: Float,
        onItemClick: Function1<Int, Unit>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                items.forEachIndexed { index, item ->
                    val marked = index == selectedIndex || item in selectedItems
                    Box(
                        Modifier.padding(4.dp).size(itemWidth.dp, itemHeight.dp).clip(RoundedCornerShape(8.dp))
                            .border(if (marked) 2.dp else 0.dp, if (marked) Accent else Color.Transparent, RoundedCornerShape(8.dp))
                            .background(Color(0xFFF1F3F6)).clickable { onItemClick.invoke(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (item is Uri || item is AttachmentMediaItem) {
                            AsyncImage(model = (item as? AttachmentMediaItem)?.uri ?: item, contentDescription = null,
                                contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                        } else {
                            Text(item.toString(), color = Ink, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
    }

    /**
     * A drop-down selector: [content] (lowered composable) or the selected item's text as the anchor;
     * while [expanded] the menu lists [items]; picking one hands its index to [onSelect], closing hands
     * false to [onDismiss]. [checked] marks the selected entry.
     */
    @JvmStatic
    fun t1(
        items: List<*>, selectedIndex: Int, expanded: Boolean, checked: Boolean, color: Long, background: Long,
        content: Function2<Any?, Any?, Any?>?, onSelect: Function1<Int, Unit>, onDismiss: Function1<Boolean, Unit>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            val textColor = if (color == 0L) Ink else s3.colorOf(color)
            val back = if (background == 0L) Color(0xFFF1F3F6) else s3.colorOf(background)
            Box(modifier ?: Modifier) {
                Row(
                    Modifier.clip(RoundedCornerShape(10.dp)).background(back).padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (content != null) ComposeBridge.Lowered { c, ch -> content.invoke(c, ch) }
                    else Text(items.getOrNull(selectedIndex)?.toString().orEmpty(), color = textColor)
                    Icon(Icons.Filled.ArrowDropDown, null, tint = textColor)
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { onDismiss.invoke(false) }) {
                    items.forEachIndexed { index, item ->
                        DropdownMenuItem(
                            text = { Text(item.toString()) },
                            onClick = { onSelect.invoke(index); onDismiss.invoke(false) },
                            trailingIcon = if (checked && index == selectedIndex) ({ Icon(Icons.Filled.CheckCircle, null, tint = Accent) }) else null,
                        )
                    }
                }
            }
        }
    }

    /** A progress bar at [fraction] (0..1), with [content] (lowered composable) under it; [valueProvider] gives the label. */
    @JvmStatic
    fun Slider(fraction: Double, enabled: Boolean, valueProvider: Function0<Any?>, content: Function2<Any?, Any?, Any?>?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).alpha(if (enabled) 1f else 0.5f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LinearProgressIndicator(progress = { fraction.toFloat().coerceIn(0f, 1f) }, modifier = Modifier.weight(1f), color = Accent)
                    Spacer(Modifier.width(10.dp))
                    Text(valueProvider.invoke()?.toString().orEmpty(), color = Muted, fontSize = 12.sp)
                }
                if (content != null) ComposeBridge.Lowered { c, ch -> content.invoke(c, ch) }
            }
        }
    }

    /** A check toggle: tapping runs [onClick] and then [onToggled]. */
    @JvmStatic
    fun ToggleItem(checked: Boolean, selected: Boolean, onClick: Function0<Unit>, onToggled: Function0<Unit>, modifier: Modifier?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Icon(
                if (checked) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked, null,
                (modifier ?: Modifier).size(24.dp).clickable { onClick.invoke(); onToggled.invoke() },
                tint = when { checked -> Accent; selected -> Ink; else -> Muted },
            )
        }
    }

    /**
     * A picked photo or video before it is sent (AttachmentFormContent, ChatScreenContent2). A video opens the first
     * commit's full-screen preview ([VideoPreviewScreen]). A photo waits here: the image at [uri] (the
     * crop [crop] in px of the source, when known), the [name] it goes to and its [caption], the state marks (loading,
     * muted, playing) and the actions: Close ([onClose]); Crop and Draw ([onEdit] with the caption), which
     * open the crop or the doodle editor ([editing]) over a photo: its result comes back through [onCropped] or
     * [onDoodled] (the new uri), leaving it without a save through [onEditorClose]; and Send, which hands the photo,
     * its caption and its width over height to [onSend] (the thread's MediaSender or MediaCaptionSender). A divider
     * closes it when [showDivider]. [enabled] is the callers' own flag, passed last (AttachmentFormContent's enabled,
     * Saved Messages' shown preview): the full-screen preview's caption field takes input while it holds.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun MediaPreview(
        uri: Uri?, name: String?, caption: String?, crop: r3.c_2?, isLoading: Boolean, isSelected: Boolean,
        editing: Boolean, onEditorClose: Function0<Unit>, onCropped: Function1<Any?, Unit>, onDoodled: Function1<Any?, Unit>,
        onClose: Function0<Unit>, onEdit: Function1<Any?, Unit>, onShare: Function1<Any?, Unit>?,
        onSend: Function3<*, *, *, *>?, showDivider: Boolean, isExpanded: Boolean, onRetry: Function0<Unit>?,
        isMuted: Boolean, isPlaying: Boolean, enabled: Boolean,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            val context = androidx.compose.ui.platform.LocalContext.current
            if (uri != null && ChatMessageUtils.isVideoUri(context, uri)) {
                VideoPreviewScreen(uri, name, caption, crop, editing, onEditorClose, onCropped, onDoodled, onClose, onEdit, onSend ?: return@call, enabled)
                return@call
            }
            // Which editor the host's one editing flag opens: the crop editor after Crop, else the doodle editor.
            val cropping = androidx.compose.runtime.remember(uri) { androidx.compose.runtime.mutableStateOf(false) }
            if (editing && uri != null && cropping.value) {
                CropEditorScreen(uri, onEditorClose, { _: Any?, _: Any? -> }, onCropped)
                return@call
            }
            if (editing && uri != null) {
                // The doodle editor's own ratio hand-off is not needed: Send reads the edited photo's ratio itself.
                Transformations.DoodleEditorScreen(
                    uri, true, crop ?: app.geometry.Rect2.zero, 0f, 0f, 0L, 0f, {}, {}, onEditorClose, {}, { _: Any?, _: Any? -> },
                    onDoodled, androidx.compose.runtime.currentComposer, 0, 0,
                )
                return@call
            }
            Column(
                Modifier.fillMaxWidth().background(if (isSelected) Accent.copy(alpha = 0.08f) else Color.Transparent)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Box(
                    Modifier.fillMaxWidth().aspectRatio(
                        if (crop != null && crop.d > crop.b && crop.c > crop.a) (crop.c - crop.a) / (crop.d - crop.b) else if (isExpanded) 0.75f else 1.33f,
                    ).clip(RoundedCornerShape(14.dp)).background(Color(0xFFE9ECF0)),
                ) {
                    if (uri != null) AsyncImage(model = uri, contentDescription = name, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                    if (isLoading) {
                        androidx.compose.material3.CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
                    } else if (isPlaying || isMuted) {
                        Text(if (isMuted) "Muted" else "Playing", color = Color.White, fontSize = 11.sp,
                            modifier = Modifier.align(Alignment.BottomStart).padding(6.dp).background(Color(0x99000000)).padding(horizontal = 4.dp))
                    }
                }
                if (!name.isNullOrEmpty()) Text(name, color = Ink, fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp))
                if (!caption.isNullOrEmpty()) Text(caption, color = Muted, fontSize = 13.sp)
                Row {
                    // The thread's preview passes no share or retry (null): their buttons are left out there.
                    if (onShare != null) androidx.compose.material3.TextButton(onClick = { onShare.invoke(uri) }, enabled = uri != null) { Text("Share") }
                    if (!isLoading && uri == null && onRetry != null) androidx.compose.material3.TextButton(onClick = { onRetry.invoke() }) { Text("Retry") }
                    androidx.compose.material3.TextButton(onClick = { onClose.invoke() }) { Text("Close") }
                    Spacer(Modifier.weight(1f))
                    if (uri != null) {
                        androidx.compose.material3.TextButton(onClick = { cropping.value = true; onEdit.invoke(caption.orEmpty()) }) { Text("Crop") }
                        androidx.compose.material3.TextButton(onClick = { cropping.value = false; onEdit.invoke(caption.orEmpty()) }) { Text("Draw") }
                    }
                    if (onSend != null && uri != null) {
                        @Suppress("UNCHECKED_CAST")
                        val send = onSend as Function3<Any?, Any?, Any?, Any?>
                        androidx.compose.material3.TextButton(onClick = {
                            send.invoke(uri, caption.orEmpty(), ChatMessageUtils.loadImageAspectRatio(context, uri) ?: 1f)
                        }) { Text("Send") }
                    }
                }
                if (showDivider) androidx.compose.material3.HorizontalDivider(color = Color(0x14000000))
            }
        }
    }

    /**
     * The first commit's full-screen preview of a picked video: ScreenContentLambda2 (around MediaPreviewContent3) with
     * the states its constructor takes, as it starts ([VideoPreviewStates]). The videos handed to it while it is open are
     * its pages, the newest shown; the shown one plays from its trim bar's start to its end. The top bar's close and Back
     * run [onClose]; the send row hands the shown video, the caption typed under it ([caption] at first) and its trim on
     * to [onSend] through VideoTrimAction. [editing] and the editor's callbacks go where the constructor takes them (its
     * editors are not drawn over a video). What no caller gives keeps its default: no thumbnail poster, no chosen items,
     * nothing runs when the caption field takes focus, and a failed send is told in a toast.
     */
    @androidx.compose.runtime.Composable
    private fun VideoPreviewScreen(
        uri: Uri, name: String?, caption: String?, bounds: r3.c_2?, editing: Boolean, onEditorClose: Function0<Unit>,
        onCropped: Function1<Any?, Unit>, onDoodled: Function1<Any?, Unit>, onClose: Function0<Unit>, onEdit: Function1<Any?, Unit>,
        onSend: Function3<*, *, *, *>, enabled: Boolean,
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current ?: return
        val focus = androidx.compose.ui.platform.LocalFocusManager.current
        val density = androidx.compose.ui.platform.LocalDensity.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val states = androidx.compose.runtime.remember { VideoPreviewStates(caption.orEmpty()) }
        @Suppress("UNCHECKED_CAST")
        val pages = states.pages.value as List<Uri>
        if (uri !in pages) {
            states.pages.value = pages + uri
            states.index.h(pages.size)
        }
        val shown = (states.pages.value as List<*>).getOrNull(states.index.g()) as Uri? ?: uri
        androidx.compose.runtime.LaunchedEffect(Unit) { states.progress.animateTo(1f, tween(220)) }
        androidx.activity.compose.BackHandler { onClose() }
        val single = (states.pages.value as List<*>).size == 1
        val screen = ScreenContentLambda2(
            52f, context, shown, uri, states.haze, i5.DensityJoin.wrap(density), name.orEmpty(), onEditorClose, onClose, {}, onEdit, onCropped,
            onDoodled, { failure: Any? ->
                android.widget.Toast.makeText(context, (failure as? Throwable)?.message ?: "Could not send this video.", android.widget.Toast.LENGTH_SHORT).show()
            }, onSend, scope, states.progress, states.scale, states.overlay, m4.KeyboardJoin.wrap(keyboard) as app.platform.ActionCallback,
            q3.FocusJoin.wrap(focus), bounds, null, states.viewport, states.offset, states.chosen, states.pages, states.pageUri, states.pageEdit,
            states.cropOpen, states.loading, states.doodleOpen, states.forward, states.controls, states.storedRatio, states.dismissing,
            states.edited, states.cropResult, states.cropRatio, states.doodled, states.doodleResult, states.doodleRatio, states.chrome,
            states.menu, states.sent, states.failed, states.uploading, states.caption, states.captionEditing, states.drag, states.ratio,
            states.index, states.length, states.trimEnd, states.position, states.trimStart, true, true, false, true, !single, editing,
            single, false, true, enabled,
        )
        ComposeBridge.Lowered { c, changed -> screen.invoke(c, changed) }
    }

    /** A statistic tile: the value large, its label under it. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun StatTile(label: String, value: String, modifier: Modifier = Modifier) {
        Column(modifier.clip(RoundedCornerShape(14.dp)).background(Color(0x140F172A)).padding(12.dp)) {
            Text(value, color = androidx.compose.material3.LocalContentColor.current, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, fontSize = 20.sp)
            Text(label, color = androidx.compose.material3.LocalContentColor.current.copy(alpha = 0.65f), fontSize = 12.sp)
        }
    }

    // ---- Caption state accessors (CaptionStateReset) ----

    /** True while the caption is being generated; [state] holds a Boolean. */
    @JvmStatic fun isGenerating(state: androidx.compose.runtime.State<*>): Boolean = state.value as Boolean

    /** Writes the caption visibility state as given (a plain state write). */
    @JvmStatic fun updateCaptionVisibility(state: MutableState<Any?>, value: Boolean) { state.value = value }

    /** Writes the pending upload count. */
    @JvmStatic fun setPendingCount(state: MutableState<Any?>, count: Int) { state.value = count }

    /** Writes the error flag. */
    @JvmStatic fun setErrorFlag(state: MutableState<Any?>, value: Boolean) { state.value = value }

    /** The picked photo's action (PhotoActionRunner, from UriPickAction): ListDefaults.resetComposerState. */
    @JvmStatic
    fun runPhotoAction(
        showContextPanel: MutableState<Any?>, s2: MutableState<Any?>, s3: MutableState<Any?>, s4: MutableState<Any?>,
        s5: MutableState<Any?>, s6: MutableState<Any?>, s7: MutableState<Any?>, s8: MutableState<Any?>,
        s9: MutableState<Any?>, index: androidx.compose.runtime.MutableIntState, s11: MutableState<Any?>,
        s12: MutableState<Any?>, show: Boolean
    ) {
        ListDefaults.resetComposerState(showContextPanel, s2, s3, s4, s5, s6, s7, s8, s9, index, s11, s12, show)
    }

    /**
     * The confirmation a channel admin answers before a post is pinned, unpinned or deleted for every
     * subscriber ([ChannelConfirmAction]): [onConfirm] carries it out, [onDismiss] closes the dialog.
     */
    @JvmStatic
    fun channelActionSection(action: ChannelConfirmAction, onConfirm: Function0<Unit>, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
        val (question, confirmLabel) = when (action.type) {
            ChannelConfirmType.PIN -> "Pin this message?" to "Pin"
            ChannelConfirmType.UNPIN -> "Unpin this message?" to "Unpin"
            ChannelConfirmType.DELETE_FOR_ALL -> "Delete for all subscribers?" to "Delete"
        }
        ComposeBridge.call(composer, 0) {
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = {
                    androidx.compose.material3.TextButton(onClick = { onConfirm() }) {
                        Text(confirmLabel, color = if (action.type == ChannelConfirmType.DELETE_FOR_ALL) Color(0xFFE53935) else Accent)
                    }
                },
                dismissButton = {
                    androidx.compose.material3.TextButton(onClick = { onDismiss() }) { Text("Cancel", color = Muted) }
                },
                text = {
                    Text(question, color = Ink, fontSize = 16.sp)
                },
            )
        }
    }

    /**
     * Leaves the media grid's selection mode (SelectionToggle, when the last selected item is taken off):
     * the two flags that show the selection are cleared; the grid's list state stays where it is.
     */
    @JvmStatic
    fun exitSelectionMode(listState: v1.e0_2, firstState: x2.c1_2<*>, secondState: x2.c1_2<*>) {
        @Suppress("UNCHECKED_CAST")
        (firstState as x2.c1_2<Any?>).value = false
        @Suppress("UNCHECKED_CAST")
        (secondState as x2.c1_2<Any?>).value = false
    }

    /** Sets the flag held by [state] (SelectionToggle hides the grid with it once an item is opened). */
    @JvmStatic fun setVisibleFlag(state: x2.c1_2<*>, value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as x2.c1_2<Any?>).value = value
    }

    /**
     * PostLoader's restore of a saved channel position: the list goes to [target]'s post index at its scroll
     * offset. The posts and the screen's other states are handed in by the caller and do not move the list
     * (as ChatActions.captureScrollPosition, which makes the position, leaves them).
     */
    @JvmStatic
    suspend fun applyScrollTarget(
        listState: v1.e0_2, @Suppress("UNUSED_PARAMETER") posts: x2.c1_2<*>,
        @Suppress("UNUSED_PARAMETER") scroll: x2.c1_2<*>, @Suppress("UNUSED_PARAMETER") state: x2.c1_2<*>,
        target: ChannelScrollPosition,
    ) = listState.l(target.index, target.offset)

    /** Writes the list's item spacing (PostActions keeps it at 4 or more, PostLoader sets 10 or 0). */
    @JvmStatic fun setSpacing(value: Int, state: x2.i1_2) { state.h(value) }

    /**
     * Ends editing of the image preview's caption: the typed caption is kept without surrounding
     * blanks, the editing flag goes off, focus leaves the field and the keyboard closes (like
     * cancelPostEditing, which instead drops the text).
     */
    @JvmStatic
    fun finishCaptionEditing(keyboard: m4.t2_2, focus: q3.l, captionState: x2.c1_2<*>, editingState: x2.c1_2<*>) {
        @Suppress("UNCHECKED_CAST")
        val caption = captionState as x2.c1_2<Any?>
        (caption.value as? String)?.let { caption.value = it.trim() }
        @Suppress("UNCHECKED_CAST")
        (editingState as x2.c1_2<Any?>).value = false
        focus.clearFocus()
        keyboard.hide()
    }

    /**
     * One choosable chat row of a picker list: [label] with a check mark when [checked]; a tap runs
     * [onClick] while [enabled]. Nothing is drawn while [visible] is false. [scope] is the content scope
     * of the list the row sits in.
     */
    @JvmStatic
    fun ChatItem(
        scope: app.layout.LayoutScope, onClick: Function0<*>, label: String, modifier: Modifier?, checked: Boolean,
        enabled: Boolean, visible: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        if (!visible) return
        ComposeBridge.call(composer, 0) {
            Row(
                (modifier ?: Modifier).fillMaxWidth().clickable(enabled = enabled) { onClick.invoke() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(label, Modifier.weight(1f), color = if (enabled) Ink else Muted, fontSize = 15.sp,
                    maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
                if (checked) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = Accent, modifier = Modifier.size(20.dp))
                }
            }
        }
    }

    /** A switch that shows [checked] and runs [onToggle] when flipped, while [enabled] (ActionLambda6 kind 1 restarts it). */
    @JvmStatic
    fun ToggleActionButton(enabled: Boolean, checked: Boolean, onToggle: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.material3.Switch(checked = checked, onCheckedChange = { onToggle() }, enabled = enabled)
        }

    /**
     * A title, its subtitle and a row with an OK button ([onClick]): the body that TitleBlockContent's
     * kind 1 draws, with the arguments its restart lambda passes.
     */
    @JvmStatic
    fun TitleBlock(title: String, subtitle: String, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered(TitleBlockContent(title, subtitle, onClick) as Function2<x2.s_2, Int, Unit>)
        }
    }

    /** One button a callback, in the order given, all [enabled] or none. */
    @androidx.compose.runtime.Composable
    private fun CallbackButtons(enabled: Boolean, vararg actions: Pair<String, () -> Unit>) = Row {
        for ((label, action) in actions) androidx.compose.material3.TextButton(onClick = action, enabled = enabled) { Text(label) }
    }

    /**
     * The camera's shape dialog (ShapeDialogContent restarts it), written plainly from that call: while [visible],
     * one button a callback in the call's order, the Function1s taking [camera].
     */
    @JvmStatic
    fun ShapeDialog(
        visible: Boolean, camera: CameraController, enabled: Boolean, onHide: Function0<*>, onChange: Function1<Any?, *>,
        onReset: Function0<*>, onSelect: Function1<Any?, *>, onDismiss: Function1<Any?, *>, modifier: Modifier?,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, 0) {
        if (visible) Column(modifier ?: Modifier) {
            CallbackButtons(enabled, "Hide" to { onHide.invoke() }, "Change" to { onChange.invoke(camera) },
                "Reset" to { onReset.invoke() }, "Select" to { onSelect.invoke(camera) }, "Dismiss" to { onDismiss.invoke(camera) })
        }
    }

    /**
     * The camera's editor screen (EditorScreenContent restarts it), written plainly from that call: while
     * [visible], the [value], [label] and [supportingText] slots, [count] of [limit], and one button a callback in
     * the call's order (the Function1s take [camera]), enabled while [enabled] and not [notEnabled].
     */
    @JvmStatic
    fun EditorScreen(
        notEnabled: Boolean, limit: Int, enabled: Boolean, leadingContent: Function0<*>, onLeadingClick: Function0<*>,
        camera: CameraController, visible: Boolean, onClear: Function0<*>, onValueChange: Function1<Any?, *>, onCancel: Function0<*>,
        onSelect: Function1<Any?, *>, onTrailingClick: Function1<Any?, *>, onBlur: Function0<*>, onSubmit: Function0<*>,
        onRetry: Function0<*>, placeholderBuilder: Function1<Any?, *>, value: Function2<Any?, Any?, Any?>?,
        label: Function2<Any?, Any?, Any?>?, count: Int?, supportingText: Function2<Any?, Any?, Any?>?, onDismiss: Function0<*>,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 0) {
        if (visible) Column(Modifier.fillMaxWidth().padding(8.dp)) {
            for (slot in listOfNotNull(label, value, supportingText)) ComposeBridge.Lowered { c, ch -> slot.invoke(c, ch) }
            if (count != null) Text("$count / $limit", color = Muted, fontSize = 12.sp)
            CallbackButtons(enabled && !notEnabled, "Leading" to { leadingContent.invoke() }, "Lead" to { onLeadingClick.invoke() },
                "Clear" to { onClear.invoke() }, "Change" to { onValueChange.invoke(camera) }, "Cancel" to { onCancel.invoke() },
                "Select" to { onSelect.invoke(camera) }, "Trailing" to { onTrailingClick.invoke(camera) }, "Blur" to { onBlur.invoke() },
                "Submit" to { onSubmit.invoke() }, "Retry" to { onRetry.invoke() }, "Placeholder" to { placeholderBuilder.invoke(camera) },
                "Dismiss" to { onDismiss.invoke() })
        }
    }

    /** A chip that shows whether it is selected (ChipContentLambda id 1 is its restart lambda). */
    @JvmStatic
    fun SelectableChip(
        modifier: l3.Modifier2?, label: String, selected: Boolean, accent: Long, enabled: Boolean, onClick: Function0<Any?>,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        SelectableChipUi(modifier ?: androidx.compose.ui.Modifier, label, selected, accent, enabled, onClick)
    }

    /** A channel post's tags in a row of small rounded chips (EmojiRowLambda's post header). */
    @JvmStatic
    fun tagRow(tags: List<*>, composer: androidx.compose.runtime.Composer, changed: Int) = x2.ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)) {
            tags.forEach { tag ->
                androidx.compose.material3.Text(
                    tag.toString(), fontSize = 11.sp, color = androidx.compose.ui.graphics.Color(0xFF2F80ED),
                    modifier = androidx.compose.ui.Modifier
                        .background(androidx.compose.ui.graphics.Color(0x1A2F80ED), androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        }
    }

    /** A channel post's date as its header shows it ("d MMMM yyyy"). */
    @JvmStatic
    fun formatDate(createdAt: Long): String = formatDateHeader(createdAt)

    /**
     * The search field SearchFieldContent restarts, drawn plainly from its arguments: Back ([onBack]), the field
     * with [title] as its text ([onValueChange] and [onSearch] get each edit, the keyboard's search runs [onSubmit],
     * focus runs [onFocus]), [hint] as placeholder, [prefix], [supporting] while [expanded], [isError], [readOnly],
     * Clear ([onClear]) while there is text; [leading] and [trailing] are its icon taps. [state] (the blur) is kept.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun SearchField(
        state: app.scope.LayoutScope, title: String, onValueChange: Function1<*, *>, onSearch: Function1<*, *>,
        onBack: Function0<*>, onSubmit: Function0<*>, onClear: Function0<*>, expanded: Boolean, readOnly: Boolean,
        onFocus: Function0<*>, hint: String, supporting: String, trailing: Function0<*>, isError: Boolean,
        prefix: String, leading: Function0<*>, composer: Composer, changed: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        val edit = onValueChange as (String) -> Any?
        val search = onSearch as (String) -> Any?
        Row(verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.TextButton(onClick = { onBack() }) { Text("Back") }
            androidx.compose.material3.OutlinedTextField(
                value = title,
                onValueChange = { edit(it); search(it) },
                modifier = Modifier.weight(1f).onFocusChanged { if (it.isFocused) onFocus() },
                readOnly = readOnly,
                isError = isError,
                singleLine = true,
                placeholder = { Text(hint) },
                prefix = if (prefix.isEmpty()) null else ({ Text(prefix) }),
                supportingText = if (expanded && supporting.isNotEmpty()) ({ Text(supporting) }) else null,
                leadingIcon = { androidx.compose.material3.IconButton(onClick = { leading() }) { Icon(androidx.compose.material.icons.Icons.Default.Search, contentDescription = "Search") } },
                trailingIcon = {
                    if (title.isNotEmpty()) androidx.compose.material3.TextButton(onClick = { onClear() }) { Text("Clear") }
                    else androidx.compose.material3.IconButton(onClick = { trailing() }) { Icon(androidx.compose.material.icons.Icons.Default.Close, contentDescription = "Close") }
                },
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Search),
                keyboardActions = androidx.compose.foundation.text.KeyboardActions(onSearch = { onSubmit() }),
            )
        }
    }

    /**
     * The story camera's state (StoryCameraKt), remembered with its preview view; [enabled] (camera
     * permission granted and the screen resumed) is kept as the state's activity, which the bind
     * follows: app.story.CameraEffectLambda's camera effect, run again for a new lens, mode or lifecycle
     * owner, binds the camera (CameraBindingTask) while enabled and lets it go when not, and when the screen leaves.
     */
    /**
     * SettingsPanel's camera layer: the in-chat camera (ListDefaults.FullscreenCameraScreen), its arguments in the same
     * order.
     */
    @JvmStatic
    fun fullscreenCamera(
        request: FullscreenCameraRequest?, camera: CameraViewState, videoMode: Boolean, onStop: Function0<*>,
        onSelect: Function1<*, *>, onRetry: Function0<*>, onCapture: Function1<*, *>, onSwitch: Function1<*, *>,
        onClose: Function0<*>, modifier: androidx.compose.ui.Modifier?, composer: x2.s_2, changed: Int,
    ) = ListDefaults.FullscreenCameraScreen(
        request, camera, videoMode, onStop, onSelect, onRetry, onCapture, onSwitch, onClose,
        modifier?.let { l3.ModifierJoin.wrap(it) }, composer, changed,
    )

    /**
     * What SettingsPanel runs before its box (a composable without parameters, only its `$changed`): no file shows what it
     * sets up, so it emits nothing.
     */
    @JvmStatic
    fun screenSetup(@Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") composer: x2.s_2) = Unit

    /**
     * A date chosen in a dialog (ColorItemContent mode 0 restarts it): the picker opens on [millis] (none: today), its
     * buttons in [color]; OK hands the chosen date to [onSelect], then [onClick]; Cancel and outside taps [onDismiss].
     */
    @JvmStatic
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    fun ColorItem(
        color: Long, millis: Long?, onClick: Function0<*>, onSelect: Function1<*, *>, onDismiss: Function0<*>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val state = androidx.compose.material3.rememberDatePickerState(initialSelectedDateMillis = millis)
        val tint = Color(color.toULong())
        androidx.compose.material3.DatePickerDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = {
                    (onSelect as Function1<Any?, Any?>).invoke(state.selectedDateMillis)
                    onClick.invoke()
                }) { Text("OK", color = tint) }
            },
            dismissButton = { androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }) { Text("Cancel", color = tint) } },
        ) { androidx.compose.material3.DatePicker(state) }
    }

    @JvmStatic
    fun rememberCameraController(@Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int, composer: x2.s_2, enabled: Boolean): CameraViewState {
        var slot = composer.Q()
        if (slot == x2.o_2.a) {
            val state = CameraViewState()
            state.previewView = androidx.camera.view.PreviewView(composer.k(androidx.compose.ui.platform.LocalContext) as android.content.Context)
            slot = state
            composer.n0(slot)
        }
        val state = slot as CameraViewState
        state.active.value = enabled
        val context = composer.k(androidx.compose.ui.platform.LocalContext) as android.content.Context
        val owner = composer.k(androidx.lifecycle.compose.LocalLifecycleOwner) as androidx.lifecycle.LifecycleOwner
        x2.m0.d(
            arrayOf(enabled, state.lensFacing.g(), state.isVideoMode(), owner),
            app.story.CameraEffectLambda(true, enabled, state, owner, state.previewView, context, androidx.core.content.ContextCompat.getMainExecutor(context)),
            composer,
        )
        // When the screen leaves, the camera goes with it (DisposeTask kind 0): torch off, recording closed, use cases
        // unbound, states cleared, the preview view detached.
        x2.m0.c(state, { _: Any? -> DisposeTask(0, state, state.previewView) }, composer)
        return state
    }

    /** Sets a swipe's offset (the picker preview's drag, app.story.ComposeLambda4's last kind). */
    @JvmStatic
    fun setOffset(offset: androidx.compose.runtime.MutableFloatState, value: Float) {
        offset.floatValue = value
    }

    /**
     * A post as a card (app.story.ComposeLambda4 kind 27 restarts it), drawn plainly from the post: its text,
     * "Attachment" when it has none; a tap runs [onClick].
     */
    @JvmStatic
    fun postCard(post: app.emoji.Post, onClick: Function0<*>, composer: Composer, changed: Int) = x2.ComposeBridge.call(composer, changed) {
        Text(
            post.text.ifBlank { "Attachment" }, maxLines = 3,
            modifier = Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(12.dp),
        )
    }


    /**
     * The channel page's top bar while PageListContent's list view is open: back ([onClose], which brings the list
     * back to where it stood) and the count of posts the view holds. [hazeState] is the page's blur source.
     */
    @JvmStatic
    fun LoadingView(hazeState: Any, count: Int, onClose: Function0<*>, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.IconButton(onClick = { onClose.invoke() }) {
                Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Text(if (count == 1) "1 post" else "$count posts", fontSize = 17.sp)
        }
    }

    /**
     * The channel page's search (PageListContent's second branch): the search bar over [query], each edit to
     * [onQueryChange]; its close ([onClose]) ends the search.
     */
    @JvmStatic
    fun TitleInputDialog(hazeState: Any, query: String?, onQueryChange: Function1<String, *>, onClose: Function0<*>, composer: Composer, changed: Int) =
        SearchComponents.SearchBar(query, { text -> onQueryChange.invoke(text) }, { onClose.invoke() }, true, 0f,
            Modifier.padding(horizontal = 8.dp, vertical = 6.dp), composer, changed, 0)

    /**
     * The channel page's notice strip, drawn last in PageListContent's box while [visible] (its callers hand it no
     * text): OK dismisses it ([onDismiss]); [compact] draws it with less margin.
     */
    @JvmStatic
    fun MessageSnackbar(visible: Boolean, compact: Boolean, onDismiss: Function0<*>, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        if (visible) {
            Row(
                Modifier.fillMaxWidth().padding(if (compact) 8.dp else 16.dp).clip(RoundedCornerShape(8.dp)).background(Ink),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
            ) {
                androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }) { Text("OK", color = Color.White) }
            }
        }
    }

    /**
     * Copies [posts]' texts to [clipboard], a blank line between two, and tells it (a channel post's menu, story
     * ActionLambda7 kind 6; the channel page's selection bar, SignInActions2).
     */
    @JvmStatic
    fun copyPosts(context: android.content.Context, clipboard: androidx.compose.ui.platform.ClipboardManager, posts: List<app.emoji.Post>) {
        clipboard.setText(androidx.compose.ui.text.AnnotatedString(posts.joinToString("\n\n") { it.text }))
        android.widget.Toast.makeText(context, "Copied", android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Whether a selected post can be copied (PageListContent shows Copy only when every selected post can): it has text. */
    @JvmStatic
    fun isSelectable(post: app.emoji.Post): Boolean = post.text.isNotBlank()

    // ---- ActionLambda7's helpers ----

    /** Shows or hides a menu by its Boolean state. */
    @JvmStatic
    fun setMenuShown(state: MutableState<Boolean>, shown: Boolean) {
        state.value = shown
    }

    /** Whether a menu's state says it is open (true). */
    @JvmStatic
    fun isMenuOpen(state: MutableState<*>): Boolean = state.value == true

    /** The gallery's read permissions: images, and videos when [withVideo] (one storage permission before Android 13). */
    @JvmStatic
    fun permissionRequest(withVideo: Boolean): Array<String> = when {
        android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU -> arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        withVideo -> arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        else -> arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Whether every permission of [permissionRequest] is granted. */
    @JvmStatic
    fun isPermissionGranted(context: android.content.Context, withVideo: Boolean): Boolean = permissionRequest(withVideo).all {
        androidx.core.content.ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * The media sheet's silent-post flag (ImageAttachmentSubmit reads the same state for its uploads): true
     * sends the post without notifying the channel's subscribers.
     */
    @JvmStatic
    fun requestsNotificationPermission(state: androidx.compose.runtime.State<*>): Boolean = ListDefaults.readFlag(state)

    /**
     * A media item picked in a channel's media sheet (UriPickAction, once the sheet's picker is hidden). Only
     * photos and videos are taken: another type shows [unsupported] (ContextAction 10: "Only photos and videos
     * are supported here."). With [postId] set (the post the sheet was opened for) the item is published into
     * that post at once, with [silent] and [replyTo] (ChannelViewModel.resendPost for a photo, whose onDone is
     * [onPublished], clearing the id; retryUpload for a video), then [resetComposer] and [finish] run, as
     * ImageAttachmentSubmit ends a send (the composer reset, the reply cleared and the sheet closed). Without
     * one the item opens in its preview from its thumbnail: [openPhoto] for a photo, [openVideo] for a video.
     */
    @JvmStatic
    fun openPickedUri(
        uri: Uri, postId: String?, onPublished: Function0<*>, openPhoto: Function0<*>, openVideo: Function0<*>,
        viewModel: app.channel3.ChannelViewModel, context: android.content.Context, silent: Boolean,
        replyTo: app.emoji.Post?, unsupported: Function0<*>, resetComposer: Function0<*>, finish: Function0<*>,
    ) {
        val type = context.contentResolver.getType(uri).orEmpty()
        val isVideo = type.startsWith("video/")
        if (!isVideo && !type.startsWith("image/")) {
            unsupported.invoke()
            return
        }
        if (postId == null) {
            (if (isVideo) openVideo else openPhoto).invoke()
            return
        }
        val text = viewModel.postsState.value.firstOrNull { it.id == postId }?.text.orEmpty()
        if (isVideo) {
            viewModel.retryUpload(postId, uri, text, context, silent, replyTo)
            onPublished.invoke()
        } else {
            viewModel.resendPost(postId, uri, text, context, silent, replyTo) { onPublished.invoke() }
        }
        resetComposer.invoke()
        finish.invoke()
    }

    // ---- Compiled forms re-entered by SuspendResumeState and SuspendCallState ----

    /**
     * A pass of the thread's list with [updateBadges]' shape (the density, the list, the messages, the threshold
     * in px, then the screen's states), in the compiled form SuspendResumeState re-enters with null values and
     * itself: the list goes to its newest row unless the user is scrolling it, smoothly. SuspendResumeState keeps
     * the call across the scroll; a failed scroll is thrown on resume.
     */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun runSuspendTask(
        density: androidx.compose.ui.unit.Density?, listState: v1.e0_2?, messages: androidx.compose.runtime.State<List<*>>?,
        threshold: Float, first: androidx.compose.runtime.State<*>?, second: androidx.compose.runtime.State<*>?,
        third: androidx.compose.runtime.State<*>?, fourth: androidx.compose.runtime.State<*>?, fifth: androidx.compose.runtime.State<*>?,
        sixth: androidx.compose.runtime.State<*>?, seventh: androidx.compose.runtime.State<*>?, eighth: androidx.compose.runtime.State<*>?,
        ninth: androidx.compose.runtime.State<*>?, tenth: androidx.compose.runtime.State<*>?, continuation: Continuation<Any?>,
    ): Any? {
        val state = (continuation as? SuspendResumeState)?.takeIf { it.resumeLabel and Int.MIN_VALUE != 0 }
            ?.also { it.resumeLabel -= Int.MIN_VALUE } ?: SuspendResumeState(continuation)
        if (state.resumeLabel == 0) {
            state.pendingResult = density; state.pendingSource = listState; state.savedA = messages; state.pendingFloat = threshold
            state.resumeLabel = 1
            val step: suspend () -> Unit = {
                updateBadges(density!!, listState!!, messages!!, threshold, first!!, second!!, third!!, fourth!!, fifth!!, sixth!!, seventh!!, true)
            }
            if (step.startCoroutineUninterceptedOrReturn(state) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else {
            (state.resumeValue as? Result.Failure)?.let { throw it.exception }
        }
        return Unit
    }

    /**
     * The same pass as [runSuspendTask] under the name SuspendCallState re-enters by (the same values in the same
     * order); SuspendCallState keeps the call across the scroll and hands back its result on resume.
     */
    @JvmStatic
    fun runChatOperation(
        density: androidx.compose.ui.unit.Density?, listState: v1.e0_2?, messages: androidx.compose.runtime.State<List<*>>?,
        threshold: Float, first: androidx.compose.runtime.State<*>?, second: androidx.compose.runtime.State<*>?,
        third: androidx.compose.runtime.State<*>?, fourth: androidx.compose.runtime.State<*>?, fifth: androidx.compose.runtime.State<*>?,
        sixth: androidx.compose.runtime.State<*>?, seventh: androidx.compose.runtime.State<*>?, eighth: androidx.compose.runtime.State<*>?,
        ninth: androidx.compose.runtime.State<*>?, tenth: androidx.compose.runtime.State<*>?, continuation: Continuation<Any?>,
    ): Any? {
        val state = (continuation as? SuspendCallState)?.takeIf { it.resumeFlags and Int.MIN_VALUE != 0 }
            ?.also { it.resumeFlags -= Int.MIN_VALUE } ?: SuspendCallState(continuation)
        if (state.resumeFlags == 0) {
            state.savedObject0 = density; state.savedObject1 = listState; state.savedObject2 = messages; state.savedFloat = threshold
            state.resumeFlags = 1
            val step: suspend () -> Unit = {
                updateBadges(density!!, listState!!, messages!!, threshold, first!!, second!!, third!!, fourth!!, fifth!!, sixth!!, seventh!!, true)
            }
            if (step.startCoroutineUninterceptedOrReturn(state) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else {
            @Suppress("UNCHECKED_CAST")
            (state.resultValue as Result<Any?>).getOrThrow()
        }
        return Unit
    }

    // MediaPreviewLoop's steps (runMediaPreviewLoop is their only caller, and nothing runs it yet). No file shows their
    // bodies: they are written from the loop's comments, the plainest reading (a guess). The selected post's row is
    // the list item keyed by its id, at its index in the posts; the states the loop hands on and no step reads are
    // left as they are.

    /** Scrolls [host] to the selected post, so that it stands at the list's end (it is the last post). */
    suspend fun prepareItem(
        items: x2.c1_2<List<app.emoji.Post>>, density: i5.c_2, host: v1.e0_2, threshold: Float, progress: x2.c1_2<Any?>,
        busy: x2.d3_2<Boolean>, networkReady: x2.c1_2<Boolean>, error: x2.c1_2<Any?>, load: x2.c1_2<Any?>,
        retry: x2.c1_2<Any?>, paused: x2.c1_2<Boolean>, detail: x2.c1_2<Any?>, update: x2.c1_2<Any?>, postId: String,
    ) {
        val index = items.value.indexOfFirst { it.id == postId }
        if (index >= 0) host.l(index, 0)
    }

    /** Whether the selected post's row is shown with its end within [threshold] px of the list's end. */
    fun checkItem(
        items: x2.c1_2<List<app.emoji.Post>>, density: i5.c_2, host: v1.e0_2, threshold: Float, progress: x2.c1_2<Any?>,
        busy: x2.d3_2<Boolean>, networkReady: x2.c1_2<Boolean>, error: x2.c1_2<Any?>, load: x2.c1_2<Any?>,
        retry: x2.c1_2<Any?>, paused: x2.c1_2<Boolean>, detail: x2.c1_2<Any?>, update: x2.c1_2<Any?>, postId: String,
    ): Boolean {
        val info = host.real.layoutInfo
        val row = info.visibleItemsInfo.firstOrNull { it.key == postId } ?: return false
        return kotlin.math.abs(row.offset + row.size - info.viewportEndOffset) <= threshold
    }

    /** Whether the preview is ready: the selected post's row stands at the list's end, as [checkItem] tests it. */
    fun waitForPreview(
        items: x2.c1_2<List<app.emoji.Post>>, density: i5.c_2, host: v1.e0_2, threshold: Float, progress: x2.c1_2<Any?>,
        busy: x2.d3_2<Boolean>, networkReady: x2.c1_2<Boolean>, error: x2.c1_2<Any?>, load: x2.c1_2<Any?>,
        retry: x2.c1_2<Any?>, paused: x2.c1_2<Boolean>, detail: x2.c1_2<Any?>, update: x2.c1_2<Any?>, postId: String,
    ): Boolean = checkItem(items, density, host, threshold, progress, busy, networkReady, error, load, retry, paused, detail, update, postId)

    /**
     * The selected post's row's movement since the last sample, in px (its offset is kept in [detail]); null while
     * the row is not shown (the kept offset is then cleared).
     */
    fun awaitSample(
        density: i5.c_2, host: v1.e0_2, detail: x2.c1_2<Any?>, update: x2.c1_2<Any?>, retry: x2.c1_2<Any?>,
        busy: x2.d3_2<Boolean>, networkReady: x2.c1_2<Boolean>, postId: String,
    ): Float? {
        val row = host.real.layoutInfo.visibleItemsInfo.firstOrNull { it.key == postId }
        val last = detail.value as? Int
        detail.value = row?.offset
        return if (row == null || last == null) null else (row.offset - last).toFloat()
    }

    /** The loop's result: the Uris whose preview it brought into view. */
    fun computeResult(host: v1.e0_2, uris: x2.c1_2<List<Uri>>, retry: x2.c1_2<Any?>, error: x2.c1_2<Any?>): Any? =
        uris.value.toList()
}

/**
 * The states the first commit's full-screen preview (ScreenContentLambda2) takes, as it starts: its size and place, the
 * picked items and the chosen ones, the shown page's uri and edit, the flags of its editors and bars, the caption
 * ([caption] at first), the drag, the width over height, the shown index, the video's length, trim and position, and
 * its animations (the opening, the dismiss scale, the bars' fade). [haze] is the glass of its bars.
 */
private class VideoPreviewStates(caption: String) {
    private fun state(value: Any?) = x2.MutableStateJoin<Any?>(value)
    val viewport = state(i5.l(0L)); val offset = state(r3.b_2(0L)); val chosen = state(emptyList<Uri>()); val pages = state(emptyList<Uri>())
    val pageUri = state(null); val pageEdit = state(null); val cropOpen = state(false); val loading = state(false)
    val doodleOpen = state(false); val forward = state(false); val controls = state(false); val storedRatio = state(null)
    val dismissing = state(false); val edited = state(null); val cropResult = state(null); val cropRatio = state(null)
    val doodled = state(null); val doodleResult = state(null); val doodleRatio = state(null); val chrome = state(true)
    val menu = state(false); val sent = state(false); val failed = state(false); val uploading = state(false)
    val caption = state(caption); val captionEditing = state(false)
    val drag = x2.h1_2(0f); val ratio = x2.h1_2(1f); val index = x2.i1_2(0)
    val length = x2.j1_2(0L); val trimEnd = x2.j1_2(0L); val position = x2.j1_2(0L); val trimStart = x2.j1_2(0L)
    val progress = l1.c_2(Animatable(0f)); val scale = l1.c_2(Animatable(1f)); val overlay = l1.c_2(Animatable(1f))
    val haze = hh.LayoutScope()
}
