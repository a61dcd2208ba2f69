package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import x2.ComposeBridge

/**
 * The picked-media preview's (MediaPreviewContent3) pager and the prefetch of the pages beside the shown one. Their
 * pages are the first commit's MediaPagerPage, their prefetch its request (the same "media-preview:" key).
 */
object MediaPreviewComponents {

    /**
     * The pager over [items] (uris) starting at [index]: each page is MediaPagerPage (a video plays on the shown page
     * when [isVideo], from [startMs] to [endMs]); swiping when [scrollEnabled]. The page it settles on goes to
     * [onPageChange] (index, uri); [onPrepared] gets the video's length, [onFailure] its position. The pages around the shown one are
     * prefetched (prefetchPreviews).
     */
    @JvmStatic
    fun MediaPager(
        items: List<*>, index: Int, isVideo: Boolean, scrollEnabled: Boolean, startMs: Long, endMs: Long,
        onPageChange: Function2<*, *, *>, onPrepared: Function1<*, *>, onFailure: Function1<*, *>, modifier: Modifier,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        MediaPagerBody(
            items as List<Uri>, index, isVideo, scrollEnabled, startMs, endMs, onPageChange as (Any?, Any?) -> Any?,
            onPrepared as (Long) -> Unit, onFailure as (Long) -> Unit, modifier,
        )
    }

    /**
     * Loads [uri] into the image cache at the size its page shows it ([widthPx] x [heightPx]), so that a swipe to it
     * ([direction] -1 the page before, 1 the page after) shows it at once.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PrefetchAdjacentPage(
        uri: Uri, isVideo: Boolean, direction: Int, viewportWidth: Float, widthPx: Int, heightPx: Int,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val context = LocalContext.current
        LaunchedEffect(uri, widthPx, heightPx, isVideo) {
            coil.Coil.imageLoader(context).enqueue(mediaPreviewRequest(context, uri, widthPx, heightPx, isVideo).request)
        }
    }
}

@Composable
private fun MediaPagerBody(
    uris: List<Uri>, index: Int, isVideo: Boolean, scrollEnabled: Boolean, startMs: Long, endMs: Long,
    onPageChange: (Any?, Any?) -> Any?, onPrepared: (Long) -> Unit, onFailure: (Long) -> Unit, modifier: Modifier,
) {
    val context = LocalContext.current
    // A new list of items (one more picked) turns the pager to its index.
    val pagerState = remember(uris) { z1.b_2(index.coerceIn(0, (uris.size - 1).coerceAtLeast(0)), 0f) { uris.size } }
    val settled = pagerState.real.settledPage
    LaunchedEffect(settled) {
        if (settled in uris.indices) onPageChange(settled, uris[settled])
    }
    BoxWithConstraints(modifier) {
        val width = constraints.maxWidth.coerceAtLeast(1)
        val height = constraints.maxHeight.coerceAtLeast(1)
        LaunchedEffect(pagerState.real.currentPage, width, height) {
            if (uris.isNotEmpty()) prefetchPreviews(true, pagerState, uris, context, width, height)
        }
        val page = MediaPagerPage(uris, isVideo, context, pagerState, width, height, startMs, endMs, onPrepared, onFailure)
        HorizontalPager(pagerState.real, Modifier.fillMaxSize(), userScrollEnabled = scrollEnabled) { shown ->
            val scope = this
            ComposeBridge.Lowered { composer, changed -> page(scope, shown, composer, changed) }
        }
    }
}

/**
 * The preview turns to [page] ([uri]): the index is kept, the swipe's drag offset dropped, the page's uri kept and its
 * edit result cleared; the page's width over height is read off the main thread into [aspectRatio].
 */
internal fun selectPreviewPage(
    scope: CoroutineScope, context: Context, page: Int, uri: Uri?, currentIndex: x2.i1_2, pageUri: x2.c1_2<*>,
    dragOffset: x2.h1_2, aspectRatio: x2.h1_2, pageEdit: x2.c1_2<*>,
) {
    currentIndex.h(page)
    dragOffset.h(0f)
    @Suppress("UNCHECKED_CAST")
    (pageUri as x2.c1_2<Any?>).value = uri
    @Suppress("UNCHECKED_CAST")
    (pageEdit as x2.c1_2<Any?>).value = null
    if (uri == null) return
    scope.launch {
        val ratio = withContext(Dispatchers.IO) { ChatMessageUtils.loadImageAspectRatio(context, uri) }
        if (ratio != null && currentIndex.g() == page) aspectRatio.h(ratio)
    }
}
