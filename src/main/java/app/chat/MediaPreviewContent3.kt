/*
 * Renders one media preview inside a box scope. It builds an image request sized to the box, then
 * opens a root container that carries pointer handling. Inside that container it draws either a
 * frame that moves from the thumbnail bounds to a fitted full-size rectangle, or a frame that
 * fills the box. After the root container come an optional pager, crop editor and doodle editor. A
 * hint, a top bar and a bottom send panel then appear or disappear according to conditions read
 * from the shared state holders. All behaviour lives in invoke and depends on the constructor
 * values, which are passed by reference into remembered callbacks and child content, so the
 * preview and its children share the same holders.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import annotate.AnnotationResultHandler
import edits.UriCallback
import effects.AlphaLayerBlock
import effects.ResetAction
import gestures.EditResultHandler
import gestures.FloatLayerBlock
import gestures.ResultCallback
import gestures.StateAction
import sizing.SizeCallback
import transitions.SlideOffset

import kotlinx.coroutines.CoroutineScope

/**
 * Bundles every value the preview needs. It is itself a function of box scope, composer and change
 * bits, so an instance can be handed over wherever box content is expected. The nullable values
 * gate output. A null thumbnailBounds selects the plain full-size frame. A null onMediaClick drops
 * the crop editor. A null cachedThumbnail allows an extra full-size image layer in grid mode. A
 * null initialUri falls back to mediaUri wherever a uri is required.
 */
