package app.chat

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import android.net.Uri
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.material.icons.filled.ToggleOff
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import x2.ComposeBridge

/**
 * Defaults and small pieces of the chat lists, media previews and the crop screen: the flags their
 * guards read, the rows and boxes the lists draw, and the view-visibility switch of the full-screen
 * preview. Composable members take the composer and `$changed` as their lowered callers pass them and
 * draw through [ComposeBridge.call].
 */
object ListDefaults {
    /**
     * CoordinatesCallback's layout callback, after it stored the new LayoutCoordinates in one of the five states:
     * the states beside it that hold the laid-out place take it from those coordinates (an Offset its position in
     * the root, an IntSize its size, a Rect its bounds in the root); other states are left as they are.
     */
    @JvmStatic
    fun syncCoordinates(a: MutableState<*>, b: MutableState<*>, c: MutableState<*>, d: MutableState<*>, e: MutableState<*>) {
        val states = listOf(a, b, c, d, e)
        val coordinates = states.firstNotNullOfOrNull { it.value as? androidx.compose.ui.layout.LayoutCoordinates } ?: return
        if (!coordinates.isAttached) return
        @Suppress("UNCHECKED_CAST")
        for (state in states.map { it as MutableState<Any?> }) when (state.value) {
            is androidx.compose.ui.geometry.Offset -> state.value = coordinates.positionInRoot()
            is androidx.compose.ui.unit.IntSize -> state.value = coordinates.size
            is androidx.compose.ui.geometry.Rect -> state.value = coordinates.boundsInRoot()
        }
    }

    /**
     * The confirmed run of a camera action (app.story.ResetStateAction kind 1, only while its flag is set): no file
     * shows its steps and no caller in the build runs it, so it throws.
     */
    @JvmStatic
    fun runWithConfirmation(
        action: Function0<*>, fallback: Function0<*>, onFirst: Function1<*, *>, onSecond: Function1<*, *>, onThird: Function1<*, *>,
        state: CameraViewState, confirmed: Boolean,
    ): Unit = throw UnsupportedOperationException("runWithConfirmation: no file shows its steps")

