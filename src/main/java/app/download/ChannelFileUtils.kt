package app.download

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import x2.ComposeBridge

/**
 * The channel files screen's pieces: a file entry with its download progress, the result list, the
 * item menu and the value labels of a file's details. Composable members take the composer and
 * `$changed` (and `$default`) as their lowered callers pass them and draw through [ComposeBridge.call].
 */
object ChannelFileUtils {

    /**
     * Pauses [ref]'s player while the screen is paused or stopped (EffectBinder restarts it): an observer of the
     * current lifecycle owner for as long as it is composed. My reading of the ON_PAUSE / ON_STOP cases.
     */
    @JvmStatic
    fun LifecycleEffect(ref: lifecycle.LifecycleRef, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val owner = androidx.lifecycle.compose.LocalLifecycleOwner.current
        androidx.compose.runtime.DisposableEffect(owner, ref) {
            val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
                when (event) {
                    androidx.lifecycle.Lifecycle.Event.ON_PAUSE, androidx.lifecycle.Lifecycle.Event.ON_STOP -> ref.real.pause()
                    else -> {}
                }
            }
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
    }
    /** A click-only composable of ScreenContent4 (case 16). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ClickableSection(changed: Int, onClick: Function0<*>, composer: Composer) = app.chat.clickableSlot(onClick, composer)

    /**
     * Keeps the view's window insets observed while its caller is composed (FeedItemSurface's fullscreen viewer,
     * before its backdrop; state.DispatchFunction's default singleton): reading the system bars' insets makes
     * the view's insets listener stay attached.
     */
    @JvmStatic
    fun observeViewInsets(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.WindowInsets.systemBars
    }

    /** The screen edge padding in dp (read by StateSyncAction's size callback). */
    val edgePadding: Float = 16f