class MediaPreviewContent3(
    @JvmField val topInset: Float,
    @JvmField val context: Context,
    @JvmField val mediaUri: Uri,
    @JvmField val initialUri: Uri?,
    @JvmField val backdropState: hh.s_2,
    @JvmField val density: i5.c_2,
    @JvmField val title: String,
    @JvmField val onBack: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onShare: () -> Unit,
    @JvmField val onMediaClick: ((Uri?) -> Unit)?,
    @JvmField val onPageSelected: (Int) -> Unit,
    @JvmField val onSelectionChange: (List<Uri>) -> Unit,
    @JvmField val onLoaded: Function1<*, *>,
    @JvmField val contentSlot: Function3<*, *, *, *>,
    @JvmField val scope: CoroutineScope,
    @JvmField val transitionProgress: l1.c_2,
    @JvmField val scaleState: l1.c_2,
    @JvmField val overlayAlpha: l1.c_2,
    @JvmField val keyboardController: m4.t2_2,
    @JvmField val overlayHandle: q3.l,
    @JvmField val thumbnailBounds: r3.c_2?,
    @JvmField val cachedThumbnail: AttachmentTransitionPoster?,
    @JvmField val selectedItems: x2.c1_2<*>,
    @JvmField val mediaList: x2.c1_2<*>,
    @JvmField val contentColor: x2.c1_2<*>,
    @JvmField val iconColor: x2.c1_2<*>,
    @JvmField val zoomState: x2.c1_2<*>,
    @JvmField val isLoading: x2.c1_2<Boolean>,
    @JvmField val canGoBack: x2.c1_2<Boolean>,
    @JvmField val canGoForward: x2.c1_2<Boolean>,
    @JvmField val isControlsVisible: x2.c1_2<*>,
    @JvmField val viewportSize: x2.c1_2<*>,
    @JvmField val focusManager: x2.c1_2<*>,
    @JvmField val thumbnailOffset: x2.c1_2<*>,
    @JvmField val dismissState: x2.c1_2<Boolean>,
    @JvmField val editedUri: x2.c1_2<*>,
    @JvmField val editorResultState: x2.c1_2<*>,
    @JvmField val editorMetaState: x2.c1_2<*>,
    @JvmField val annotatedUri: x2.c1_2<*>,
    @JvmField val annotateResultState: x2.c1_2<*>,
    @JvmField val annotateMetaState: x2.c1_2<*>,
    @JvmField val chromeVisible: x2.c1_2<*>,
    @JvmField val menuAnchor: x2.c1_2<*>,
    @JvmField val shareState: x2.c1_2<*>,
    @JvmField val infoState: x2.c1_2<*>,
    @JvmField val bottomBarState: x2.c1_2<*>,
    @JvmField val captionExpanded: x2.c1_2<*>,
    @JvmField val captionState: x2.c1_2<*>,
    @JvmField val pageIndex: x2.h1_2,
    @JvmField val containerColor: x2.h1_2,
    @JvmField val currentIndex: x2.i1_2,
    @JvmField val offsetState: x2.j1_2,
    @JvmField val panState: x2.j1_2,
    @JvmField val boundsState: x2.j1_2,
    @JvmField val transformState: x2.j1_2,
    @JvmField val isGridMode: Boolean,
    @JvmField val isSelectable: Boolean,
    @JvmField val isPagerEnabled: Boolean,
    @JvmField val isPagerScrollEnabled: Boolean,
    @JvmField val showOverlay: Boolean,
    @JvmField val isSinglePage: Boolean,
    @JvmField val isCropped: Boolean,
    @JvmField val showShareAction: Boolean,
    @JvmField val isFullscreen: Boolean,
    @JvmField val showCaption: Boolean
) : (t1.w_2, x2.s_2, Int) -> Unit {

    // Draws the preview for one box scope. Every object built here follows one pattern: read a
    // value with Q, then compare it with the sentinel and with the inputs checked beside it. Only
    // on a mismatch is a new object built and stored with n0. Keep each check in step with what
    // the object captures, or an old object keeps using old holders.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: t1.w_2, composer: x2.s_2, changed: Int) {
        var dirty = changed
        // Bits 2 and 4 (mask 6) describe boxScope. When the caller set neither,
        // composer.g(boxScope) decides: 4 when it reports a change, 2 otherwise. With changed
        // equal to 0 and no change reported, dirty becomes 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.g(boxScope)) 4 else 2)
        }
        // The second argument is false only when dirty masked with 0x13 is exactly 18, meaning
        // bits 2 and 16 are set and bit 1 is clear. Dirty 18 therefore gives false, while dirty 4
        // masks to 0 and gives true. The result chooses between the drawing branch and
        // composer.W().
        if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
            // Box width and height as read from the scope. They key the image request and later
            // drive the frame fitting and neighbour prefetch.
            val maxWidth = boxScope.d()
            val maxHeight = boxScope.c()
            val uri = mediaUri
            // The request is rebuilt when any of these changes: the uri, either box dimension, the
            // context or the density object. A new box size therefore builds a fresh request
            // rather than reusing one sized for the old box.
            val requestChanged = composer.g(uri) or composer.d(maxWidth) or composer.d(maxHeight) or
                composer.g(context) or composer.g(density)
            var request = composer.Q()
            val gridMode = isGridMode
            // Sentinel compared by identity with each value read back from the composer. A match
            // is treated like a changed input and forces the object to be built.
            val empty = x2.o_2.a
            // Image request sized to the current constraints, remembered per uri and size.
            if (requestChanged || request === empty) {
                val builder = qa.h_2(context)
                builder.c = uri
                // Each dimension goes through density.t0 and is floored at 1, so a zero-sized box
                // still yields a positive size; a 0 by 0 box asks for 1 by 1.
                builder.k(density.t0(boxScope.d()).coerceAtLeast(1), density.t0(boxScope.c()).coerceAtLeast(1))
                builder.h = ra.d_2.INEXACT
                builder.d(0)
                // The string passed to g is built from the uri alone, so it stays the same when
                // only the box size changes.
                builder.g("media-preview:$uri")
                builder.r = qa.b_2.ENABLED
                builder.s = qa.b_2.ENABLED
                builder.p = true
                // Only grid mode sets field j, from ha.g0(). Other modes leave the builder's own
                // value untouched.
                if (gridMode) {
                    builder.j = ha.g0()
                }
                request = builder.b()
                // Stored with n0 so later calls reuse the same request until one of the checked
                // inputs differs.
                composer.n0(request)
            }
            val imageRequest = request as qa.i_2
            val modifierRoot = l3.o_2.a
            val thumbnail = cachedThumbnail
            val crop = j4.k_2.a
            // This extra full-size image layer is drawn first, and only in grid mode without a
            // cached thumbnail. Its modifier passes 1 to t1.d2_2.m. PreviewBlocks(20) is built
            // once, because no input is checked beside it.
            if (gridMode && thumbnail == null) {
                composer.c0(227861585)
                val fillModifier = t1.d2_2.m(modifierRoot, 1)
                var blurBlock = composer.Q()
                if (blurBlock === empty) {
                    blurBlock = PreviewBlocks(20)
                    composer.n0(blurBlock)
                }
                ga.q_2.c(imageRequest, null, s3.d0_2.s(fillModifier, blurBlock as Function1<*, *>), crop, composer, 1573296)
            } else {
                // The empty branch still calls c0 with its own number, so the single q(false) that
                // follows pairs with one c0 call on both paths.
                composer.c0(-302033691)
            }
            composer.q(false)
            val width = boxScope.d()
            val height = boxScope.c()
            val fillMax = t1.d2_2.c
            val pageIndexChanged = composer.g(pageIndex)
            var layerBlock = composer.Q()
            // The layer block depends only on pageIndex, so a new pageIndex holder rebuilds it.
            if (pageIndexChanged || layerBlock === empty) {
                layerBlock = FloatLayerBlock(pageIndex, 3)
                composer.n0(layerBlock)
            }
            val layerModifier = s3.d0_2.s(fillMax, layerBlock as Function1<*, *>)
            // Four keys go along with the gesture handler: the selectable flag, the current index,
            // the list size and the high 32 bits of the packed viewport value. Moving to another
            // page or receiving a longer list changes these keys even when the handler object
            // itself is reused.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = isSelectable
            keys[1] = currentIndex.g()
            keys[2] = (mediaList.value as List<*>).size
            keys[3] = ((viewportSize.value as i5.l).a shr 32).toInt()
            // The handler is rebuilt when any of these eleven checked inputs changes. Scope and
            // context are checked with i, the selectable flag with h, and the rest with g.
            val handlerChanged = composer.h(isSelectable) or composer.g(selectedItems) or composer.g(density) or
                composer.g(currentIndex) or composer.g(pageIndex) or composer.g(mediaList) or composer.i(scope) or
                composer.g(contentColor) or composer.i(context) or composer.g(containerColor) or composer.g(iconColor)
            var gestureHandler = composer.Q()
            if (handlerChanged || gestureHandler === empty) {
                gestureHandler = PreviewGestureHandler(
                    isSelectable, density, scope, selectedItems, viewportSize, currentIndex, pageIndex,
                    mediaList, context, contentColor, containerColor, iconColor
                )
                composer.n0(gestureHandler)
            }
            val pointerModifier = f4.n0_2.d(layerModifier, keys, gestureHandler as PointerInputEventHandler)
            // backdropState is applied last, on top of the layer and pointer modifiers, and the
            // result becomes the root container's modifier.
            val rootModifier = hh.b_2.a(pointerModifier, backdropState)
            val topStart = l3.c_2.a
            // The root container aligns content to top start, with false as the second argument.
            val rootPolicy = t1.p_2.d(topStart, false)
            val rootHash = composer.T.hashCode()
            val rootLocals = composer.m()
            val rootMaterialized = l3.a_2.c(rootModifier, composer)
            val nodeConstructor = l4.i_2.b
            // Node emission runs in a fixed order. g0 opens the node. S then picks
            // composer.l(nodeConstructor) when true and q0() otherwise. The measure policy,
            // locals, hash and materialized modifier are then set in that order. The root stays
            // open until a later q(true), so the prefetch and frame output are emitted inside it.
            composer.g0()
            if (composer.S) {
                composer.l(nodeConstructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(rootPolicy, setMeasurePolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(rootLocals, setLocals, composer)
            val setHash = l4.i_2.g
            x2.j_2.m(composer, rootHash, setHash)
            val setModifierUpdate = l4.i_2.h
            x2.j_2.x(setModifierUpdate, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(rootMaterialized, setModifier, composer)
            val pagerEnabled = isPagerEnabled
            // Preload the neighbouring pages.
            if (isCropped && !pagerEnabled) {
                composer.c0(-1854845007)
                // The viewport width comes from the high 32 bits of the packed value and is
                // floored at 1, so a zero value is never passed on. The pixel sizes are floored at
                // 1 in the same way.
                val viewportWidth = ((viewportSize.value as i5.l).a shr 32).toInt().toFloat().coerceAtLeast(1.0f)
                val widthPx = density.t0(width).coerceAtLeast(1)
                val heightPx = density.t0(height).coerceAtLeast(1)
                // getOrNull returns null for index -1 or any index past the end, so the first page
                // has no previous neighbour and the last page has no next one. With index 0 in a
                // three-item list, only index 1 is prefetched.
                val previous = (mediaList.value as List<*>).getOrNull(currentIndex.g() - 1) as Uri?
                if (previous == null) {
                    composer.c0(-1854362307)
                    composer.q(false)
                } else {
                    composer.c0(-1854362306)
                    // Direction -1 marks the previous page and 1 the next. Both calls share the
                    // same viewport width and pixel size.
                    MediaPreviewComponents.PrefetchAdjacentPage(previous, gridMode, -1, viewportWidth, widthPx, heightPx, composer, 384)
                    composer.q(false)
                }
                val next = (mediaList.value as List<*>).getOrNull(currentIndex.g() + 1) as Uri?
                if (next == null) {
                    composer.c0(-1853800122)
                    composer.q(false)
                } else {
                    composer.c0(-1853800121)
                    MediaPreviewComponents.PrefetchAdjacentPage(next, gridMode, 1, viewportWidth, widthPx, heightPx, composer, 384)
                    composer.q(false)
                }
            } else {
                composer.c0(1908087083)
            }
            composer.q(false)
            // With thumbnail bounds present, the frame is placed at an animated rectangle. Without
            // them, the else branch fills the box and computes no geometry.
            val bounds = thumbnailBounds
            if (bounds != null) {
                composer.c0(-1852926138)
                // Box size from density.h0 as floats, floored at 1, so the aspect comparison below
                // never divides by zero.
                val widthPxF = density.h0(width).coerceAtLeast(1.0f)
                val heightPxF = density.h0(height).coerceAtLeast(1.0f)
                // Aspect ratio is the float stored in focusManager when present, otherwise
                // containerColor.g(). It is floored at 0.01 so dividing by it stays finite.
                val storedRatio = focusManager.value as Float?
                val aspect = (storedRatio ?: containerColor.g()).coerceAtLeast(0.01f)
                val fittedHeight: Float
                val fittedWidth: Float
                // The content is fitted inside the box. When its aspect is at least the box aspect
                // it fills the width, otherwise it fills the height. For a 1080 by 1920 box,
                // aspect 1.5 is at least 0.5625 and fits to 1080 by 720, while aspect 0.5 fits to
                // 960 by 1920.
                if (aspect >= widthPxF / heightPxF.coerceAtLeast(1.0f)) {
                    fittedHeight = widthPxF / aspect
                    fittedWidth = widthPxF
                } else {
                    fittedWidth = aspect * heightPxF
                    fittedHeight = heightPxF
                }
                // thumbnailOffset packs two floats in one long, decoded with Float.fromBits: the
                // high 32 bits hold the horizontal value and the low 32 bits the vertical one.
                // Left and right subtract the high half, top and bottom the low half, which shifts
                // every thumbnail edge by that offset.
                val left = bounds.a - Float.fromBits(((thumbnailOffset.value as r3.b_2).a shr 32).toInt())
                val top = bounds.b - Float.fromBits(((thumbnailOffset.value as r3.b_2).a and 0xffffffffL).toInt())
                val right = bounds.c - Float.fromBits(((thumbnailOffset.value as r3.b_2).a shr 32).toInt())
                val bottom = bounds.d - Float.fromBits(((thumbnailOffset.value as r3.b_2).a and 0xffffffffL).toInt())
                // progress is read through Number, so any numeric value held by transitionProgress
                // is accepted.
                val progress = (transitionProgress.d() as Number).toFloat()
                // Interpolates from the thumbnail bounds to the fitted full-size bounds.
                val animLeft = g7.p1_2.a((widthPxF - fittedWidth) / 2.0f, left, progress, left)
                // The targets centre the fitted rectangle in the box. With a 1080 by 1920 box and
                // a 1080 by 720 fit, top aims at 600 and bottom at 1320, while left and right aim
                // at 0 and 1080.
                val animTop = g7.p1_2.a((heightPxF - fittedHeight) / 2.0f, top, progress, top)
                val animRight = g7.p1_2.a((widthPxF + fittedWidth) / 2.0f, right, progress, right)
                val animBottom = g7.p1_2.a((heightPxF + fittedHeight) / 2.0f, bottom, progress, bottom)
                val animatedBounds = r3.c_2(animLeft, animTop, animRight, animBottom)
                // The bounds block is keyed on the animated rectangle, so it is rebuilt whenever
                // progress moves any edge.
                val boundsChanged = composer.g(animatedBounds)
                var boundsBlock = composer.Q()
                if (boundsChanged || boundsBlock === empty) {
                    boundsBlock = BoundsOffsetBlock(animatedBounds, 0)
                    composer.n0(boundsBlock)
                }
                // Width and height come from the animated edges, each span floored at 1 before
                // density.Z. The value given to c2.g_2.a shrinks from 4 at progress 0 to 0 at
                // progress 1, for example 2 at progress 0.5.
                val transitionModifier = p3.g_2.c(
                    t1.d2_2.k(
                        t1.d_2.s(modifierRoot, boundsBlock as Function1<*, *>),
                        density.Z(Math.max(1.0f, animRight - animLeft)),
                        density.Z(Math.max(1.0f, animBottom - animTop))
                    ),
                    c2.g_2.a((1.0f - progress) * 4.0f)
                )
                // The dismiss block depends on scaleState, zoomState and isControlsVisible. It
                // ends with 0 here and 1 in the plain branch, which is the only difference between
                // the two builds.
                val dismissChanged = composer.g(zoomState) or composer.g(isControlsVisible) or composer.i(scaleState)
                var dismissBlock = composer.Q()
                if (dismissChanged || dismissBlock === empty) {
                    dismissBlock = DismissLayerBlock(scaleState, zoomState, isControlsVisible, 0)
                    composer.n0(dismissBlock)
                }
                val frameModifier = s3.d0_2.s(transitionModifier, dismissBlock as Function1<*, *>)
                val framePolicy = t1.p_2.d(topStart, false)
                val frameHash = composer.T.hashCode()
                val frameLocals = composer.m()
                val frameMaterialized = l3.a_2.c(frameModifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                x2.j_2.B(framePolicy, setMeasurePolicy, composer)
                x2.j_2.B(frameLocals, setLocals, composer)
                kotlin.collections.c_2.v(frameHash, composer, setHash, composer, setModifierUpdate)
                x2.j_2.B(frameMaterialized, setModifier, composer)
                // Only grid mode without the pager plays through VideoPlayer here. Otherwise a
                // single image from the shared request fills the frame.
                if (gridMode && !pagerEnabled) {
                    composer.c0(965245812)
                    val transformValue = transformState.g()
                    val panValue = panState.g()
                    val previewBitmap: Bitmap?
                    if (thumbnail != null) {
                        // The cached bitmap is handed over only when this page's uri equals
                        // initialUri, so every other page starts with no preview bitmap.
                        previewBitmap = if (uri == initialUri) thumbnail.bitmap else null
                    } else {
                        previewBitmap = null
                    }
                    // In this branch the full image waits until progress reaches at least 0.999
                    // and the processing state of dismissState is not set. The plain branch checks
                    // only the processing state.
                    val showFullImage = !ChatUtils2.readProcessingState(dismissState) &&
                        (transitionProgress.d() as Number).toFloat() >= 0.999f
                    val offsetChanged = composer.g(offsetState) or composer.g(panState)
                    var onOffset = composer.Q()
                    if (offsetChanged || onOffset === empty) {
                        // The trailing numbers differ per call site: OffsetCallback uses 1, 2 and
                        // 0 for this frame, the plain frame and the pager, while SizeCallback uses
                        // 4, 5 and 3. Each site builds and keeps its own instance.
                        onOffset = OffsetCallback(offsetState, panState, 1)
                        composer.n0(onOffset)
                    }
                    val onOffsetChange = onOffset as Function1<*, *>
                    val sizeChanged = composer.g(boundsState)
                    var onSize = composer.Q()
                    if (sizeChanged || onSize === empty) {
                        onSize = SizeCallback(boundsState, 4)
                        composer.n0(onSize)
                    }
                    // This call passes crop with flags 100687872 and 0. The plain branch passes
                    // null for crop, with flags 100663296 and 16.
                    VideoPlayer(
                        uri, transformValue, panValue, previewBitmap, crop, showFullImage, onOffsetChange as (Long) -> Unit,
                        onSize as (Long) -> Unit, fillMax, composer, 100687872, 0
                    )
                    // The thumbnail fade starts once progress passes 0.68 and finishes at 1.
                    // Progress 0.84 gives fade 0.5, and any progress at or below 0.68 gives fade
                    // 0.
                    val fade = ((progress - 0.68f) / 0.32f).coerceIn(0.0f, 1.0f)
                    val thumbAlpha = 1.0f - l1.x_2.a.c(fade)
                    // Keep the thumbnail on top while the full image fades in.
                    if (thumbAlpha > 0.001f) {
                        composer.c0(967639818)
                        // Once thumbAlpha falls to 0.001 or below, the layer is skipped entirely
                        // rather than drawn nearly transparent. The alpha block is rebuilt
                        // whenever that float changes.
                        val alphaChanged = composer.d(thumbAlpha)
                        var alphaBlock = composer.Q()
                        if (alphaChanged || alphaBlock === empty) {
                            alphaBlock = AlphaLayerBlock(thumbAlpha, 3)
                            composer.n0(alphaBlock)
                        }
                        val thumbModifier = s3.d0_2.s(fillMax, alphaBlock as Function1<*, *>)
                        val thumbBitmap: Bitmap? = if (thumbnail != null) thumbnail.bitmap else null
                        // A recycled bitmap cannot be drawn. In that case, and when there is no
                        // thumbnail, the shared image request is drawn under the same alpha
                        // modifier instead.
                        if (thumbBitmap != null && !thumbBitmap.isRecycled) {
                            composer.c0(968144529)
                            n1.m_2.d(s3.f_2(thumbBitmap), null, thumbModifier, crop, composer, 24624, 232)
                            composer.q(false)
                        } else {
                            composer.c0(968548955)
                            ga.q_2.c(imageRequest, null, thumbModifier, crop, composer, 1572912)
                            composer.q(false)
                        }
                    } else {
                        composer.c0(426679619)
                    }
                    // Two closings follow: the first ends the alpha branch opened before the
                    // bitmap check, and the second ends the grid branch.
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.c0(968997835)
                    ga.q_2.c(imageRequest, null, fillMax, crop, composer, 1573296)
                    composer.q(false)
                }
                // q(true) closes the frame container opened with g0. The following q(false) closes
                // the bounds branch.
                composer.q(true)
                composer.q(false)
            } else {
                composer.c0(-1844088193)
                // Without thumbnail bounds, the frame fills the box and DismissLayerBlock receives
                // 1. It is otherwise rebuilt under the same three checks as in the bounds branch.
                val dismissChanged = composer.g(zoomState) or composer.g(isControlsVisible) or composer.i(scaleState)
                var dismissBlock = composer.Q()
                if (dismissChanged || dismissBlock === empty) {
                    dismissBlock = DismissLayerBlock(scaleState, zoomState, isControlsVisible, 1)
                    composer.n0(dismissBlock)
                }
                val frameModifier = s3.d0_2.s(fillMax, dismissBlock as Function1<*, *>)
                val framePolicy = t1.p_2.d(topStart, false)
                val frameHash = composer.T.hashCode()
                val frameLocals = composer.m()
                val frameMaterialized = l3.a_2.c(frameModifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                x2.j_2.B(framePolicy, setMeasurePolicy, composer)
                x2.j_2.B(frameLocals, setLocals, composer)
                kotlin.collections.c_2.v(frameHash, composer, setHash, composer, setModifierUpdate)
                x2.j_2.B(frameMaterialized, setModifier, composer)
                if (gridMode && !pagerEnabled) {
                    composer.c0(-864636135)
                    val transformValue = transformState.g()
                    val panValue = panState.g()
                    val previewBitmap: Bitmap?
                    if (thumbnail != null) {
                        previewBitmap = if (uri == initialUri) thumbnail.bitmap else null
                    } else {
                        previewBitmap = null
                    }
                    // Here the full image depends only on the processing state of dismissState,
                    // since there is no transition progress to wait for.
                    val showFullImage = !ChatUtils2.readProcessingState(dismissState)
                    val offsetChanged = composer.g(offsetState) or composer.g(panState)
                    var onOffset = composer.Q()
                    if (offsetChanged || onOffset === empty) {
                        onOffset = OffsetCallback(offsetState, panState, 2)
                        composer.n0(onOffset)
                    }
                    val onOffsetChange = onOffset as Function1<*, *>
                    val sizeChanged = composer.g(boundsState)
                    var onSize = composer.Q()
                    if (sizeChanged || onSize === empty) {
                        onSize = SizeCallback(boundsState, 5)
                        composer.n0(onSize)
                    }
                    VideoPlayer(
                        uri, transformValue, panValue, previewBitmap, null, showFullImage, onOffsetChange as (Long) -> Unit,
                        onSize as (Long) -> Unit, fillMax, composer, 100663296, 16
                    )
                    composer.q(false)
                } else {
                    composer.c0(-862878311)
                    // This call uses j4.k_2.b, while every other image call in this method uses
                    // j4.k_2.a.
                    ga.q_2.c(imageRequest, null, fillMax, j4.k_2.b, composer, 1573296)
                    composer.q(false)
                }
                composer.q(true)
                composer.q(false)
            }
            // Closes the root container. The pager, editors, hint and bars that follow are emitted
            // after it is closed.
            composer.q(true)
            // The pager receives the whole mediaList and the current index. Its page-change
            // handler is rebuilt when the index, page or colour holders, the scope or the context
            // change.
            if (pagerEnabled) {
                composer.c0(243787463)
                val items = mediaList.value as List<*>
                val index = currentIndex.g()
                val transformValue = transformState.g()
                val panValue = panState.g()
                val pageChanged = composer.g(currentIndex) or composer.g(contentColor) or composer.g(pageIndex) or
                    composer.i(scope) or composer.i(context) or composer.g(containerColor) or composer.g(iconColor)
                var onPageChange = composer.Q()
                if (pageChanged || onPageChange === empty) {
                    onPageChange = PageChangeHandler(scope, currentIndex, contentColor, pageIndex, context, containerColor, iconColor, 2)
                    composer.n0(onPageChange)
                }
                val pageChangeHandler = onPageChange as Function2<*, *, *>
                val offsetChanged = composer.g(offsetState) or composer.g(panState)
                var onOffset = composer.Q()
                if (offsetChanged || onOffset === empty) {
                    onOffset = OffsetCallback(offsetState, panState, 0)
                    composer.n0(onOffset)
                }
                val onOffsetChange = onOffset as Function1<*, *>
                val sizeChanged = composer.g(boundsState)
                var onSize = composer.Q()
                if (sizeChanged || onSize === empty) {
                    onSize = SizeCallback(boundsState, 3)
                    composer.n0(onSize)
                }
                val onSizeChange = onSize as Function1<*, *>
                // backdropState is applied to the pager's modifier as well, just as it was to the
                // root container.
                val pagerModifier = hh.b_2.a(fillMax, backdropState)
                MediaPreviewComponents.MediaPager(
                    items, index, gridMode, isPagerScrollEnabled, transformValue, panValue, pageChangeHandler,
                    onOffsetChange, onSizeChange, pagerModifier, composer, 805306368
                )
                composer.q(false)
            } else {
                composer.c0(-302033691)
                composer.q(false)
            }
            val mediaClick = onMediaClick
            val loading = isLoading
            val editedUriState = editedUri
            // The crop editor appears only outside grid mode and only when onMediaClick is set.
            if (mediaClick != null && !gridMode) {
                composer.c0(246045100)
                // The editor's uri falls back in order: the edited uri first, then initialUri,
                // then mediaUri at the call. With no edit and a null initialUri, mediaUri is
                // edited.
                val editorUri = (editedUriState.value as Uri?) ?: initialUri
                val back = onBack
                val backChanged = composer.g(back)
                var onReset = composer.Q()
                if (backChanged || onReset === empty) {
                    onReset = ResetAction(back, editedUriState, 6)
                    composer.n0(onReset)
                }
                val resetAction = onReset as Function0<*>
                val zoomChanged = composer.g(zoomState)
                var zoomToggle = composer.Q()
                if (zoomChanged || zoomToggle === empty) {
                    // StateToggle instances differ by their trailing number: 18, 19 and 20 here,
                    // 22 and 23 for the doodle editor. zoomState gets two separate toggles, built
                    // under identical checks.
                    zoomToggle = StateToggle(zoomState, 18)
                    composer.n0(zoomToggle)
                }
                val zoomToggleAction = zoomToggle as Function0<*>
                val loadingChanged = composer.g(loading)
                var loadingToggle = composer.Q()
                if (loadingChanged || loadingToggle === empty) {
                    loadingToggle = StateToggle(loading, 19)
                    composer.n0(loadingToggle)
                }
                val loadingToggleAction = loadingToggle as Function0<*>
                val zoomChangedAgain = composer.g(zoomState)
                var zoomReset = composer.Q()
                if (zoomChangedAgain || zoomReset === empty) {
                    zoomReset = StateToggle(zoomState, 20)
                    composer.n0(zoomReset)
                }
                val zoomResetAction = zoomReset as Function0<*>
                // The edit result handler's check covers containerColor and iconColor. It also
                // captures editorResultState, editorMetaState and focusManager, so the
                // focusManager float it works with is the same one used for the fitted aspect
                // above.
                val editChanged = composer.g(containerColor) or composer.g(iconColor)
                var onEditResult = composer.Q()
                if (editChanged || onEditResult === empty) {
                    onEditResult = EditResultHandler(editorResultState, editorMetaState, focusManager, iconColor, containerColor)
                    composer.n0(onEditResult)
                }
                val editResultHandler = onEditResult as Function2<*, *, *>
                val pageSelected = onPageSelected
                val pageSelectedChanged = composer.g(pageSelected)
                var onUri = composer.Q()
                if (pageSelectedChanged || onUri === empty) {
                    // UriCallback pairs onPageSelected with the edited-uri holder and is rebuilt
                    // only when onPageSelected changes.
                    onUri = UriCallback(pageSelected, editedUriState, 6)
                    composer.n0(onUri)
                }
                val uriCallback = onUri as Function1<*, *>
                CropEditorKt.CropEditor(
                    editorUri ?: uri, true, showOverlay, resetAction, zoomToggleAction, loadingToggleAction,
                    zoomResetAction, editResultHandler, uriCallback, composer, 48
                )
            } else {
                composer.c0(-302033691)
            }
            composer.q(false)
            val goBack = canGoBack
            val goForward = canGoForward
            val annotatedState = annotatedUri
            // The doodle editor shows outside grid mode when any one of three holds: the pending
            // state of canGoBack, the validity state of canGoForward, or isControlsVisible.
            if (!gridMode && (ChatUtils2.readPendingState(goBack) ||
                    ChatUtils2.readValidityState(goForward) || (isControlsVisible.value as Boolean))
            ) {
                composer.c0(247922336)
                // The annotated uri is used if set, otherwise mediaUri. Unlike the crop editor,
                // this chain never consults initialUri.
                val annotateUri = (annotatedState.value as Uri?) ?: uri
                val backActive = ChatUtils2.readPendingState(goBack)
                val goBackChanged = composer.g(goBack)
                var onOpen = composer.Q()
                if (goBackChanged || onOpen === empty) {
                    onOpen = StateAction(goBack, annotatedState, 29)
                    composer.n0(onOpen)
                }
                val openAction = onOpen as Function0<*>
                val pairChanged = composer.g(goForward) or composer.g(isControlsVisible)
                var onPair = composer.Q()
                if (pairChanged || onPair === empty) {
                    onPair = PairedStateToggle(goForward, isControlsVisible, 0)
                    composer.n0(onPair)
                }
                val pairAction = onPair as Function0<*>
                val goForwardChanged = composer.g(goForward)
                var forwardToggle = composer.Q()
                if (goForwardChanged || forwardToggle === empty) {
                    forwardToggle = StateToggle(goForward, 22)
                    composer.n0(forwardToggle)
                }
                val forwardToggleAction = forwardToggle as Function0<*>
                val controlsChanged = composer.g(isControlsVisible)
                var controlsToggle = composer.Q()
                if (controlsChanged || controlsToggle === empty) {
                    controlsToggle = StateToggle(isControlsVisible, 23)
                    composer.n0(controlsToggle)
                }
                val controlsToggleAction = controlsToggle as Function0<*>
                val annotateChanged = composer.g(containerColor) or composer.g(iconColor)
                var onAnnotateResult = composer.Q()
                val annotateMeta = annotateMetaState
                if (annotateChanged || onAnnotateResult === empty) {
                    onAnnotateResult = AnnotationResultHandler(annotateResultState, iconColor, annotateMeta, containerColor)
                    composer.n0(onAnnotateResult)
                }
                val annotateResultHandler = onAnnotateResult as Function2<*, *, *>
                val goBackChangedAgain = composer.g(goBack)
                val selectionChange = onSelectionChange
                val selectionChanged = goBackChangedAgain or composer.g(selectionChange)
                var onResult = composer.Q()
                if (selectionChanged || onResult === empty) {
                    // ResultCallback receives onSelectionChange, canGoBack, the annotated-uri
                    // holder and annotateMetaState. It is rebuilt when canGoBack or
                    // onSelectionChange changes.
                    val callback = ResultCallback(14, selectionChange, goBack, annotatedState, annotateMeta)
                    composer.n0(callback)
                    onResult = callback
                }
                // All geometry arguments are zero: the zero rectangle, three float zeros and a
                // zero long.
                Transformations.DoodleEditorScreen(
                    annotateUri, backActive, app.geometry.Rect2.zero, 0.0f, 0.0f, 0L, 0.0f, openAction, pairAction,
                    forwardToggleAction, controlsToggleAction, annotateResultHandler as Function2<Any?, Any?, *>, onResult as Function1<Any?, *>,
                    composer, 0, 124
                )
            } else {
                composer.c0(-302033691)
            }
            // composer.t() closes the doodle branch here, where the crop and pager branches close
            // with q(false).
            composer.t()
            val singlePage = isSinglePage
            val chrome = chromeVisible
            // The hint shows only on a single page while chrome is hidden, with no error state on
            // loading and no validity state on canGoForward. It is aligned bottom centre in the
            // box.
            val showHint = singlePage && !(chrome.value as Boolean) && !ChatUtils2.readErrorState(loading) &&
                !ChatUtils2.readValidityState(goForward)
            val bottomCenter = l3.c_2.b
            val hintModifier = boxScope.a(modifierRoot, bottomCenter)
            // The hint enters with a spec whose first argument is 220 and PreviewBlocks(21),
            // joined through a with a second spec of 150 from k1.l0_2.c. The exit mirrors this
            // with PreviewBlocks(22) and k1.l0_2.d.
            val hintEnterSpec = l1.d_2.l(220, 0, l1.x_2.a(), 2)
            var hintEnterOffset = composer.Q()
            if (hintEnterOffset === empty) {
                hintEnterOffset = PreviewBlocks(21)
                composer.n0(hintEnterOffset)
            }
            val hintEnter = k1.l0_2.l(hintEnterSpec, hintEnterOffset as Function1<*, *>)
                .a(k1.l0_2.c(l1.d_2.l(150, 0, null, 6), 2))
            val hintExitSpec = l1.d_2.l(220, 0, l1.x_2.a(), 2)
            var hintExitOffset = composer.Q()
            if (hintExitOffset === empty) {
                hintExitOffset = PreviewBlocks(22)
                composer.n0(hintExitOffset)
            }
            k1.x_2.c(
                showHint, hintModifier, hintEnter,
                k1.l0_2.n(hintExitSpec, hintExitOffset as Function1<*, *>).a(k1.l0_2.d(l1.d_2.l(150, 0, null, 6), 2)),
                null, PreviewComposables.emptyOverlay, composer, 196608, 16
            )
            // The top and bottom bars share this condition: no error state, no forward validity,
            // chrome visible, and no processing state on dismissState.
            val showTopBar = !ChatUtils2.readErrorState(loading) &&
                !ChatUtils2.readValidityState(goForward) && (chrome.value as Boolean) &&
                !ChatUtils2.readProcessingState(dismissState)
            val topModifier = boxScope.a(modifierRoot, bottomCenter)
            val topEnter: k1.q0_2
            // Single-page mode uses 220 with blocks 21 and 24 through k1.l0_2.l and n. Otherwise
            // it uses 190 with blocks 23 and 25 through k1.l0_2.m and o.
            if (singlePage) {
                composer.c0(252454505)
                val spec = l1.d_2.l(220, 0, l1.x_2.a(), 2)
                var offsetBlock = composer.Q()
                if (offsetBlock === empty) {
                    offsetBlock = PreviewBlocks(21)
                    composer.n0(offsetBlock)
                }
                topEnter = k1.l0_2.l(spec, offsetBlock as Function1<*, *>).a(k1.l0_2.c(l1.d_2.l(150, 0, null, 6), 2))
                composer.t()
            } else {
                composer.c0(252837386)
                val spec = l1.d_2.l(190, 0, l1.x_2.a(), 2)
                var offsetBlock = composer.Q()
                if (offsetBlock === empty) {
                    offsetBlock = PreviewBlocks(23)
                    composer.n0(offsetBlock)
                }
                topEnter = k1.l0_2.m(offsetBlock as Function1<*, *>, spec).a(k1.l0_2.c(l1.d_2.l(150, 0, null, 6), 2))
                composer.t()
            }
            val topExit: k1.r0_2
            if (singlePage) {
                composer.c0(253261063)
                val spec = l1.d_2.l(220, 0, l1.x_2.a(), 2)
                var offsetBlock = composer.Q()
                if (offsetBlock === empty) {
                    offsetBlock = PreviewBlocks(24)
                    composer.n0(offsetBlock)
                }
                topExit = k1.l0_2.n(spec, offsetBlock as Function1<*, *>).a(k1.l0_2.d(l1.d_2.l(150, 0, null, 6), 2))
                composer.t()
            } else {
                composer.c0(253645897)
                val spec = l1.d_2.l(190, 0, l1.x_2.a(), 2)
                var offsetBlock = composer.Q()
                if (offsetBlock === empty) {
                    offsetBlock = PreviewBlocks(25)
                    composer.n0(offsetBlock)
                }
                topExit = k1.l0_2.o(spec, offsetBlock as Function1<*, *>).a(k1.l0_2.d(l1.d_2.l(150, 0, null, 6), 2))
                composer.t()
            }
            // The top bar content is MediaPreviewContent2, wrapped by f3.t_2.d with -235260370. It
            // receives initialUri, or mediaUri when that is null, along with the shared chrome,
            // loading and navigation holders.
            k1.x_2.c(
                showTopBar, topModifier, topEnter, topExit, null,
                f3.t_2.d(
                    -235260370,
                    MediaPreviewContent2(
                        pagerEnabled, backdropState, viewportSize, containerColor, menuAnchor, loading, goForward,
                        goBack, shareState, infoState, overlayHandle, showShareAction, singlePage, chrome, scope,
                        onDismiss, contentColor, initialUri ?: uri, overlayAlpha, transitionProgress, gridMode, scaleState,
                        dismissState, title
                    ),
                    composer
                ),
                composer, 196608, 16
            )
            val showBottomBar = !ChatUtils2.readErrorState(loading) &&
                !ChatUtils2.readValidityState(goForward) && (chrome.value as Boolean) &&
                !ChatUtils2.readProcessingState(dismissState)
            val bottomModifier = boxScope.a(modifierRoot, l3.c_2.h)
            // Bottom bar timing follows the page mode: 230 for a single page and 160 otherwise,
            // combined with a second 120 spec for both enter and exit.
            val bottomEnterSpec = l1.d_2.l(if (singlePage) 230 else 160, 0, l1.x_2.a(), 2)
            val enterChanged = composer.h(singlePage)
            var enterSlide = composer.Q()
            if (enterChanged || enterSlide === empty) {
                // SlideOffset captures the single-page flag, so its block is rebuilt when that
                // flag changes. The enter block uses 9 and the exit block uses 10.
                enterSlide = SlideOffset(9, singlePage)
                composer.n0(enterSlide)
            }
            val bottomEnter = k1.l0_2.m(enterSlide as Function1<*, *>, bottomEnterSpec)
                .a(k1.l0_2.c(l1.d_2.l(120, 0, null, 6), 2))
            val bottomExitSpec = l1.d_2.l(if (singlePage) 230 else 160, 0, l1.x_2.a(), 2)
            val exitChanged = composer.h(singlePage)
            var exitSlide = composer.Q()
            if (exitChanged || exitSlide === empty) {
                exitSlide = SlideOffset(10, singlePage)
                composer.n0(exitSlide)
            }
            // The bottom bar is aligned with l3.c_2.h. Its send panel receives topInset as a Dp,
            // the shared transform, pan, offset and bounds holders, onShare, contentSlot and
            // onLoaded. Several untyped holders are cast to concrete element types at this call.
            k1.x_2.c(
                showBottomBar, bottomModifier, bottomEnter,
                k1.l0_2.o(bottomExitSpec, exitSlide as Function1<*, *>).a(k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2)),
                null,
                f3.t_2.d(
                    -640548147,
                    SendPanelContent(
                        androidx.compose.ui.unit.Dp(topInset), gridMode, uri, transformState, panState, backdropState,
                        bottomBarState as x2.c1_2<Boolean>, offsetState, boundsState, captionExpanded as x2.c1_2<String>,
                        isFullscreen, onShare, showCaption, captionState as x2.c1_2<Boolean>, keyboardController,
                        overlayHandle, mediaClick as ((Any) -> Unit)?, loading, goForward, goBack, transitionProgress,
                        contentSlot as (Any, Any, Any) -> Unit, containerColor, onLoaded as (Any) -> Unit,
                        infoState as x2.c1_2<Boolean>, shareState as x2.c1_2<Boolean>, context, dismissState,
                        editedUriState as x2.c1_2<Boolean>, annotatedState as x2.c1_2<Boolean>
                    ).content,
                    composer
                ),
                composer, 196608, 16
            )
        } else {
            // Runs when composer.T returns false; none of the drawing above happens on that call.
            composer.W()
        }
    }
}
