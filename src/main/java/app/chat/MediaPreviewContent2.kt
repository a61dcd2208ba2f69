/*
 * Draws a padded, full-width row holding two GlassSurface panels: one holds MediaPreviewActions
 * and the other a caption. invoke takes the composer as its second argument. It picks a dark or
 * light palette from showBorder, visibleState, and how the aspect ratio of the stored size
 * compares with scrollState.g(). Both panels then get the same glass block, palette, elevation,
 * border width and blur. The remaining constructor state is only forwarded to MediaPreviewActions.
 */
package app.chat

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import glass.GlassSurface
import bare.L1 as l1

class MediaPreviewContent2(
    val showBorder: Boolean,
    val previewBlock: hh.s_2,
    val zoomState: x2.c1_2<*>,
    val scrollState: x2.h1_2,
    val visibleState: x2.c1_2<*>,
    val sizeState: x2.c1_2<*>,
    val offsetState: x2.c1_2<*>,
    val animState: x2.c1_2<*>,
    val pressState: x2.c1_2<*>,
    val loadState: x2.c1_2<*>,
    val imageSource: q3.l,
    val isPortrait: Boolean,
    val isLoaded: Boolean,
    val dragState: x2.c1_2<*>,
    val scope: CoroutineScope,
    val onDismiss: () -> Unit,
    val tapState: x2.c1_2<*>,
    val imageUri: Uri,
    val startBounds: l1.c_2<*, *>,
    val endBounds: l1.c_2<*, *>,
    val isZoomed: Boolean,
    val finalBounds: l1.c_2<*, *>,
    val captionState: x2.c1_2<*>,
    val caption: String
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as x2.s_2
        val modifier = l3.o_2.a
        val rowBase = t1.d_2.C(t1.d2_2.d(modifier, 1.0f))
        val vertical = 4f
        val rowModifier = t1.d_2.A(rowBase, 8f, vertical, 16f, vertical)
        val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
        val compositeKey = composer.T.hashCode()
        val localMap = composer.m()
        val materializedRow = l3.a_2.c(rowModifier, composer)
        val constructor = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        x2.j_2.B(rowPolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKey, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materializedRow, l4.i_2.d, composer)
        // Width / height of the packed size; zero when no size is known yet
        val aspectRatio = if (i5.l.b((zoomState.value as i5.l).a, 0L)) {
            0.0f
        } else {
            ((zoomState.value as i5.l).a shr 32).toInt().toFloat() /
                ((zoomState.value as i5.l).a and 0xffffffffL).toInt().coerceAtLeast(1)
        }
        val tall = aspectRatio > 0.0f && scrollState.g() > aspectRatio * 1.04f
        // dark is true if any of showBorder, tall or the Boolean in visibleState is true. It
        // selects the content color, the background, the tint alpha (0.58 or 0.68) and the border
        // alpha (0.16 or 0.62).
        val dark = showBorder || tall || visibleState.value as Boolean
        val contentColor = if (dark) s3.w_2.d else s3.d0_2.d(0xFF111111)
        val background = if (dark) {
            s3.d0_2.d(0xFF11181D)
        } else {
            s3.d0_2.d(0xFFF7F8F6)
        }
        val tint = s3.w_2.c(if (dark) 0.58f else 0.68f, background)
        val borderColor = if (dark) s3.w_2.c(0.16f, s3.w_2.d) else s3.w_2.c(0.62f, s3.w_2.d)
        val shape = c2.g_2.a
        val buttonModifier = t1.d2_2.m(modifier, 44f)
        val backgroundColor = s3.w_2(background)
        val tintColor = s3.w_2(tint)
        val elevation = 5f
        // The content of the action panel is built by f3.t_2.d with key 80868841 from
        // MediaPreviewActions. contentColor is passed in so that this content follows the palette
        // chosen above.
        val actionsContent = f3.t_2.d(
            80868841,
            MediaPreviewActions(
                sizeState, offsetState, animState, pressState, loadState, imageSource, isPortrait, isLoaded,
                dragState, scope, onDismiss, tapState, imageUri, startBounds, endBounds, isZoomed, finalBounds,
                captionState, contentColor
            ),
            composer
        )
        val glass = previewBlock
        val borderWidth = 1f
        val blurRadius = 28f
        GlassSurface(
            glass, dark, shape, buttonModifier, elevation, backgroundColor, tintColor, borderColor, borderWidth,
            blurRadius, 0.018f, null, actionsContent, composer, 905997318, 390, 2048
        )
        t1.d_2.f(t1.d2_2.q(modifier, vertical), composer)
        // The caption panel repeats the arguments of the first panel except three: its shape
        // c2.g_2.a(19), its size chain built from 156, 300 and 48, and its content, a CaptionLabel
        // made from contentColor and caption.
        GlassSurface(
            glass, dark, c2.g_2.a(19), t1.d2_2.f(t1.d2_2.r(modifier, 156f, 300f), 48f), elevation,
            s3.w_2(background), s3.w_2(tint), borderColor, borderWidth, blurRadius, 0.018f, null,
            f3.t_2.d(489592210, CaptionLabel(contentColor, caption), composer), composer, 905997318, 390, 2048
        )
        composer.q(true)
    }
}