    /** [label] at the centre of [scope]'s box in the packed colour [color] (app.ui2.LambdaAdapter kind 14 restarts it). */
    @JvmStatic
    fun LabeledValue(scope: androidx.compose.foundation.layout.BoxScope, label: String, color: Long?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            with(scope) { Text(label, Modifier.align(Alignment.Center), color = color?.let { Color(it.toULong()) } ?: Ink) }
        }
    }

    /** The screen's density scale (ChannelEntry reads it around its two frame waits). */
    val scale: Float get() = android.content.res.Resources.getSystem().displayMetrics.density

    @Composable
    private fun Lowered(content: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val block = content as Function2<Any?, Any?, Any?>
        ComposeBridge.Lowered { c, ch -> block.invoke(c, ch) }
    }

    /** A spinning ring while something loads (app.download.ActionDispatcher kind 0). */
    /**
     * The tile of a file whose preview is the image [request] loads (app.story.ComposableScene's kind 2): the
     * file icon, with the image over it once loaded.
     */
    @JvmStatic
    fun showFileIcon(request: imaging.request.ImageRequest, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        Box(Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(Color(0x1F000000)), contentAlignment = Alignment.Center) {
            Icon(Icons.AutoMirrored.Filled.InsertDriveFile, contentDescription = null, tint = Muted)
            coil.compose.AsyncImage(model = request.request, contentDescription = null, modifier = Modifier.size(40.dp), contentScale = androidx.compose.ui.layout.ContentScale.Crop)
        }
    }

    @JvmStatic
    fun LoadingIndicator(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { CircularProgressIndicator() }

    /** A progress ring ([value] 0..1, SoundEffectAction kind 1): material3's CircularProgressIndicator in [color] over [trackColor]. */
    @JvmStatic
    fun ProgressRing(value: Float, changed: Int, color: Long, trackColor: Long, modifier: Modifier?, composer: Composer) =
        ComposeBridge.call(composer, changed) {
            CircularProgressIndicator(progress = { value }, modifier = modifier ?: Modifier, color = s3.colorOf(color), trackColor = s3.colorOf(trackColor))
        }

    /** A file card's icon (FeedItemCard) for the file [name] of type [mimeType]: a picture, film, sound, PDF or plain file. */
    @JvmStatic
    fun fileIcon(name: String, mimeType: String): androidx.compose.ui.graphics.vector.ImageVector {
        val type = mimeType.lowercase()
        return when {
            type.startsWith("image/") -> Icons.Filled.Image
            type.startsWith("video/") -> Icons.Filled.Movie
            type.startsWith("audio/") -> Icons.Filled.AudioFile
            type == "application/pdf" || name.lowercase().endsWith(".pdf") -> Icons.Filled.PictureAsPdf
            else -> Icons.AutoMirrored.Filled.InsertDriveFile
        }
    }

    /** A link's preview card in the files list (ScopedActionInvoker's last kind): ChatMessageUtils.LinkPreviewCard. */
    @JvmStatic
    fun LinkPreviewCard(changed: Int, onDismiss: Function0<*>, onOpen: Function1<String, *>, preview: app.emoji.LinkPreview, composer: Composer) =
        app.chat.ChatMessageUtils.LinkPreviewCard(changed, onDismiss, onOpen, preview, composer)

    /** A file: icon, name, and its download progress (0..1) while below 1; a tap hands the name to [onOpen]. */
    @JvmStatic
    fun FileEntry(name: String, progress: Float, enabled: Boolean, onOpen: Function1<String, Unit>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onOpen.invoke(name) }.alpha(if (enabled) 1f else 0.5f)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.AutoMirrored.Filled.InsertDriveFile, null, Modifier.size(28.dp), tint = Accent)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(name, color = Ink, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.MiddleEllipsis)
                    if (progress in 0f..0.999f) {
                        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp), color = Accent)
                    }
                }
            }
        }
    }

    /** The found files; each row is [content] (lowered composable) or the item's text; a tap hands the item to [onClick]. */
    @JvmStatic
    fun ResultList(items: List<*>, onClick: Function1<Any?, Unit>, content: Function2<*, *, *>?, enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val mod = if (defaults and (1 shl 4) != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            Column(mod.fillMaxWidth()) {
                if (items.isEmpty()) Text("No files", color = Muted, modifier = Modifier.padding(16.dp))
                for (item in items) {
                    Box(Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick.invoke(item) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
                        if (content != null) Lowered(content) else Text(item.toString(), color = Ink)
                    }
                }
            }
        }
    }

    /**
     * The item menu, opened at [anchor] (the tapped item's bounds, px): the [items] as entries with
     * [title] as their header; [content] (lowered composable) draws under it. Any entry runs [onItemClick].
     */
    @JvmStatic
    fun ItemMenu(items: List<*>, title: String?, anchor: r3.c_2?, onItemClick: Function0<Unit>, content: Function2<*, *, *>?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val density = LocalDensity.current
            val x = with(density) { (anchor?.a ?: 0f).toDp() }
            val y = with(density) { (anchor?.d ?: 0f).toDp() }
            Box(Modifier.offset(x, y)) {
                if (content != null) Lowered(content)
                DropdownMenu(expanded = items.isNotEmpty(), onDismissRequest = { onItemClick.invoke() }) {
                    if (!title.isNullOrEmpty()) Text(title, color = Muted, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
                    for (item in items) DropdownMenuItem(text = { Text(item.toString()) }, onClick = { onItemClick.invoke() })
                }
            }
        }
    }

    /** A detail line of a file: [title] and the value: the date of [timestamp] and, if known, the id. */
    @JvmStatic
    fun ValueLabel(id: Long?, title: String, timestamp: Long, style: w4.p0_2?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val mod = if (defaults and (1 shl 4) != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) {
            val date = if (timestamp > 0L) SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date(timestamp)) else ""
            val value = listOfNotNull(date.ifEmpty { null }, id?.let { "#$it" }).joinToString(" · ")
            Row(mod.fillMaxWidth().padding(vertical = 4.dp)) {
                Text(title, color = Muted, fontSize = 13.sp, modifier = Modifier.weight(1f))
                if (style != null) Text(value, style = style.real) else Text(value, color = Ink, fontSize = 13.sp)
            }
        }
    }

    /** Files one a line, each in a rounded tile. */
    @JvmStatic
    fun FileList(files: List<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(8.dp)) {
                for (file in files) {
                    Row(
                        Modifier.fillMaxWidth().padding(4.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFFF1F3F6)).padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.InsertDriveFile, null, tint = Accent)
                        Spacer(Modifier.width(10.dp))
                        Text(file.toString(), color = Ink, maxLines = 1, overflow = TextOverflow.MiddleEllipsis)
                    }
                }
            }
        }
    }

    /**
     * A download's progress drawn in the middle of its box: a ring in [color] over [trackColor]
     * (both packed colours) and the percentage beside it in the centre.
     */
    @JvmStatic
    fun PercentProgress(scope: foundation.BoxScope, color: Long, trackColor: Long, progress: Float, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val fraction = progress.coerceIn(0f, 1f)
            with(scope) {
                Box(Modifier.align(Alignment.Center), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        progress = { fraction },
                        modifier = Modifier.size(44.dp),
                        color = Color(color.toULong()),
                        trackColor = Color(trackColor.toULong()),
                        strokeWidth = 3.dp,
                    )
                    Text("${(fraction * 100).toInt()}%", color = Color(color.toULong()), fontSize = 11.sp)
                }
            }
        }
    }

    /**
     * An upload's progress ring in white over a 24% white track, 2.5 dp thick, filling the box it is
     * drawn in (3 dp inside), with the percentage (0..100) in bold 10 sp in the middle.
     */
    @JvmStatic
    fun showPercentage(fraction: Float, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    progress = { fraction },
                    modifier = Modifier.matchParentSize().padding(3.dp),
                    color = Color.White,
                    strokeWidth = 2.5.dp,
                    trackColor = Color.White.copy(alpha = 0.24f),
                )
                Text("${(fraction * 100f).toInt().coerceIn(0, 100)}%", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** An upload's progress ring in white over a 26% white track, with the "Cancel upload" icon (23 dp) over it. */
    @JvmStatic
    fun showProgress(fraction: Float, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Box(contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    progress = { fraction },
                    modifier = Modifier.matchParentSize(),
                    color = Color.White,
                    strokeWidth = 2.5.dp,
                    trackColor = Color.White.copy(alpha = 0.26f),
                )
                Icon(Icons.Filled.Close, contentDescription = "Cancel upload", modifier = Modifier.size(23.dp), tint = Color.White)
            }
        }
    }

    /** The bare progress ring: [fraction] in [color] over [trackColor] (packed colours), 2.5 dp thick, on [modifier]. */
    @JvmStatic
    fun progressIndicator(fraction: Float, changed: Int, color: Long, trackColor: Long, modifier: Modifier, composer: Composer) {
        ComposeBridge.call(composer, 0) {
            CircularProgressIndicator(
                progress = { fraction },
                modifier = modifier,
                color = Color(color.toULong()),
                strokeWidth = 2.5.dp,
                trackColor = Color(trackColor.toULong()),
            )
        }
    }

    /**
     * A feed item's media card (FeedItemLayoutHost restarts it): the picture of [model] in [shape] over [color],
     * a progress while [loading], a check while [selected], then [title], [subtitle] and the [timestamp]'s time;
     * a tap runs [onClick] while [enabled] and [clickable].
     */
    @JvmStatic
    fun videoPlayer(
        title: String, model: image.ImageRequest, enabled: Boolean, expanded: Boolean, selected: Boolean, shape: s3.u0_2,
        subtitle: String, timestamp: Long?, onClick: Function0<*>, loading: Boolean, clickable: Boolean, color: s3.w_2,
        onChange: Function1<*, *>, onRefresh: Function0<*>, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Column(
                Modifier.fillMaxWidth().clip(shape).background(color.real)
                    .clickable(enabled = enabled && clickable) { onClick.invoke() },
            ) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    coil.compose.AsyncImage(model.request, title, Modifier.fillMaxWidth())
                    if (loading) CircularProgressIndicator(Modifier.size(36.dp), color = Accent)
                    if (selected) Icon(Icons.Filled.CheckCircle, "Selected", Modifier.align(Alignment.TopEnd).padding(6.dp), tint = Accent)
                }
                Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                    Text(title, color = Ink, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    if (subtitle.isNotBlank()) Text(subtitle, color = Muted, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    if (timestamp != null && timestamp > 0L) {
                        Text(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp)), color = Muted, fontSize = 12.sp)
                    }
                }
            }
        }
    }

    /**
     * A post's author row (FeedItemSection): the author's photo when [avatarUrl] is set, [text] in [color], and a
     * link mark while [hasLink]; a tap runs [onClick].
     */
    @JvmStatic
    fun AvatarStack(avatarUrl: String?, hasLink: Boolean, color: s3.w_2, text: String, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Row(Modifier.fillMaxWidth().clickable { onClick.invoke() }, verticalAlignment = Alignment.CenterVertically) {
                if (avatarUrl != null) {
                    coil.compose.AsyncImage(avatarUrl, null, Modifier.size(36.dp).clip(RoundedCornerShape(18.dp)))
                    Spacer(Modifier.width(8.dp))
                }
                Text(text, Modifier.weight(1f), color = color.real, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (hasLink) Icon(Icons.Filled.Link, "Link", Modifier.size(20.dp), tint = color.real)
            }
        }
    }

    /**
     * A card (ChannelEditRequest restarts it) over [containerColor]: [title] in [style], [subtitle] in [subtitleColor],
     * the time of [timestamp] when given, and a check in [accentColor] while [selected].
     */
    @JvmStatic
    fun ItemCard(
        title: String, containerColor: Long, subtitleColor: Long, accentColor: Long, timestamp: Long?, subtitle: String,
        style: w4.p0_2, selected: Boolean, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(s3.colorOf(containerColor)).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(title, style = style.real, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (subtitle.isNotBlank()) Text(subtitle, color = s3.colorOf(subtitleColor), fontSize = 13.sp)
                    if (timestamp != null && timestamp > 0L) {
                        Text(SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date(timestamp)), color = s3.colorOf(subtitleColor), fontSize = 12.sp)
                    }
                }
                if (selected) Icon(Icons.Filled.CheckCircle, "Selected", tint = s3.colorOf(accentColor))
            }
        }
    }

    /**
     * A bar about [post] (FeedItemActionsHost restarts it), shown while [visible]: [label] in [accentColor] over
     * the post's text; a tap runs [onAction], the close mark [onDismiss].
     */
    @JvmStatic
    fun LabeledValue(post: app.emoji.Post, label: String, accentColor: Long, visible: Boolean, onAction: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            if (visible) {
                Row(
                    Modifier.fillMaxWidth().clickable { onAction.invoke() }.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.size(3.dp, 32.dp).background(s3.colorOf(accentColor)))
                    Spacer(Modifier.width(8.dp))
                    Column(Modifier.weight(1f)) {
                        Text(label, color = s3.colorOf(accentColor), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                        Text(post.text.ifBlank { post.fileName ?: "" }, color = Ink, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    Icon(Icons.Filled.Close, "Close", Modifier.size(20.dp).clickable { onDismiss.invoke() }, tint = Muted)
                }
            }
        }
    }

    /**
     * A post's media item (FeedItemCardHost restarts it): the [content] slot and [text] under it, tinted while
     * [selected] and checked while [checked] (in [accentColor]); a tap runs [onClick], a long press [onLongClick],
     * both while [enabled].
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @JvmStatic
    fun ShowMedia(
        post: app.emoji.Post, text: String, onClick: Function0<*>, onLongClick: Function0<*>, onChange: Function1<*, *>,
        enabled: Boolean, selected: Boolean, checked: Boolean, accentColor: Long, content: Function2<*, *, *>,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            val accent = s3.colorOf(accentColor)
            Column(
                Modifier.fillMaxWidth().background(if (selected) accent.copy(alpha = 0.12f) else Color.Transparent)
                    .combinedClickable(enabled = enabled, onClick = { onClick.invoke() }, onLongClick = { onLongClick.invoke() }),
            ) {
                Box(Modifier.fillMaxWidth()) {
                    Lowered(content)
                    if (checked) Icon(Icons.Filled.CheckCircle, "Selected", Modifier.align(Alignment.TopEnd).padding(6.dp), tint = accent)
                }
                if (text.isNotBlank()) Text(text, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Ink, fontSize = 15.sp)
            }
        }
    }

    /**
     * A feed post's item (download's FormContent restarts it): the [header] and [footer] slots around [caption]
     * (or [placeholder]) and the count of [attachments]; "Pinned" while [isPinned], "Editing" while [isEditing];
     * tinted in [accentColor] while [isSelected] or [isHighlighted]. A tap hands the post to [onOpen], a long
     * press to [onLongPress].
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @JvmStatic
    fun PostItem(
        modifier: Modifier?, post: qg.m_2, isSelected: Boolean, isEditing: Boolean, onSelect: Function1<*, *>,
        onEdit: Function1<*, *>, onDelete: Function1<*, *>, onReply: Function1<*, *>, onShare: Function1<*, *>,
        showAvatar: Boolean, showName: Boolean, showTime: Boolean, isLast: Boolean, header: Function3<*, *, *, *>?,
        isPinned: Boolean, caption: String?, isRead: Boolean, isMuted: Boolean, isHighlighted: Boolean, accentColor: s3.w_2,
        placeholder: String?, onAction: Function2<*, *, *>?, onOpen: Function1<*, *>, onLongPress: Function1<*, *>,
        attachments: List<*>?, footer: Function3<*, *, *, *>?, isExpanded: Boolean, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) {
        @Suppress("UNCHECKED_CAST") val open = onOpen as Function1<Any?, Any?>
        @Suppress("UNCHECKED_CAST") val longPress = onLongPress as Function1<Any?, Any?>
        ComposeBridge.call(composer, 0) {
            val accent = accentColor.real
            Column(
                (modifier ?: Modifier).fillMaxWidth()
                    .background(if (isSelected || isHighlighted) accent.copy(alpha = 0.12f) else Color.Transparent)
                    .combinedClickable(onClick = { open.invoke(post) }, onLongClick = { longPress.invoke(post) })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                @Suppress("UNCHECKED_CAST")
                if (header != null) ComposeBridge.Lowered { c, ch -> (header as Function3<Any?, Any?, Any?, Any?>).invoke(this, c, ch) }
                if (isPinned) Text("Pinned", color = accent, fontSize = 12.sp)
                if (isEditing) Text("Editing", color = accent, fontSize = 12.sp)
                val text = caption?.takeIf { it.isNotBlank() } ?: placeholder.orEmpty()
                if (text.isNotBlank()) Text(text, color = if (caption.isNullOrBlank()) Muted else Ink, fontSize = 15.sp)
                val count = attachments?.size ?: 0
                if (count > 0) Text(if (count == 1) "1 attachment" else "$count attachments", color = Muted, fontSize = 13.sp)
                @Suppress("UNCHECKED_CAST")
                if (footer != null) ComposeBridge.Lowered { c, ch -> (footer as Function3<Any?, Any?, Any?, Any?>).invoke(this, c, ch) }
            }
        }
    }

    /** Urls whose file is being fetched now. */
    @JvmField
    val activeDownloads: MutableSet<String> = ChannelDownloads.activeDownloads

    /** The share (0..1) of each running download's bytes that has come, by url. */
    val downloadProgress: Map<String, Float> get() = ChannelDownloads.progress

    /** "Download": fetches the file and saves it to Download/Fernwick. */
    @JvmStatic
    fun startDownload(context: android.content.Context, url: String, fileName: String) =
        ChannelDownloads.start(context, url, fileName, "", ChannelDownloads.Then.Save)

    /** "Download" of a chat file whose type is known. */
    @JvmStatic
    fun startDownload(context: android.content.Context, url: String, fileName: String, mimeType: String) =
        ChannelDownloads.start(context, url, fileName, mimeType, ChannelDownloads.Then.Save)

    /** Fetches the file at [url] into the cache as [fileName] (ChannelDownloads' fetch), telling [onProgress] each share of its bytes. */
    @JvmStatic
    fun downloadToFile(context: android.content.Context, url: String, fileName: String, onProgress: (Float) -> Unit): java.io.File =
        ChannelDownloads.fetch(context, url, fileName, onProgress)

    /** "Open file location": saves the file to its type's shared folder (FileFetchJob), then opens that folder. */
    @JvmStatic
    fun startDownload2(context: android.content.Context, url: String, fileName: String) =
        ChannelDownloads.start(context, url, fileName, "", ChannelDownloads.Then.SaveAndOpenFolder)

    /** Opens the file in another app (fetched into the cache first). */
    @JvmStatic
    fun openFile(context: android.content.Context, url: String, fileName: String) =
        ChannelDownloads.start(context, url, fileName, "", ChannelDownloads.Then.Open)

    /** Opens the downloaded copy [file] of the file at [url] (saved as [fileName]) in another app. */
    @JvmStatic
    fun openFile(context: android.content.Context, file: java.io.File, url: String, fileName: String) =
        ChannelDownloads.openDownloaded(context, file, fileName.ifBlank { url })

    /** FileFetchJob's download of the file at [url] into the cache as [name] (ChannelDownloads' fetch), [onBytes] told (done, total). */
    @JvmStatic
    fun resolveFile(context: android.content.Context, url: String, name: String, onBytes: Function2<Long, Long, *>): java.io.File =
        try {
            ChannelDownloads.fetch(context, url, name, onBytes = { done, total -> onBytes.invoke(done, total) })
        } finally {
            ChannelDownloads.progress.remove(url)
        }

    /** FileFetchJob's save of the cached [file] (named [name]) into its type's shared folder under Fernwick; where it now stands. */
    @JvmStatic
    fun saveToPublicDownloads(context: android.content.Context, file: java.io.File, name: String): String =
        app.chat.exportFile(context, file.path)

    /** The complete cache copy of the file at [url] saved as [name] (openFile fetches it there), or null. */
    @JvmStatic
    fun getCachedFile(context: android.content.Context, name: String, url: String): java.io.File? =
        screens.findCachedFile(context, name, url)

    /** A file's row drawn plainly from its call: [name], padded by [size] dp, a tap hands the name to [onClick]. */
    @JvmStatic
    fun FileRow(name: String, size: Float, onClick: Function1<*, *>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            Text(name, Modifier.fillMaxWidth().clickable { (onClick as (String) -> Unit)(name) }.padding(size.dp))
        }

    /**
     * A channel post's text (MediaItemContent's full layout; ContactCard's second form restarts it): [value] in
     * [style] and [textColor], its web links in [linkColor], a tapped link handed to [onOpenLink] (the opener
     * the post's link preview takes too); a tap on the text runs [onClick], a long press [onLongClick].
     */
    @JvmStatic
    fun DownloadRow(
        value: String, textColor: Long, linkColor: Long, style: w4.p0_2, onOpenLink: Function1<Any?, Any?>,
        onClick: () -> Any?, onLongClick: () -> Any?, composer: Composer, changed: Int
    ) = ComposeBridge.call(composer, changed) {
        val linkStyle = androidx.compose.ui.text.TextLinkStyles(androidx.compose.ui.text.SpanStyle(color = Color(linkColor.toULong())))
        val text = androidx.compose.ui.text.buildAnnotatedString {
            var last = 0
            val matcher = android.util.Patterns.WEB_URL.matcher(value)
            while (matcher.find()) {
                append(value.substring(last, matcher.start()))
                val url = matcher.group()
                val target = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
                withLink(androidx.compose.ui.text.LinkAnnotation.Url(target, linkStyle) { onOpenLink(target) }) { append(url) }
                last = matcher.end()
            }
            append(value.substring(last))
        }
        Text(
            text, Modifier.fillMaxWidth().combinedClickable(onClick = { onClick() }, onLongClick = { onLongClick() })
                .padding(horizontal = 2.dp, vertical = 2.dp),
            style = style.real.copy(color = Color(textColor.toULong())),
        )
    }
}
