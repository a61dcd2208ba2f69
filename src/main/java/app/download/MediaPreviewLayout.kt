/*
 * Draws a fullscreen media preview that moves and scales from the tapped thumbnail's rectangle to
 * the full scope as closeProgress goes from 0 to 1. The first box takes its offset, size and clip
 * from that progress and hosts a horizontal pager over visiblePhotoUris. The pager's pages share
 * the isZoomed, isDragging, selectedPhoto and backgroundAlpha holders. A second box, built from
 * the same progress, shows MediaViewerOverlay with the dismiss action, a close action and, only
 * for editable photos, an extra action. Each lambda read back through composer.Q() is rebuilt only
 * when one of the values it captures is reported changed.
 */
package app.download

import android.content.Context
import app.call.GraphicsBlock
import app.lists.KeyLambda
import app.story.DeferredAction2
import app.chat.ActionThunk
import app.ui.OffsetLambda2
import bare.X2 as x2

/**
 * Invoked with the scope (cast to t1.w_2), the composer and an Int of change flags; every other
 * input comes from the constructor.
 */
class MediaPreviewLayout(
    @JvmField val closeProgress: l1.c_2,
    @JvmField val fullscreenPhoto: FullscreenMediaItem,
    @JvmField val selectedImagePath: String?,
    @JvmField val sourceRect: r3.c_2?,
    @JvmField val cornerRadius: Float,
    @JvmField val density: i5.c_2,
    @JvmField val visiblePhotoUris: List<*>,
    @JvmField val backgroundAlpha: z1.b_2,
    @JvmField val isZoomed: x2.c1_2,
    @JvmField val isDragging: x2.c1_2,
    @JvmField val eventTime: Int,
    @JvmField val selectedPhoto: x2.c1_2,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val context: Context,
    @JvmField val shareOverlay: x2.c1_2
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as t1.w_2
        val composer = composerArg as x2.s_2
        var changed = changedArg as Int
        // When both bits in mask 6 are clear, the scope's flag is filled in: 4 if
        // composer.g(scope) is true, else 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        // The second argument is false only when the bits under 0x13 equal exactly 18. For
        // example, changed 0 with composer.g(scope) false becomes 2, and 2 and 0x13 is 2, so the
        // argument is true. When composer.T returns false, composer.W() runs and nothing is drawn.
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            // The value is clamped so that a progress outside 0..1 cannot push the rectangle past
            // its endpoints; the scroll check below reads the unclamped value again.
            val progress = (closeProgress.d() as Number).toFloat().coerceIn(0f, 1f)
            var width = i5.a_2.h(scope.b).toFloat()
            var height = i5.a_2.g(scope.b).toFloat()
            val photo = fullscreenPhoto
            // The zoom applies only when the fullscreen item's localUrl matches selectedImagePath;
            // otherwise the page keeps the full scope size with no offset.
            val hasZoomSource = photo.localUrl == selectedImagePath
            var photoAction: Function0<*>? = null

            // The zoom starts from the tapped thumbnail's bounds, or from a slightly inset frame when those are unusable.
            val from = if (hasZoomSource) {
                // A source rectangle 1 or less wide or tall is rejected. For a 1000 by 2000 scope
                // the fallback is (40, 120, 960, 1880).
                sourceRect?.takeIf { it.c - it.a > 1f && it.d - it.b > 1f }
                    ?: r3.c_2(0.04f * width, 0.06f * height, width * 0.96f, height * 0.94f)
            } else {
                r3.c_2(0f, 0f, width, height)
            }
            // The edges are clamped against the full scope size, so this must run before width and
            // height are replaced below. Right and bottom stay at least 1 past left and top, so
            // the source span is never zero or negative.
            val fromLeft = from.a.coerceIn(0f, width - 1f)
            val fromTop = from.b.coerceIn(0f, height - 1f)
            val fromRight = from.c.coerceIn(fromLeft + 1f, width)
            val fromBottom = from.d.coerceIn(fromTop + 1f, height)

            // At progress 0 the page sits at the source's corner and at progress 1 at the origin.
            // With fromLeft 200 and progress 0.25, translateX is 0.75 * 200 = 150.
            val translateX = if (hasZoomSource) (1f - progress) * fromLeft else 0f
            var translateY = 0f
            if (hasZoomSource) {
                translateY = (1f - progress) * fromTop
            }
            if (hasZoomSource) {
                val sourceWidth = fromRight - fromLeft
                width = g7.p1_2.a(width, sourceWidth, progress, sourceWidth)
            }
            if (hasZoomSource) {
                val sourceHeight = fromBottom - fromTop
                height = g7.p1_2.a(height, sourceHeight, progress, sourceHeight)
            }
            // The clip radius falls from 18 at progress 0 to 0 at progress 1 (9 at 0.5). For a
            // zoom source, the page corner grows from 0 to cornerRadius.
            val clipRadius = (1f - progress) * 18
            val pageCorner = if (hasZoomSource) cornerRadius * progress else cornerRadius

            val offsetChanged = composer.d(translateX) or composer.d(translateY)
            var offsetBlock = composer.Q()
            val empty = x2.o_2.a
            // The offset lambda is rebuilt and stored with composer.n0 only when a translation
            // changed or the value read back is the x2.o_2.a marker; otherwise the value read back
            // is used as is.
            if (offsetChanged || offsetBlock === empty) {
                offsetBlock = OffsetLambda2(translateX, translateY, 5)
                composer.n0(offsetBlock)
            }
            val offsetModifier = t1.d_2.s(l3.o_2.a, offsetBlock as Function1<*, *>)
            val sizedModifier = t1.d2_2.n(offsetModifier, density.Z(width), density.Z(height))
            val layerChanged = composer.h(hasZoomSource) or composer.d(clipRadius) or composer.d(progress)
            var layerBlock = composer.Q()
            if (layerChanged || layerBlock === empty) {
                layerBlock = PreviewGraphicsLayer(clipRadius, progress, hasZoomSource)
                composer.n0(layerBlock)
            }
            val boxModifier = n1.m_2.g(s3.d0_2.s(sizedModifier, layerBlock as Function1<*, *>), s3.w_2.b, s3.d0_2.b)

            val center = l3.c_2.a
            val measurePolicy = t1.p_2.d(center, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(boxModifier, composer)
            val constructor = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(measurePolicy, setMeasurePolicy, composer)
            val setLocalMap = l4.i_2.e
            x2.j_2.B(localMap, setLocalMap, composer)
            val setKeyHash = l4.i_2.g
            x2.j_2.m(composer, keyHash, setKeyHash)
            val applyKeyHash = l4.i_2.h
            x2.j_2.x(applyKeyHash, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(materialized, setModifier, composer)

            val fillMax = t1.d2_2.c
            val photos = visiblePhotoUris
            val count = photos.size
            val spacing = 8f
            // Neighbouring pages are requested only for two or more photos; one photo or an empty
            // list gives 0.
            val beyondBounds = if (count > 1) 1 else 0
            val zoomed = isZoomed.value as Boolean
            // Paging is only allowed once the opening animation has almost finished and no gesture is active.
            val userScrollEnabled = !zoomed && !(isDragging.value as Boolean) &&
                (closeProgress.d() as Number).toFloat() >= 0.98f
            val photosChanged = composer.i(photos)
            var keyBlock = composer.Q()
            if (photosChanged || keyBlock === empty) {
                keyBlock = KeyLambda(23, photos)
                composer.n0(keyBlock)
            }
            // HorizontalPhotoPageContent is created on every pass and is given pageCorner, so the
            // page corners follow the same progress.
            val pageContent = f3.t_2.d(
                1426402595,
                HorizontalPhotoPageContent(photos as List<FullscreenMediaItem>, eventTime, selectedPhoto, pageCorner, isZoomed, backgroundAlpha, isDragging),
                composer
            )
            r2.i_2.a(
                spacing, beyondBounds, 196656, 15052, null, pageContent, keyBlock as Function1<*, *>, null, fillMax,
                null, null, null, null, composer, backgroundAlpha, null, userScrollEnabled
            )
            composer.q(true)

            // The overlay box gets its own graphics lambda, keyed on progress alone, so it changes
            // in step with the zoom.
            val overlayBase = t1.u_2.a.b()
            val progressChanged = composer.d(progress)
            var alphaBlock = composer.Q()
            if (progressChanged || alphaBlock === empty) {
                alphaBlock = GraphicsBlock(progress, 20)
                composer.n0(alphaBlock)
            }
            val overlayModifier = s3.d0_2.s(overlayBase, alphaBlock as Function1<*, *>)
            val overlayPolicy = t1.p_2.d(center, false)
            val overlayKeyHash = composer.T.hashCode()
            val overlayLocalMap = composer.m()
            val overlayMaterialized = l3.a_2.c(overlayModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(overlayPolicy, setMeasurePolicy, composer)
            x2.j_2.B(overlayLocalMap, setLocalMap, composer)
            kotlin.collections.c_2.v(overlayKeyHash, composer, setKeyHash, composer, applyKeyHash)
            x2.j_2.B(overlayMaterialized, setModifier, composer)

            val closeChanged = composer.g(selectedPhoto) or composer.g(photo) or composer.i(context)
            var closeAction = composer.Q()
            if (closeChanged || closeAction === empty) {
                closeAction = ActionThunk(photo, context, selectedPhoto, 9)
                composer.n0(closeAction)
            }
            val onClose = closeAction as Function0<*>
            val kind = photo.type
            val closeLabel = if (kind == DownloadKind.VIDEO) "Close video" else "Close photo"
            // The extra action exists only for an editable PHOTO whose selected load state has a
            // source, and only while shareOverlay holds a function. In every other case,
            // photoAction reaches MediaViewerOverlay as null.
            if (kind == DownloadKind.PHOTO && photo.canEdit &&
                (selectedPhoto.value as FullscreenMediaLoadState).source != null &&
                (shareOverlay.value as Function2<*, *, *>?) != null
            ) {
                // Both branches call composer.c0 with a different constant and then
                // composer.q(false), so the calls stay paired whichever branch runs.
                composer.c0(-983736316)
                val actionChanged = composer.g(isDragging) or composer.g(photo) or composer.g(selectedPhoto) or
                    composer.g(shareOverlay)
                var action = composer.Q()
                if (actionChanged || action === empty) {
                    action = DeferredAction2(15, photo, isDragging, selectedPhoto, shareOverlay)
                    composer.n0(action)
                }
                photoAction = action as Function0<*>
                composer.q(false)
            } else {
                composer.c0(-983293419)
                composer.q(false)
            }
            MediaViewerOverlay(onDismiss, onClose, closeLabel, photoAction, composer, 0)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
