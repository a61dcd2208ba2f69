package app.download

import android.net.Uri
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.VideoPlayer
import app.state2.FloatState
import app.story.PhotoDownloadEffect
import x2.ComposeBridge

/**
 * The fullscreen pager's page pieces (HorizontalPhotoPageContent): the download of a remote video, the
 * progress shown until a page's file is there, and the photo and video pages, which pinch-zoom through the
 * first commit's ZoomPanHandler (1x to 3x, the pan kept inside the zoomed overflow) and report whether they
 * are zoomed to [photoPage]'s and [videoPage]'s onZoomedChange. Pages are clipped to the page corner the
 * viewer's opening animation gives.
 */
object MediaPages {
    /** A video download's state as the page reads it: the file once complete, and its bytes so far of all. */
    class VideoDownload(val path: String?, val downloadedBytes: Long, val totalBytes: Long)

    /**
     * The remote video at [url] fetched into the cache as the page shows it (PhotoDownloadEffect, the file
     * named from the url's hash), while [enabled].
     */
    @JvmStatic
    fun rememberVideoDownload(url: String, enabled: Boolean, composer: x2.s_2, changed: Int): VideoDownload {
        var download: VideoDownload? = null
        ComposeBridge.call(composer, changed) { download = rememberVideoDownload(url, enabled) }
        return download!!
    }

    @Composable
    private fun rememberVideoDownload(url: String, enabled: Boolean): VideoDownload {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val path = remember(url) { x2.j_2.s(null) as x2.c1_2<String?> }
        val downloaded = remember(url) { x2.j1_2(0L) }
        val total = remember(url) { x2.j1_2(0L) }
        val loading = remember(url) { x2.j_2.s(true) as x2.c1_2<Boolean> }
        val fileName = "exampleapp_video_${Integer.toHexString(url.hashCode())}.mp4"
        if (enabled) {
            LaunchedEffect(url, fileName) {
                PhotoDownloadEffect(loading, context, url, fileName, path, downloaded, total, scope, null).invoke(this)
            }
        }
        return VideoDownload(path.value, downloaded.g(), total.g())
    }

    /** The share [progress] (0..1) of a page's file that has come, as a ring in the page's centre. */
    @JvmStatic
    fun downloadProgress(progress: Float, composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(progress = { progress }, modifier = Modifier.size(48.dp), color = Color.White)
        }
    }

    /** A photo page: the image at [path], zoomable. */
    @JvmStatic
    fun photoPage(path: String, cornerRadius: Float, onZoomedChange: Function1<Any?, Unit>, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Zoomable(path, cornerRadius, onZoomedChange, 0) { modifier ->
                coil.compose.AsyncImage(path, null, modifier, contentScale = ContentScale.Fit)
            }
        }

    /** A video page: the video at [path], zoomable, playing while [play] (the current page, not dragged). */
    @JvmStatic
    fun videoPage(path: String, cornerRadius: Float, play: Boolean, onZoomedChange: Function1<Any?, Unit>, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Zoomable(path, cornerRadius, onZoomedChange, 1) { modifier ->
                val uri = remember(path) { if (path.contains(":")) Uri.parse(path) else Uri.fromFile(java.io.File(path)) }
                if (play) {
                    ComposeBridge.Lowered { c, _ -> VideoPlayer(uri, 0L, 0L, null, null, true, {}, {}, modifier, c, 0, 0) }
                } else {
                    ComposeBridge.Lowered { c, _ -> app.chat.PlayIconOverlay(null, c, 0) }
                }
            }
        }

    @Composable
    private fun Zoomable(
        key: String, cornerRadius: Float, onZoomedChange: Function1<Any?, Unit>, mode: Int,
        content: @Composable (Modifier) -> Unit,
    ) {
        val scale = remember(key) { FloatState(1f) }
        val offset = remember(key) { x2.j_2.s(geometry.ColorValue(0L)) as androidx.compose.runtime.MutableState<Any?> }
        val size = remember(key) { x2.j_2.s(unit.IntSize.Zero) as androidx.compose.runtime.MutableState<Any?> }
        val handler = remember(key, onZoomedChange) { ZoomPanHandler(onZoomedChange, scale, offset, size, mode) }
        val state = rememberTransformableState { zoom, pan, rotation ->
            val packed = (java.lang.Float.floatToRawIntBits(pan.x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(pan.y).toLong() and 0xffffffffL)
            handler.invoke(zoom, geometry.ColorValue(packed), rotation)
        }
        Box(
            Modifier.fillMaxSize().clip(RoundedCornerShape(cornerRadius.dp))
                .onSizeChanged { size.value = unit.IntSize((it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL)) }
                // One finger pans only a zoomed page, so the pager still pages an unzoomed one.
                .transformable(state, canPan = { scale.getFloat() > 1f }),
            contentAlignment = Alignment.Center,
        ) {
            val packed = (offset.value as geometry.ColorValue).packedValue
            content(
                Modifier.fillMaxSize().graphicsLayer {
                    scaleX = scale.getFloat()
                    scaleY = scale.getFloat()
                    translationX = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                    translationY = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                }
            )
        }
    }
}
