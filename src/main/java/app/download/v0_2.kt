/*
 * Renders one page of a horizontal media pager. The clamped page index picks an item, and its
 * localUrl is normalised into a source. Without a source, remoteUrl and type choose a video
 * download, a photo download run by PhotoDownloadEffect, or an empty FullscreenMediaLoadState.
 * That load state feeds PageLoadEffect and then picks the body: download progress while no source
 * exists, otherwise a photo or video page. On every path, each composer.c0 and composer.a0 call is
 * matched by a composer.q(false).
 */
package app.download

import app.ui.PageLoadEffect
import android.content.Context
import android.net.Uri
import m4.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import app.story.PhotoDownloadEffect
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function4
import kotlinx.coroutines.CoroutineScope
import t1.d2_2
import app.chat.StateUpdater

class HorizontalPhotoPageContent(
    val photos: List<FullscreenMediaItem>,

    val initialPage: Int,
    val pageState: x2.c1_2<*>, val imageHeight: Float,
    val selectedState: x2.c1_2<*>, val pagerState: z1.b_2, val mediaState: x2.c1_2<*>,

    ) : Function4<z1.s_2, Int, x2.s_2, Int, Unit> {

    override fun invoke(pager: z1.s_2, page: Int, composer: x2.s_2, flags: Int) {

        // With five photos, page 7 uses index 4 and page -1 uses index 0. An empty list gives the
        // empty range 0..-1, and coerceIn then throws IllegalArgumentException.
        val photo = photos[page.coerceIn(photos.indices)]
        composer.c0(-326239262)

        val rawImageSource = photo.localUrl

        val mediaType = photo.type

        val primary = photo.id

        val pathChanged = composer.g(rawImageSource)
        var cachedSource = composer.Q()
        val empty = x2.o_2.a
        // The source is normalised again only when composer.g reports a change in localUrl, or
        // when composer.Q() returns the marker x2.o_2.a. Otherwise the value from Q() is reused.
        if (pathChanged || cachedSource === empty) {
            // A plain file path becomes a file URI; sources that already carry a scheme stay as they are
            val imageSource = photo.localUrl
                ?.trim()
                ?.let { source ->
                    when {
                        // A blank or whitespace-only localUrl counts as missing, so the item falls
                        // through to the remoteUrl branches.
                        source.isEmpty() -> null
                        source.startsWith("content:") -> source
                        source.startsWith("file:") -> source
                        source.startsWith("http:") -> source
                        source.startsWith("https:") -> source
                        else -> {
                            val file = File(source)

                            if (file.isFile && file.length() > 0L) {
                                Uri.fromFile(file).toString()
                            } else {
                                null
                            }
                        }
                    }
                }
            cachedSource = imageSource
            composer.n0(cachedSource)
        }
        val resolvedSource = cachedSource as String?

        val loadState: FullscreenMediaLoadState
        // A usable local source always wins: remoteUrl and type are not consulted, so an item with
        // a local file never reaches a download branch.
        if (resolvedSource != null) {
            loadState = FullscreenMediaLoadState(resolvedSource)
            composer.q(false)
        } else {
            val videoThumbnailUrl = photo.remoteUrl?.takeIf { it.isNotBlank() }

            // Only DownloadKind.VIDEO items with a non-blank remoteUrl use
            // MediaPages.rememberVideoDownload. Loading stays true while the returned path is
            // null.
            if (videoThumbnailUrl != null && mediaType == DownloadKind.VIDEO) {
                composer.c0(517604832)
                val download = MediaPages.rememberVideoDownload(videoThumbnailUrl, true, composer, 48)
                val downloadedPath = download.path
                loadState = FullscreenMediaLoadState(
                    loading = downloadedPath == null,
                    source = downloadedPath,
                    downloadedBytes = download.downloadedBytes,
                    totalBytes = download.totalBytes
                )
                composer.q(false)
                composer.q(false)
            } else if (videoThumbnailUrl != null) {
                composer.c0(371684608)
                composer.q(false)
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                var scopeValue = composer.Q()
                if (scopeValue === empty) {
                    // The coroutine scope is created only while Q() still returns the marker. No
                    // item key is checked, so the scope is kept when the item changes.
                    scopeValue = x2.m0.j(EmptyCoroutineContext, composer)
                    composer.n0(scopeValue)
                }
                val scope = scopeValue as CoroutineScope

                // The download states are recreated whenever the item key or the URL changes
                val pathKeyChanged = composer.g(primary) or composer.g(videoThumbnailUrl)
                var pathValue = composer.Q()
                if (pathKeyChanged || pathValue === empty) {
                    pathValue = x2.j_2.s(null)
                    composer.n0(pathValue)
                }
                val pathState = pathValue as x2.c1_2<String?>

                val downloadedKeyChanged = composer.g(primary) or composer.g(videoThumbnailUrl)
                var downloadedValue = composer.Q()
                if (downloadedKeyChanged || downloadedValue === empty) {
                    downloadedValue = x2.j1_2(0L)
                    composer.n0(downloadedValue)
                }
                val downloadedState = downloadedValue as x2.j1_2

                val totalKeyChanged = composer.g(primary) or composer.g(videoThumbnailUrl)
                var totalValue = composer.Q()
                if (totalKeyChanged || totalValue === empty) {
                    totalValue = x2.j1_2(0L)
                    composer.n0(totalValue)
                }
                val totalState = totalValue as x2.j1_2

                val loadingKeyChanged = composer.g(primary) or composer.g(videoThumbnailUrl)
                var loadingValue = composer.Q()
                if (loadingKeyChanged || loadingValue === empty) {
                    loadingValue = x2.j_2.s(true)
                    composer.n0(loadingValue)
                }
                val loadingState = loadingValue as x2.c1_2<Boolean>

                // A blank file name falls back to the URL hash in hex. For example, a hash of -1
                // gives exampleapp_photo_ffffffff.jpg, and URLs with equal hash codes share a
                // name.
                val fileName = photo.fileName.ifBlank {
                    "exampleapp_photo_${Integer.toHexString(videoThumbnailUrl.hashCode())}.jpg"
                }

                val downloadChanged = composer.g(loadingState) or composer.i(context) or
                    composer.g(videoThumbnailUrl) or composer.g(fileName) or composer.g(pathState) or
                    composer.g(downloadedState) or composer.g(totalState) or composer.i(scope)
                var downloadEffect = composer.Q()
                if (downloadChanged || downloadEffect === empty) {
                    downloadEffect = PhotoDownloadEffect(
                        loadingState,
                        context,
                        videoThumbnailUrl,
                        fileName,
                        pathState,
                        downloadedState,
                        totalState,
                        scope,
                        null
                    )
                    composer.n0(downloadEffect)
                }
                x2.m0.e(primary, videoThumbnailUrl, fileName, downloadEffect as Function2<Any?, Any?, Any?>, composer)

                val path = pathState.value
                val downloaded = downloadedState.g()
                val total = totalState.g()
                val isLoading = loadingState.value
                loadState = FullscreenMediaLoadState(loading = isLoading, source = path, downloadedBytes = downloaded, totalBytes = total)
                composer.q(false)
            } else {
                loadState = FullscreenMediaLoadState()
                composer.q(false)
            }
        }

        val initial = initialPage
        // Precedence groups this as (A && composer.e(page)) || B, followed by or
        // composer.e(initial), which always runs. With flags 0x20 the xor gives 0x10, so A fails,
        // but B holds because flags and 0x30 equals 32. With flags 0x30 both tests fail, leaving
        // only the initial check. With flags 0x40 the xor gives 0x70, so composer.e(page) decides.
        val keysChanged = (((flags and 0x70) xor 0x30) > 32 && composer.e(page) || (flags and 0x30) == 32) or
            composer.e(initial)
        val effectChanged = keysChanged or composer.g(pageState) or composer.g(loadState)
        var pageEffect = composer.Q()
        if (effectChanged || pageEffect === empty) {
            // PageLoadEffect receives page, initialPage, the current loadState and pageState. A
            // new instance replaces the stored one whenever any of them is reported changed.
            val effect = PageLoadEffect(page, initial, loadState, pageState, null)
            composer.n0(effect)
            pageEffect = effect
        }
        x2.m0.e(page, initial, loadState, pageEffect as Function2<Any?, Any?, Any?>, composer)

        val fillModifier = d2_2.c
        val measurePolicy = t1.p_2.d(l3.c_2.a, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val modifier = l3.a_2.c(fillModifier, composer)
        val nodeFactory = l4.i_2.b
        // Everything emitted below falls between this g0 call and the q(true) that ends invoke.
        // composer.S selects between handing nodeFactory to l and calling q0, and the five x2.j_2
        // calls then run in this fixed order.
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(modifier, l4.i_2.d, composer)

        val loadedPath = loadState.source
        if (loadedPath == null) {
            composer.c0(-339144177)
            // Progress is downloaded bytes over total, clamped to 0..1. For example, 512 of 2048
            // bytes gives 0.25. A total of 0 gives 0 without dividing, and a downloaded count
            // above total gives 1.
            val total = loadState.totalBytes
            MediaPages.downloadProgress(
                if (total > 0L) (loadState.downloadedBytes.toFloat() / total).coerceIn(0.0f, 1.0f) else 0.0f,
                composer,
                6
            )
            composer.q(false)
        } else {
            composer.c0(-339002042)
            // The movable group's key is the item id joined with the loaded path (the runtime's joinKey,
            // which reuses the key already in the slot table when it matches).
            composer.a0(1928728004, composer.joinKey(primary, loadedPath))
            val ordinal = mediaType.ordinal
            val height = imageHeight
            val selected = selectedState
            // The branch follows the DownloadKind ordinal: 0 shows a photo page, 1 a video page, and
            // any other value throws NoWhenBranchMatchedException. Reordering or extending the
            // enum changes which page is shown.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    composer.c0(1928729803)
                    composer.q(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.c0(1928745455)
                // shouldPlayVideo is true only on the page equal to pagerState.p() while
                // mediaState holds false. The cast throws ClassCastException if mediaState holds
                // anything other than a Boolean.
                val shouldPlayVideo = page == pagerState.p() && !(mediaState.value as Boolean)
                val selectedChanged = composer.g(selected)
                var onVideoChange = composer.Q()
                if (selectedChanged || onVideoChange === empty) {
                    // The StateUpdater is rebuilt only when selectedState changes. The video
                    // branch passes 7 and the photo branch passes 6 with the same state.
                    onVideoChange = StateUpdater(selected, 7)
                    composer.n0(onVideoChange)
                }
                MediaPages.videoPage(
                    loadedPath,
                    height,
                    shouldPlayVideo,
                    onVideoChange as Function1<Any?, Unit>,
                    composer,
                    0
                )
                composer.q(false)
            } else {
                composer.c0(1928733209)
                val selectedChanged = composer.g(selected)
                var onPhotoChange = composer.Q()
                if (selectedChanged || onPhotoChange === empty) {
                    onPhotoChange = StateUpdater(selected, 6)
                    composer.n0(onPhotoChange)
                }
                MediaPages.photoPage(loadedPath, height, onPhotoChange as Function1<Any?, Unit>, composer, 0)
                composer.q(false)
            }
            composer.q(false)
            composer.q(false)
        }
        composer.q(true)
    }


}
