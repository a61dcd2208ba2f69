package app.download

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.emoji.Post
import kotlinx.coroutines.launch
import x2.ComposeBridge

/** A feed's photo or video opened full screen: the item and the bounds it was drawn in on the page. */
class OpenedMedia(val item: FullscreenMediaItem, val bounds: r3.c_2?)

/** [post]'s photo or video as the full-screen viewer pages it (null for a post without one). */
fun fullscreenMediaItem(post: Post): FullscreenMediaItem? {
    val video = post.videoUrl != null || post.localVideoUri != null || post.localVideoPath != null
    val remote = if (video) post.videoUrl else post.imageUrl
    val local = if (video) post.localVideoPath ?: post.localVideoUri?.toString() else post.localImagePath ?: post.localImageUri?.toString()
    if (remote == null && local == null) return null
    return FullscreenMediaItem(post.id, if (video) DownloadKind.VIDEO else DownloadKind.PHOTO, remote, local, post.fileName.orEmpty(), false)
}

/**
 * The full-screen viewer's host (FeedItemSurface): over the page, [opened] grows out of the bounds it was tapped
 * in (its local file is the selected one; the progress
 * animates from 0 to 1), then pages through [items] from it; close (or back) shrinks it again and
 * runs [onClose]. Its pieces are the first commit's: the backdrop, the pager of pages (MediaPreviewLayout,
 * HorizontalPhotoPageContent) and the bar with close and download; the page's load state is what download reads.
 */
@Composable
fun FeedMediaViewer(opened: OpenedMedia, items: List<FullscreenMediaItem>, onClose: () -> Unit) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val progress = remember(opened) { l1.c_2(Animatable(0f)) }
    LaunchedEffect(opened) { progress.animateTo(1f, tween(250)) }
    val pages = remember(opened, items) { items.ifEmpty { listOf(opened.item) } }
    val startPage = remember(opened, pages) { pages.indexOfFirst { it.id == opened.item.id }.coerceAtLeast(0) }
    val pager = remember(opened) { z1.b_2(startPage, 0f) { pages.size } }
    val zoomed = remember(opened) { x2.MutableStateJoin(false) }
    val dragging = remember(opened) { x2.MutableStateJoin(false) }
    val loadState = remember(opened) { x2.MutableStateJoin(FullscreenMediaLoadState()) }
    // The channel page offers no photo edit from the viewer.
    val editAction = remember { x2.MutableStateJoin<Any?>(null) }
    val close = remember(opened) {
        {
            scope.launch {
                progress.animateTo(0f, tween(200))
                onClose()
            }
            Unit
        }
    }
    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        val surface = FeedItemSurface(
            progress, opened.item, opened.item.localUrl, opened.bounds, 14f * density.density, i5.DensityJoin.wrap(density),
            pages, pager, zoomed, dragging, startPage, loadState, close, context, editAction,
        )
        ComposeBridge.Lowered { c, ch -> surface.invoke(c, ch) }
    }
}