    /**
     * The channel picker ChannelPostLambda kind 0 frames, drawn plainly from its arguments: Back ([onBack]) and the
     * picked channel's [title] (id [chatId]), a Channel chip ([selectedTab]) whose tap hands "channel" or, when
     * picked, null to [onSelect], Clear ([onChannelChange] null) while a channel is picked, Close ([onDismiss]);
     * [viewModel] is kept as given.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Content(
        viewModel: app.channel3.ChannelViewModel, onBack: () -> Unit, onDismiss: () -> Unit, selectedTab: Boolean,
        onSelect: (String?) -> Unit, title: String?, chatId: Long, onChannelChange: (app.media.ChannelSelection?) -> Unit,
        composer: Composer, changed: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        Column(Modifier.padding(16.dp)) {
            Row {
                androidx.compose.material3.TextButton(onClick = onBack) { Text("Back") }
                Text(title.orEmpty())
            }
            androidx.compose.material3.FilterChip(
                selected = selectedTab, onClick = { onSelect(if (selectedTab) null else "channel") }, label = { Text("Channel") },
            )
            if (chatId != 0L) androidx.compose.material3.TextButton(onClick = { onChannelChange(null) }) { Text("Clear") }
            androidx.compose.material3.TextButton(onClick = onDismiss) { Text("Close") }
        }
    }

    /** A click-only composable of ScreenContent4 (case 3). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ClickableHeader(changed: Int, onClick: Function0<*>, composer: Composer) = app.chat.clickableSlot(onClick, composer)

    /**
     * A post's row in a picked list (app.ui2.LambdaAdapter kind 8 draws one per item): the post's text, marked
     * while [selected], a tap running [onClick]; a divider under it when [hasDivider].
     */
    @JvmStatic
    fun PostRow(post: app.emoji.Post, selected: Boolean, hasDivider: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(post.text, color = Ink, maxLines = 2, modifier = Modifier.weight(1f))
                    if (selected) Icon(Icons.Filled.Check, "Selected", tint = Accent)
                }
                if (hasDivider) androidx.compose.material3.HorizontalDivider(color = Color(0xFFE3E6EA))
            }
        }
    }


    /** The link preview panel (ScopedActionInvoker's kind 2): the same card as ChatMessageUtils.LinkPreviewCard. */
    @JvmStatic
    fun LinkPreviewPanel(changed: Int, onDismiss: Function0<*>, onOpen: Function1<String, *>, preview: app.emoji.LinkPreview, composer: Composer) =
        ChatMessageUtils.LinkPreviewCard(changed, onDismiss, onOpen, preview, composer)

    /**
     * Where the list stands now, anchored on the post id [watched] holds: ResetAction's fallback when no
     * position is saved (the same snapshot ChannelScrollCollector keeps).
     */
    @JvmStatic
    fun initialPosition(listState: ChatViewModel, watched: androidx.compose.runtime.MutableState<*>): ChannelScrollPosition {
        val (index, offset, atEnd) = channelScrollSnapshot(listState.real, watched)
        return ChannelScrollPosition(watched.value as String?, index, offset, atLatest = atEnd)
    }

    /**
     * The gap a list item leaves above its content (ScreenContentLambda2 case 9 draws it before the content);
     * its height, 8 dp, is inferred (the lists' small gap).
     */
    @JvmStatic
    fun ListSpacer(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { Spacer(Modifier.height(8.dp)) }

    /** The list a list state starts from before anything is loaded. */
    @JvmField
    val defaultItems: List<Any?> = emptyList()

    // ---- Flags read by list and crop guards ----

    private fun flag(value: Any?): Boolean = value as? Boolean ?: false

    /** Whether the Boolean flag held by [state] is set. */
    @JvmStatic
    fun isFlagSet(state: State<*>): Boolean = flag(state.value)

    /** [isFlagSet] under the name the attachment submit reads it by. */
    @JvmStatic
    fun readFlag(state: State<*>): Boolean = isFlagSet(state)

    /**
     * BooleanTriggerAction's reset (kind 0, handed true): each of its seven mutable states goes back to the empty
     * value of what it holds (a flag to false, a number to 0, a text to "", a list, set or map to empty, anything
     * else to null). [shown] is read-only and [listState] is the list's scroll place: both stay as they are.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun resetState(
        a: MutableState<*>, shown: State<*>, b: MutableState<*>, c: MutableState<*>, d: MutableState<*>,
        listState: v1.e0_2, e: MutableState<*>, f: MutableState<*>, g: MutableState<*>,
    ) {
        for (state in listOf(a, b, c, d, e, f, g)) (state as MutableState<Any?>).value = when (state.value) {
            is Boolean -> false
            is Int -> 0
            is Long -> 0L
            is Float -> 0f
            is Double -> 0.0
            is String -> ""
            is List<*> -> emptyList<Any?>()
            is Set<*> -> emptySet<Any?>()
            is Map<*, *> -> emptyMap<Any?, Any?>()
            else -> null
        }
    }

    /**
     * Resets the composer's attachment states before a picked photo or file is sent on (ImageAttachmentSubmit;
     * ChatUtils2.runPhotoAction is the same call): [panel] takes [show], the other flags are cleared, the
     * progress [fraction] goes back to 0 and the selected [index] to -1.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun resetComposerState(
        panel: MutableState<*>, flag2: MutableState<*>, fraction: MutableState<*>, flag4: MutableState<*>,
        flag5: MutableState<*>, flag6: MutableState<*>, flag7: MutableState<*>, flag8: MutableState<*>,
        flag9: MutableState<*>, index: androidx.compose.runtime.MutableIntState, flag11: MutableState<*>,
        flag12: MutableState<*>, show: Boolean
    ) {
        (panel as MutableState<Any?>).value = show
        for (f in listOf(flag2, flag4, flag5, flag6, flag7, flag8, flag9, flag11, flag12)) (f as MutableState<Any?>).value = false
        (fraction as MutableState<Any?>).value = 0f
        index.intValue = -1
    }

    /**
     * The entry of the list [listState] whose key is the id held by [idState]: that key while the entry
     * is laid out in the list, else null.
     */
    @JvmStatic
    fun entryFor(listState: v1.e0_2, idState: State<*>): Any? {
        val id = idState.value ?: return null
        return listState.real.layoutInfo.visibleItemsInfo.firstOrNull { it.key == id }?.key
    }

    /** Whether a page load is still pending (the list counts as not yet empty). */
    @JvmStatic
    fun readPendingFlag(state: State<*>): Boolean = flag(state.value)

    /** Whether the list is hidden (its empty message is then not shown). */
    @JvmStatic
    fun readHiddenFlag(state: State<*>): Boolean = flag(state.value)

    /** Whether the list is enabled (a hidden but enabled list still shows its empty message). */
    @JvmStatic
    fun readEnabledFlag(state: State<*>): Boolean = flag(state.value)

    /** Whether a crop is already running. */
    @JvmStatic
    fun isCropping(state: MutableState<Boolean>): Boolean = state.value

    /** Whether a text field of the crop screen has focus. */
    @JvmStatic
    fun hasFocus(state: MutableState<Any?>): Boolean = flag(state.value)

    /** Whether the crop screen is loading. */
    @JvmStatic
    fun isLoading(state: MutableState<Any?>): Boolean = flag(state.value)

    /** Whether a crop result is already there (a Boolean true or any non-null result). */
    @JvmStatic
    fun hasCropResult(state: MutableState<Any?>): Boolean = when (val v = state.value) {
        is Boolean -> v
        else -> v != null
    }

    // ---- The full-screen preview hides the view under it and restores it afterwards ----

    /** Shows or hides [view] (GONE, not INVISIBLE, so it leaves no gap). */
    @JvmStatic
    fun updateViewVisibility(view: View, visible: Boolean): Any {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return Unit
    }

    /** Puts [view] back as it was before the preview: visible unless it was hidden then. */
    @JvmStatic
    fun restoreViewVisibility(view: View, wasVisible: Boolean): Any {
        view.visibility = if (wasVisible) View.VISIBLE else View.GONE
        return Unit
    }

    // ---- Composables ----

    /** The selected items, each with a remove button that hands the item to [onRemove]. */
    @JvmStatic
    fun SelectionList(items: Set<*>, onRemove: Function1<Any?, Unit>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth()) {
                for (item in items) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(item.toString(), color = Ink, modifier = Modifier.weight(1f))
                        Icon(Icons.Filled.Close, "Remove", Modifier.clickable { onRemove.invoke(item) }, tint = Muted)
                    }
                }
            }
        }
    }

    /** A padded, rounded box that [onClick] opens; outlined in the accent while [selected]. */
    @JvmStatic
    fun ContentBox(
        enabled: Boolean, selected: Boolean, paddingStart: Float, paddingEnd: Float, paddingTop: Float,
        paddingBottom: Float, onClick: Function0<Unit>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Box(
                Modifier.padding(start = paddingStart.dp, end = paddingEnd.dp, top = paddingTop.dp, bottom = paddingBottom.dp)
                    .fillMaxWidth().height(48.dp).clip(RoundedCornerShape(12.dp))
                    .border(if (selected) 2.dp else 1.dp, if (selected) Accent else Color(0xFFE3E6EA), RoundedCornerShape(12.dp))
                    .alpha(if (enabled) 1f else 0.5f).clickable(enabled = enabled) { onClick.invoke() },
            )
        }
    }

    /**
     * A settings row: [icon], [title] over [subtitle] and the [trailing] content; a tap runs [onClick] while
     * [enabled]. Lowered form (the restart lambda app.ui2.CallStateSnapshot calls it so): [defaults] is unused.
     */
    @JvmStatic
    fun SettingsRow(title: String, subtitle: String?, icon: ImageVector?, onClick: Function0<*>, enabled: Boolean, trailing: Any?, composer: Composer, changed: Int, defaults: Int) {
        val trailingContent = trailing?.let { (if (it is ComposableLambda) it else ComposeBridge.composable(it)) as @Composable () -> Unit }
        ComposeBridge.call(composer, 0) {
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp)
                    .alpha(if (enabled) 1f else 0.5f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) Icon(icon, null, Modifier.size(24.dp), tint = Accent)
                Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    Text(title, color = Ink)
                    if (!subtitle.isNullOrEmpty()) Text(subtitle, color = Muted, fontSize = 13.sp)
                }
                trailingContent?.invoke()
            }
        }
    }

    /**
     * An icon with its label under it (app.navigation2.ComposableUpdater kind 1 restarts it), drawn plainly from the
     * call: a tap runs [onClick] while [enabled] (bit 3 of [defaults]: true); a disabled item is dimmed.
     */
    @JvmStatic
    fun IconItem(icon: ImageVector, label: String, onClick: Function0<*>, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 8 != 0) true else enabled
        ComposeBridge.call(composer, 0) {
            Column(
                Modifier.clickable(enabled = isEnabled) { onClick.invoke() }.padding(8.dp).alpha(if (isEnabled) 1f else 0.5f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(icon, null, Modifier.size(24.dp), tint = Accent)
                Text(label, color = Ink, fontSize = 12.sp)
            }
        }
    }

    /** Whether a date header goes above [post] in a channel's post list (the day changes after [previous]). */
    @JvmStatic
    fun shouldShowHeader(previous: app.emoji.Post?, post: app.emoji.Post): Boolean = shouldShowDateHeader(previous, post)

    /** The date header's text for a post made at [createdAt]. */
    @JvmStatic
    fun headerLabel(createdAt: Long): String = formatDateHeader(createdAt)

    /** The date header above a day's first post: the thread's day notice. */
    @JvmStatic
    fun header(label: String, composer: Composer, changed: Int) = DateHeader(label, composer, changed)

    /** A post of a channel's post list, drawn plainly: its text and its views and time; a tap opens it. */
    @JvmStatic
    fun item(post: app.emoji.Post, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(post.text, color = Ink, fontSize = 15.sp)
                Text("${post.views} views · ${AppActions.formatTimestamp(post.createdAt)}", color = Muted, fontSize = 12.sp)
            }
        }
    }

    /** ChatComposables' StatusDot in the lowered form: [color] packed, a null modifier for none. */
    @JvmStatic
    fun StatusDot(color: Long, modifier: Modifier?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) { StatusDot(Color(color.toULong()), modifier ?: Modifier) }
    }

    /** The on/off mark of the doodle footer. */
    @JvmStatic
    fun renderToggle(on: Boolean, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Icon(if (on) Icons.Filled.ToggleOn else Icons.Filled.ToggleOff, if (on) "On" else "Off",
                Modifier.size(32.dp), tint = if (on) Accent else Muted)
        }
    }

    /**
     * Item [index] of a horizontal list: [endSize] dp while [selected], else [startSize] dp, with
     * [spacing] dp around it; a tap hands the index to [onSelect].
     */
    @JvmStatic
    fun ListRow(
        items: List<*>, index: Int, selected: Boolean, startSize: Float, endSize: Float, spacing: Float,
        onSelect: Function1<Int, Unit>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            val item = items.getOrNull(index)
            val side = if (selected) endSize else startSize
            Box(
                Modifier.padding(horizontal = (spacing / 2f).dp).size(side.dp).clip(RoundedCornerShape(8.dp))
                    .border(if (selected) 2.dp else 0.dp, if (selected) Accent else Color.Transparent, RoundedCornerShape(8.dp))
                    .background(Color(0xFFF1F3F6)).clickable { onSelect.invoke(index) },
                contentAlignment = Alignment.Center,
            ) {
                if (item is Uri || item is String && (item.startsWith("http") || item.startsWith("content:") || item.startsWith("file:"))) {
                    AsyncImage(model = item, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth().fillMaxHeight())
                } else if (item != null) {
                    Text(item.toString(), color = Ink, fontSize = 12.sp)
                }
            }
        }
    }

    /**
     * A video trim preview: the first frame of [uri] over a bar showing the kept range
     * [startMs]..[endMs] and the buffered part of [durationMs].
     */
    @JvmStatic
    fun MediaPreview(
        uri: Uri, startMs: Long, endMs: Long, durationMs: Long, bufferedMs: Long, onFrame: Function2<Any?, Any?, Any?>,
        modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
    ) {
        val mod = if (defaults and (1 shl 6) != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            val total = durationMs.coerceAtLeast(1L).toFloat()
            Column(mod.fillMaxWidth()) {
                AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black))
                Box(Modifier.fillMaxWidth().height(6.dp).background(Color(0xFFE3E6EA))) {
                    Box(Modifier.fillMaxWidth((bufferedMs / total).coerceIn(0f, 1f)).height(6.dp).background(Color(0xFFC5CAD1)))
                    Row(Modifier.fillMaxWidth()) {
                        val start = (startMs / total).coerceIn(0f, 1f)
                        val end = (endMs / total).coerceIn(start, 1f)
                        if (start > 0f) Spacer(Modifier.weight(start))
                        if (end > start) Box(Modifier.weight(end - start).height(6.dp).background(Accent))
                        if (end < 1f) Spacer(Modifier.weight(1f - end))
                    }
                }
            }
        }
    }

    /**
     * A picked image's crop preview: [bitmap] (or [uri] while no bitmap is decoded) drawn at [contentScale] over
     * the kept range [startMs]..[endMs]; while [enabled], a tap hands [uri] to [onClick] and a long press to
     * [onChange]. Bit 8 of [defaults] leaves [modifier] out.
     */
    @JvmStatic
    fun MediaPreview(
        uri: Uri, startMs: Long, endMs: Long, bitmap: android.graphics.Bitmap?, contentScale: ContentScale, enabled: Boolean,
        onClick: Function1<Any?, Any?>, onChange: Function1<Any?, Any?>, modifier: Modifier?, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        val mod = if (defaults and (1 shl 8) != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            val taps = if (enabled) Modifier.pointerInput(uri) {
                detectTapGestures(
                    onTap = { onClick.invoke(uri) }, onLongPress = { onChange.invoke(uri) })
            } else Modifier
            Column(mod.fillMaxWidth()) {
                Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Black).then(taps)) {
                    if (bitmap != null) {
                        androidx.compose.foundation.Image(bitmap.asImageBitmap(), contentDescription = null,
                            contentScale = contentScale, modifier = Modifier.fillMaxWidth().fillMaxHeight())
                    } else {
                        AsyncImage(model = uri, contentDescription = null, contentScale = contentScale,
                            modifier = Modifier.fillMaxWidth().fillMaxHeight())
                    }
                }
                if (endMs > startMs) {
                    Text("${clock(startMs)} - ${clock(endMs)}", color = Muted, fontSize = 12.sp,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
                }
            }
        }
    }

    private fun clock(ms: Long): String = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)

    /** A round count badge of [size] dp at ([x], [y]) dp, faded by [alpha]; accent while [active]. */
    @JvmStatic
    fun scalarContent(x: Float, y: Float, size: Float, active: Boolean, count: Int, visible: Boolean, alpha: Float, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            if (visible) {
                Box(
                    Modifier.offset(x.dp, y.dp).size(size.dp).alpha(alpha.coerceIn(0f, 1f)).clip(CircleShape)
                        .background(if (active) Accent else Muted),
                    contentAlignment = Alignment.Center,
                ) { if (count > 0) Text(count.toString(), color = Color.White, fontSize = 11.sp) }
            }
        }
    }

    /** The items one a line. */
    @JvmStatic
    fun ItemList(items: List<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth()) {
                for (item in items) Text(item.toString(), color = Ink, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            }
        }
    }

    /**
     * The picked image [uri] at [ratio] (width / height), moved by ([offsetX], [offsetY]) px; with
     * [showCount] a badge tells how many images are picked.
     */
    @JvmStatic
    fun UriPreview(uri: Uri, showCount: Boolean, count: Int, ratio: Float, offsetX: Int, offsetY: Int, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Box(Modifier.fillMaxWidth().aspectRatio(if (ratio > 0f) ratio else 1f).clip(RoundedCornerShape(12.dp)).background(Color.Black)) {
                AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight().offset { IntOffset(offsetX, offsetY) })
                if (showCount && count > 1) {
                    Text("$count", color = Color.White, fontSize = 12.sp,
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).clip(CircleShape).background(Color(0x99000000)).padding(horizontal = 8.dp, vertical = 2.dp))
                }
            }
        }
    }

    /** A text field with a leading [icon] and [hint]; Done runs [onAction]. */
    @JvmStatic
    fun TitledInput(
        icon: androidx.compose.ui.graphics.vector.ImageVector, hint: String, enabled: Boolean, readOnly: Boolean,
        onValueChange: Function1<String, Unit>, onAction: Function0<Unit>, composer: Composer, changed: Int, defaults: Int,
    ) {
        val isEnabled = if (defaults and (1 shl 2) != 0) true else enabled
        val isReadOnly = if (defaults and (1 shl 3) != 0) false else readOnly
        ComposeBridge.call(composer, 0) {
            val text = androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf("") }
            androidx.compose.material3.OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it; onValueChange.invoke(it) },
                leadingIcon = { Icon(icon, null, tint = Muted) },
                placeholder = { Text(hint) },
                enabled = isEnabled, readOnly = isReadOnly, singleLine = true,
                keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = { onAction.invoke() }),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            )
        }
    }

    /**
     * Clears the media list's selection flags (SelectionToggle2: before a new selection starts, and when
     * its last item is taken off), as ChatUtils2.exitSelectionMode does; the list state stays where it is.
     */
    @JvmStatic
    fun clearSelectionState(listState: androidx.compose.foundation.lazy.LazyListState, firstState: MutableState<Any?>, secondState: MutableState<Any?>) {
        firstState.value = false
        secondState.value = false
    }

    /**
     * Leaves the channel page's selection mode (its selection bar's close, PairedCallback, and BranchTask's edit of a
     * selected post): the selected ids are dropped. The list state and the page's three other states are handed in
     * by every caller; what they would take on leaving no file shows, so they stay as they are.
     */
    @JvmStatic
    fun applySelection(selection: j3.d0_2<*>, listState: v1.e0_2, first: x2.c1_2<*>, second: x2.c1_2<*>, third: x2.c1_2<*>) {
        selection.clear()
    }

    /** [applySelection] under the name BranchTask calls it by. */
    @JvmStatic
    fun enterChatMode(selection: j3.d0_2<*>, listState: v1.e0_2, first: x2.c1_2<*>, second: x2.c1_2<*>, third: x2.c1_2<*>) =
        applySelection(selection, listState, first, second, third)

    /** Sets a flag state. */
    @JvmStatic
    fun setFlag(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Sets an Int state to [value] (the story picker's page back to its first). */
    @JvmStatic
    fun setIntState(value: Int, state: androidx.compose.runtime.MutableIntState) {
        state.intValue = value
    }

    /**
     * Brings the list item at [index] into view and tells whether the item shown there is the one keyed [id]
     * (PostSubmitCoroutine opens the picked story this way; a list whose item moved answers false).
     */
    suspend fun openItem(state: v1.e0_2, index: Int, id: String): Boolean {
        state.real.scrollToItem(index)
        return state.real.layoutInfo.visibleItemsInfo.any { it.index == index && it.key == id }
    }

    /** Sets a Boolean state. */
    @JvmStatic
    fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** An entry of the message action menu: icon and label, red when [destructive]. */
    @JvmStatic
    fun MenuActionItem(
        icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, onClick: Function0<Unit>, destructive: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val isDestructive = if (defaults and (1 shl 3) != 0) false else destructive
        ComposeBridge.call(composer, 0) {
            val tint = if (isDestructive) Color(0xFFE53935) else Ink
            Row(
                Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, null, Modifier.size(22.dp), tint = tint)
                Spacer(Modifier.width(14.dp))
                Text(label, color = tint, fontSize = 15.sp)
            }
        }
    }

    /**
     * A screen's row (ScreenRowContent restarts it), drawn plainly from the call: [label] and, when above 0, [count];
     * then three numbered buttons, each shown while its flag ([flag1]..[flag3]) is set and running its lambda
     * ([onFirst]..[onThird]). The [item] scope is the caller's and not drawn.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ScreenRow(
        item: layouts.LayoutScope?, flag1: Boolean, flag2: Boolean, label: String, flag3: Boolean, count: Int,
        onFirst: Function0<*>, onSecond: Function0<*>, onThird: Function0<*>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(label, color = Ink, fontSize = 15.sp, modifier = Modifier.weight(1f))
                if (count > 0) Text(count.toString(), color = Muted, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 8.dp))
                listOf(flag1 to onFirst, flag2 to onSecond, flag3 to onThird).forEachIndexed { i, (shown, onClick) ->
                    if (shown) Text("${i + 1}", color = Accent, fontSize = 15.sp,
                        modifier = Modifier.clip(CircleShape).clickable { onClick.invoke() }.padding(horizontal = 12.dp, vertical = 6.dp))
                }
            }
        }
    }

    /** [defaultItems] under its second name (touched to initialize this holder). */
    @JvmField
    val defaultItems0: List<Any?> = defaultItems

    /** [defaultItems] under its third name (SelectionCollector's mode 0 reads it and drops it). */
    @JvmField
    val items: List<Any?> = defaultItems

    /** The empty list's placeholder. */
    @JvmStatic
    fun ListPlaceholder(changed: Int, composer: Composer) {
        ComposeBridge.call(composer, 0) {
            Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                Text("Nothing here yet", color = Muted, fontSize = 14.sp)
            }
        }
    }

    /** Shows or hides the media picker sheet. */
    @JvmStatic
    fun setPickerVisible(state: MutableState<in Boolean>, visible: Boolean) {
        state.value = visible
    }

    /**
     * What the in-chat camera needs: the camera alone when it retakes the photo of a message
     * ([photoOnly]), the camera and the microphone when it may record a video.
     */
    @JvmStatic
    fun requiredPermissions(photoOnly: Boolean): Array<String> =
        if (photoOnly) arrayOf(android.Manifest.permission.CAMERA)
        else arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

    /** Whether every permission of [requiredPermissions] is granted. */
    @JvmStatic
    fun hasPermissions(context: android.content.Context, photoOnly: Boolean): Boolean =
        requiredPermissions(photoOnly).all {
            androidx.core.content.ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }

    /** The gallery's document types: photos only when a message's photo is replaced, else photos and videos. */
    @JvmStatic
    fun mimeTypes(photoOnly: Boolean): Array<String> =
        if (photoOnly) arrayOf("image/*") else arrayOf("image/*", "video/*")

    /** Shows or hides a dialog (ShareAction clears its "downloading" one). */
    @JvmStatic
    fun setDialogVisible(state: MutableState<in Boolean>, visible: Boolean) {
        state.value = visible
    }

    // ---- Single-line labels (ContentSwitchLambda modes 4 and 6) ----

    /** A list section's header: small, semibold and muted, inset like the rows under it. */
    @JvmStatic
    fun ListHeader(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = Muted, fontSize = 13.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, maxLines = 1)
        }
    }

    /** A list row's label: one line of body text. */
    @JvmStatic
    fun ListLabel(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, color = Ink, fontSize = 15.sp, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
        }
    }

    // ---- The in-chat camera's recording preconditions (RecordingIdleCheck) ----

    /** True once the camera has its video recorder (the state holds it, null before). */
    @JvmStatic fun hasRecorder(state: State<*>): Boolean = state.value != null

    /** The camera preview's visibility flag. */
    @JvmStatic fun isPreviewVisible(state: State<*>): Boolean = state.value as Boolean

    /** True while a video is being recorded. */
    @JvmStatic fun isRecording(state: State<*>): Boolean = state.value as Boolean

    /** The camera's ready flag. */
    @JvmStatic fun isReady(state: State<*>): Boolean = state.value as Boolean

    /**
     * The channel page ([ChannelScreenContent]) for the selected channel of [viewModel]: [onBack] leaves it,
     * [onOpenInfo] opens the channel info (the header's tap); [showHeader] hides the header (selection mode);
     * [onNavigate] takes a route; [channelName] and [subscriberCount] are what the header shows; [onOpenLink]
     * opens a post's link. Its restart lambda is ScreenInvoker, as the first commit's lowered form has it.
     */
    @JvmStatic
    fun ChannelScreen(
        viewModel: app.channel3.ChannelViewModel,
        onBack: Function0<*>,
        onOpenInfo: Function0<*>,
        showHeader: Boolean,
        @Suppress("UNUSED_PARAMETER") onNavigate: Function1<*, *>,
        channelName: String,
        subscriberCount: Long,
        onOpenLink: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) {
        val c = ComposeBridge.wrap(composer).e0(-1163852471)
        ComposeBridge.call(c, changed) {
            @Suppress("UNCHECKED_CAST")
            ChannelScreenContent(viewModel, { onBack.invoke() }, { onOpenInfo.invoke() }, showHeader, channelName, subscriberCount,
                { url -> (onOpenLink as Function1<String, Any?>).invoke(url) })
        }
        c.u()?.block = ScreenInvoker(viewModel, onBack, onOpenInfo, showHeader, onNavigate, channelName, subscriberCount, onOpenLink, changed)
    }

    /** Chips of the selected keys; ContentLambdaWrapper kind 0 is its restart lambda. */
    @JvmStatic
    fun SelectionChips(keys: Set<*>, enabled: Boolean, onKey: Function1<Any?, Any?>, onClear: Function0<Any?>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { SelectionChipsUi(keys, enabled, onKey, onClear) }

    /**
     * A field's Done (ToggleStateAction kind 1, whose kind 0 holds the same steps inline): focus cleared, the
     * keyboard hidden, [pending] emptied and [done] set.
     */
    @JvmStatic
    fun handleAction(
        keyboard: app.platform.ActionCallback?, focus: app.focus.FocusManager,
        pending: androidx.compose.runtime.MutableState<Any?>, done: androidx.compose.runtime.MutableState<Any?>,
    ) = closeField(keyboard, focus, pending, done, true)

    /** A field's dismissal (ToggleStateAction's other kinds): focus cleared, the keyboard hidden, nothing done. */
    @JvmStatic
    fun handleDismiss(
        keyboard: app.platform.ActionCallback?, focus: app.focus.FocusManager,
        pending: androidx.compose.runtime.MutableState<Any?>, done: androidx.compose.runtime.MutableState<Any?>,
    ) = closeField(keyboard, focus, pending, done, false)

    private fun closeField(
        keyboard: app.platform.ActionCallback?, focus: app.focus.FocusManager,
        pending: androidx.compose.runtime.MutableState<Any?>, done: androidx.compose.runtime.MutableState<Any?>,
        finished: Boolean,
    ) {
        focus.clearFocus(true)
        keyboard?.hide()
        pending.value = null
        done.value = finished
    }

    /** A list item's label; ThemedSectionContent kind 1 is its restart lambda. */
    @JvmStatic
    fun ListItem(label: String, enabled: Boolean, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { ListItemUi(label, enabled) }

    /**
     * An icon button in a layout's content (ComposeActionFunction kind 4 restarts it), drawn plainly from the call:
     * [icon] described by [label]; a tap runs [onClick]. [scope] is the layout's scope, kept as given.
     */
    @JvmStatic
    fun ImageIconButton(
        @Suppress("UNUSED_PARAMETER") scope: Any?, icon: ImageVector, label: String, onClick: () -> Unit,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.material3.IconButton(onClick = onClick) { Icon(icon, label, tint = Ink) }
    }

    /**
     * A channel as a share link shows it (ComposeActionFunction kind 5 restarts it), drawn plainly from the call:
     * the channel's name and description with [label] on a button that hands the channel to [onSelect], and a
     * Close text that runs [onDismiss].
     */
    @JvmStatic
    fun ChannelPreviewRow(
        preview: ChannelPreview, label: String, onSelect: Function1<Any?, *>, onDismiss: () -> Unit,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(preview.name, color = Ink, fontSize = 17.sp)
            if (preview.description.isNotBlank()) Text(preview.description, color = Muted, fontSize = 14.sp)
            Row {
                androidx.compose.material3.TextButton(onClick = { onSelect.invoke(preview) }) { Text(label, color = Accent) }
                androidx.compose.material3.TextButton(onClick = onDismiss) { Text("Close", color = Muted) }
            }
        }
    }

    /**
     * A list's header slot (ComposableAction variant 2 restarts it), drawn plainly from the call: [content] on
     * [modifier] while [visible], a divider under it when [divided].
     */
    @JvmStatic
    fun ListHeader(visible: Boolean, modifier: Modifier, divided: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            val slot = content as @Composable () -> Unit
            Column(modifier) {
                if (visible) slot()
                if (divided) androidx.compose.material3.HorizontalDivider()
            }
        }

    /**
     * A message as a list row (ComposableAction variant 3 restarts it), drawn plainly from the call: its text,
     * on the accent's tint while [selected]; a tap runs [onClick] while [enabled].
     */
    @JvmStatic
    fun ListItem(message: ChatMessage, selected: Boolean, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Text(
                message.text, color = Ink, fontSize = 15.sp,
                modifier = Modifier.fillMaxWidth().background(if (selected) Accent.copy(alpha = 0.15f) else Color.Transparent)
                    .clickable(enabled = enabled) { onClick.invoke() }.padding(12.dp),
            )
        }

    /**
     * The in-chat camera's list (ContentLambda replays it), drawn plainly from its arguments while [visible]:
     * the header slot, one row per entry (a tap selects it and hands on its index, a long press hands it to
     * [onLongPress]; a check mark on the selected one while [selectable]), the sections and the item slot while
     * [expanded], the footer slot; the camera's error with Retry ([onRetry] gets the message) and a close
     * button ([onDismiss]); a tap on the list runs [onClick]. Bit 0 of [defaults] leaves [modifier] out.
     */
    @JvmStatic
    fun ListContent(
        entries: List<*>, selectable: Boolean, expanded: Boolean, cameraState: CameraViewState, enabled: Boolean,
        visible: Boolean, onClick: Function0<*>, onValueChange: Function1<Any?, *>, onDismiss: Function0<*>,
        onSelect: Function1<Any?, *>, onLongPress: Function1<Any?, *>, itemContent: Function2<*, *, *>,
        onIndexChange: Function1<Any?, *>, headerContent: Function2<*, *, *>, footerContent: Function2<*, *, *>,
        sections: List<*>, onRetry: Function1<Any?, *>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
    ) {
        val mod = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            if (!visible) return@call
            var selected by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(-1) }
            Column(mod.fillMaxWidth().clickable(enabled = enabled) { onClick.invoke() }) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { slot(headerContent) }
                    androidx.compose.material3.IconButton(onClick = { onDismiss.invoke() }) { Icon(Icons.Filled.Close, "Close") }
                }
                entries.forEachIndexed { index, entry ->
                    Row(
                        Modifier.fillMaxWidth().pointerInput(entry, enabled) {
                            if (enabled) detectTapGestures(
                                onTap = { selected = index; onSelect.invoke(entry); onIndexChange.invoke(index); onValueChange.invoke(entry) },
                                onLongPress = { onLongPress.invoke(entry) },
                            )
                        }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(entry.toString(), color = Ink, modifier = Modifier.weight(1f))
                        if (selectable && selected == index) Icon(Icons.Filled.Check, "Selected", tint = Accent)
                    }
                }
                if (expanded) {
                    sections.forEach { Text(it.toString(), color = Muted, fontSize = 12.sp, modifier = Modifier.padding(12.dp, 4.dp)) }
                    slot(itemContent)
                }
                slot(footerContent)
                val error = cameraState.errorMessage.value
                if (error != null) {
                    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(error, color = Muted, modifier = Modifier.weight(1f))
                        androidx.compose.material3.TextButton(onClick = { onRetry.invoke(error) }) { Text("Retry") }
                    }
                }
            }
        }
    }

    @Composable
    private fun slot(content: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.Lowered(content as Function2<x2.s_2, Int, Unit>)
    }

    /**
     * The in-chat camera over the screen (ChatItemContent kind 0 restarts it; the attachment sheet's SettingsPanel
     * opens it for a request as ChatUtils2.fullscreenCamera): CaptureScreenContent filling [modifier], opening from
     * its centre as its animation runs to 1 over 260 ms. [videoMode] takes video. Its callbacks: [onStop] (a
     * recording stopped), [onSelect] (one started), [onRetry] (the camera asked for again), [onCapture] (a photo
     * taken), [onSwitch] (the camera bound for video), [onClose] (closed). [request] says only that it is open.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun FullscreenCameraScreen(
        request: FullscreenCameraRequest?, camera: CameraViewState, videoMode: Boolean, onStop: Function0<*>,
        onSelect: Function1<*, *>, onRetry: Function0<*>, onCapture: Function1<*, *>, onSwitch: Function1<*, *>,
        onClose: Function0<*>, modifier: l3.r_2?, composer: x2.s_2, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val density = i5.DensityJoin.wrap(androidx.compose.ui.platform.LocalDensity.current)
        fun <T> state(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
        fun animatable(value: Float) = l1.c_2(androidx.compose.animation.core.Animatable(value))
        val s = androidx.compose.runtime.remember(camera) {
            object {
                val progress = animatable(0f)
                val zoom = animatable(1f)
                val flash = animatable(0f)
                val front = animatable(0f)
                val countdown = animatable(0f)
                val offset = state<Any?>(r3.b_2(0L))
                val busy = state<Any?>(false)
                val flashAvailable = state<Any?>(false)
                val processing = state<Any?>(false)
            }
        }
        androidx.compose.runtime.LaunchedEffect(s) { s.progress.c(1f, androidx.compose.animation.core.tween<Float>(260)) }
        androidx.compose.foundation.layout.BoxWithConstraints((modifier ?: Modifier).fillMaxSize()) {
            val centreX = constraints.maxWidth / 2f
            val centreY = constraints.maxHeight / 2f
            val content = androidx.compose.runtime.remember(s, videoMode, onStop, onSelect, onRetry, onCapture, onSwitch, onClose) {
                CaptureScreenContent(
                    r3.c_2(centreX, centreY, centreX, centreY), s.progress, videoMode, camera.isVideoMode(), camera, scope,
                    { onClose.invoke() }, s.offset, s.busy, s.zoom, density, { onStop.invoke() },
                    { lens: Int -> (onSelect as Function1<Any?, Any?>).invoke(lens) }, { onRetry.invoke() },
                    { lens: Int -> (onCapture as Function1<Any?, Any?>).invoke(lens) },
                    { lens: Int -> (onSwitch as Function1<Any?, Any?>).invoke(lens) }, null, s.flash, s.flashAvailable,
                    s.processing, s.front, s.countdown,
                )
            }
            content.invoke(t1.w_2.of(this), ComposeBridge.wrap(androidx.compose.runtime.currentComposer), 0)
        }
    }

    /**
     * The in-chat camera's two modes over its capture screen: Photo and Video, the one in use white. The mode is
     * [camera]'s (CameraViewState binds for it, its callers hand it to FullscreenCameraScreen as its video mode); it
     * stays while a recording runs.
     */
    @Composable
    fun CameraModeSwitch(camera: CameraViewState, modifier: Modifier) {
        Row(modifier.padding(top = 8.dp)) {
            for ((label, video) in listOf("Photo" to false, "Video" to true)) {
                androidx.compose.material3.TextButton(onClick = { camera.streaming = video }, enabled = !camera.isRecording()) {
                    Text(label, color = if (camera.isVideoMode() == video) Color.White else Muted)
                }
            }
        }
    }

    /**
     * A channel's media sheet (LockScreenContent's body, inside AnimatedVisibilityContent3's surface), drawn by
     * MediaSheetContent from the pieces handed in: [dark] the sheet's look; [videoMode] the camera's (false at
     * the call); [openGallery] the system gallery (MediaPickerRequest 8), [openAppSettings] the app's settings
     * (ContextAction 9); [camera] and [cameraOpen] (a FullscreenCameraRequest is held) the sheet's camera, which
     * [setCameraRequest] opens and closes (StateSetter 10), [requestCamera] asks its permissions (MediaPickerRequest
     * 9), [newPhotoFile] and [fileUri] (ContextSupplier, FileUriMapper) where its photo goes and [onPhoto] takes
     * it; [pickPhoto], [pickVideo], [pickFile] the typed pickers (PickMediaAction 0, 1, 2); [onPick] a tapped item
     * with its bounds (UriPickAction), [onBounds] (StateSyncAction 6) each item's bounds; [submit] the selected
     * items with a caption (ImageAttachmentSubmit); [close] closes the sheet. [count], [onPermission]
     * (DispatchFunction 19, which does nothing with its Boolean) and [slot] (null at the call) are taken as the
     * call passes them: no file shows what the sheet does with them.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun MainContent(
        dark: Boolean, count: Int, videoMode: Boolean, openGallery: Function0<*>, openAppSettings: Function0<*>,
        camera: CameraViewState, cameraOpen: Boolean, newPhotoFile: Function0<*>, fileUri: Function1<*, *>,
        requestCamera: Function0<*>, onPhoto: Function1<*, *>, setCameraRequest: Function1<*, *>, pickPhoto: Function0<*>,
        pickVideo: Function0<*>, pickFile: Function0<*>, onPermission: Function1<*, *>, onPick: Function2<*, *, *>,
        onBounds: Function2<*, *, *>, slot: Any?, submit: Function2<*, *, *>, close: Function0<*>,
        composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = ComposeBridge.call(composer, changed) {
        MediaSheetContent(
            dark, videoMode, openGallery, openAppSettings, camera, cameraOpen, newPhotoFile, fileUri, requestCamera, onPhoto,
            setCameraRequest, pickPhoto, pickVideo, pickFile, onPick, onBounds, submit, close,
        )
    }
}
