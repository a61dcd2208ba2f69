/*
 * Returns the lambda for one pager page over uris. It keeps the page's image request from
 * mediaPreviewRequest, sets a layer alpha that falls off with the page's distance from the scroll
 * position, and emits a box that shows the image. VideoPlayer is added only when autoPlay is on,
 * the page equals pagerState.p() and state.k.a() is false. Otherwise PlayIconOverlay is shown when
 * autoPlay is on, and nothing is added when it is off.
 */
package app.chat

import android.content.Context
import android.net.Uri
import effects.AlphaLayerBlock
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * page indexes uris directly, so a page past the end of uris throws IndexOutOfBoundsException.
 */
fun MediaPagerPage(
    uris: List<Uri>,
    autoPlay: Boolean,
    context: Context,
    pagerState: z1.b_2,
    width: Int,
    height: Int,
    startMs: Long,
    endMs: Long,
    onPrepared: (Long) -> Unit,
    onFailure: (Long) -> Unit,
): (z1.s_2, Int, x2.s_2, Int) -> Unit =
    { _, page, composer, _ ->
        val uri = uris[page]
        val requestChanged = composer.g(uri) or composer.h(autoPlay) or composer.g(context)
        var request = composer.Q()
        val empty = x2.o_2.a
        if (requestChanged || request === empty) {
            // width and height are not part of the change check, so a new size alone does not
            // replace the request kept in the slot.
            request = mediaPreviewRequest(context, uri, width, height, autoPlay)
            composer.n0(request)
        }
        val imageRequest = request as qa.i_2
        val state: z1.x_2 = pagerState
        val currentPage = state.p()
        val scrollPosition = state.d
        val current1 = page == currentPage
        val pageOffset = ((scrollPosition.d as x2.i1_2).g() - page).toFloat()
        // Fade pages out as they move away from the centre
        val backgroundAlpha = 1.0f - abs((scrollPosition.e as x2.h1_2).g() + pageOffset).coerceIn(0.0f, 1.0f)
        val fillMaxSize = t1.d2_2.c
        val alphaChanged = composer.d(backgroundAlpha)
        var layerBlock = composer.Q()
        if (alphaChanged || layerBlock === empty) {
            // backgroundAlpha is 1 minus the absolute value of e.g() plus pageOffset, clamped to
            // 0..1; with d.g() = 2, page 3 and e.g() = 0.3, the sum is -0.7 and alpha is 0.3.
            // Pages a full step or more away get 0.
            layerBlock = AlphaLayerBlock(backgroundAlpha, 4)
            composer.n0(layerBlock)
        }
        val pageContentBg = n1.m_2.g(s3.d0_2.s(fillMaxSize, layerBlock as (Any?) -> Unit), s3.w_2.b, s3.d0_2.b)
        val boxPolicy = t1.p_2.d(l3.c_2.e, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materialized = l3.a_2.c(pageContentBg, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(boxPolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materialized, l4.i_2.d, composer)
        ga.q_2.c(imageRequest, null, fillMaxSize, j4.k_2.b, composer, 1573296)
        if (autoPlay && current1 && !state.k.a()) {
            // Three keys mark the three cases (video, overlay, neither), and each is followed by
            // its own composer.q(false) before the final composer.q(true).
            composer.c0(-664444950)
            // onPrepared and onFailure go straight to VideoPlayer along with startMs and endMs.
            VideoPlayer(uri, startMs, endMs, null, null, true, onPrepared, onFailure, fillMaxSize, composer, 100859904, 24)
            composer.q(false)
        } else {
            if (autoPlay) {
                composer.c0(-664019692)
                PlayIconOverlay(null, composer, 0)
            } else {
                composer.c0(-1170160753)
            }
            composer.q(false)
        }
        composer.q(true)
    }

/** A preview page's image request for [uri] at [width] x [height] (a video's first frame when [autoPlay]). */
internal fun mediaPreviewRequest(context: Context, uri: Uri, width: Int, height: Int, autoPlay: Boolean): qa.i_2 {
    val builder = qa.h_2(context)
    builder.c = uri
    builder.k(width, height)
    builder.h = ra.d_2.INEXACT
    builder.d(0)
    // The string passed to builder.g embeds the uri, so requests for different uris differ in that
    // value.
    builder.g("media-preview:$uri")
    builder.r = qa.b_2.ENABLED
    builder.s = qa.b_2.ENABLED
    builder.p = true
    // Only when autoPlay is on does builder.j get ha.g0(); otherwise that field is left as the
    // builder set it.
    if (autoPlay) {
        builder.j = ha.g0()
    }
    return builder.b()
}
