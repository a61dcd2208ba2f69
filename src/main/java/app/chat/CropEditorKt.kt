package app.chat

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import x2.ComposeBridge
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * The crop editor's helpers that its handlers call by the facade name CropEditorKt (R8 outlined
 * them). States hold the pan as an Offset (as CropStateReads reads it), the container size as an
 * IntSize box (i5.l, as RotationApplier and CropRectUpdater cast it) and the zoom in a float state.
 * The image is drawn as ImageUtils.clampOffset lays it out: centred in the container, scaled by the
 * fit scale and the zoom, moved by the pan, and turned by the rotation about its centre.
 */
object CropEditorKt {
    /** Linear step from [start] to [end]; 0 gives start, 1 gives end. */
    @JvmStatic
    fun lerpFloat(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

    /** Each edge of the rect stepped from [start] toward [end] by [fraction]. */
    @JvmStatic
    fun lerpRect(start: r3.c_2, end: r3.c_2, fraction: Float): r3.c_2 = r3.c_2(
        lerpFloat(start.a, end.a, fraction),
        lerpFloat(start.b, end.b, fraction),
        lerpFloat(start.c, end.c, fraction),
        lerpFloat(start.d, end.d, fraction),
    )

    /** The packed container size held by [state] (0 when none is measured yet). */
    @JvmStatic
    fun getSizeValue(state: x2.c1_2<*>): Long = when (val value = state.value) {
        is i5.l -> value.a
        is IntSize -> value.packedValue
        else -> 0L
    }

    /** The packed pan held by [state] (0 when none is stored yet). */
    @JvmStatic
    fun getOffsetValue(state: x2.c1_2<*>): Long = when (val value = state.value) {
        is Offset -> value.packedValue
        is r3.b_2 -> value.a
        else -> 0L
    }

    /** Stores the packed pan [packed] in [state] as an Offset (the top-level setOffsetValue). */
    @JvmStatic
    fun setOffsetValue(state: x2.c1_2<Any?>, packed: Long) = app.chat.setOffsetValue(state, packed)

    /** Writes the zoom into the editor's float state (the top-level setAnimatedScale). */
    @JvmStatic
    fun setAnimatedScale(state: x2.h1_2, scale: Float) = app.chat.setAnimatedScale(state, scale)

    /**
     * Clamps a pan and zoom so that the turned image still covers [cropRect]: the zoom is raised
     * until the crop rect's extent (seen in the image's turned frame) fits in the image, then the
     * pan is limited so the crop rect stays inside it. Without a bitmap or a measured container the
     * pan resets to (0, 0), as ImageUtils.clampOffset does.
     */
    @JvmStatic
    fun computeCropResult(
        pan: Long,
        zoom: Float,
        rotationDegrees: Float,
        cropRect: r3.c_2,
        containerSize: Long,
        bitmap: Bitmap?,
        fitScale: Float,
    ): ClampedImageTransform {
        // Packed as IntSize packs it: width in the high 32 bits, height in the low 32.
        val containerW = (containerSize shr 32).toInt()
        val containerH = (containerSize and 0xffffffffL).toInt()
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0 || containerW <= 0 || containerH <= 0 || fitScale <= 0f) {
            return ClampedImageTransform(zoom, 0L)
        }
        val radians = Math.toRadians(rotationDegrees.toDouble())
        val cosA = cos(radians).toFloat()
        val sinA = sin(radians).toFloat()
        val cropW = cropRect.c - cropRect.a
        val cropH = cropRect.d - cropRect.b
        // The crop rect's extent along the image's own axes.
        val extentW = cropW * abs(cosA) + cropH * abs(sinA)
        val extentH = cropW * abs(sinA) + cropH * abs(cosA)
        val baseW = bitmap.width * fitScale
        val baseH = bitmap.height * fitScale
        val clampedZoom = max(zoom, max(extentW / baseW, extentH / baseH))
        val imageW = baseW * clampedZoom
        val imageH = baseH * clampedZoom

        val start = Offset(pan)
        val centerX = containerW / 2f + start.x
        val centerY = containerH / 2f + start.y
        val cropCenterX = (cropRect.a + cropRect.c) / 2f
        val cropCenterY = (cropRect.b + cropRect.d) / 2f
        // The crop centre relative to the image centre, in the image's turned frame.
        val dx = cropCenterX - centerX
        val dy = cropCenterY - centerY
        val localX = dx * cosA + dy * sinA
        val localY = -dx * sinA + dy * cosA
        val limitX = ((imageW - extentW) / 2f).coerceAtLeast(0f)
        val limitY = ((imageH - extentH) / 2f).coerceAtLeast(0f)
        val clampedX = localX.coerceIn(-limitX, limitX)
        val clampedY = localY.coerceIn(-limitY, limitY)
        // Back to screen axes: the image centre that keeps the crop centre at the clamped place.
        val newCenterX = cropCenterX - (clampedX * cosA - clampedY * sinA)
        val newCenterY = cropCenterY - (clampedX * sinA + clampedY * cosA)
        val newPan = Offset(newCenterX - containerW / 2f, newCenterY - containerH / 2f)
        return ClampedImageTransform(clampedZoom, newPan.packedValue)
    }

    /** The top-level getAspectRatio under the facade name. */
    @JvmStatic
    fun getAspectRatio(bitmap: Bitmap?, quarterTurns: Int): Float = app.chat.getAspectRatio(bitmap, quarterTurns)

    /** The top-level setFlag under the facade name (the editor's changed and visible flags). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setFlag(state: x2.c1_2<Any?>, value: Boolean) = app.chat.setFlag(state as MutableState<Boolean>, value)

    /** A Boolean state's value (the editor's saving and busy flags). */
    @JvmStatic
    fun getFlag(state: x2.c1_2<*>): Boolean = state.value as Boolean

    /** A Boolean state's value, as getFlag. */
    @JvmStatic
    fun getFlagState(state: x2.c1_2<*>): Boolean = state.value as Boolean

    /** The pan, the zoom and the changed flag under the names the edge drag uses. */
    @JvmStatic
    fun getPanOffset(state: x2.c1_2<*>): Long = getOffsetValue(state)

    @JvmStatic
    fun setPanOffset(state: x2.c1_2<Any?>, packed: Long) = setOffsetValue(state, packed)

    @JvmStatic
    fun setZoomScale(state: x2.h1_2, scale: Float) = setAnimatedScale(state, scale)

    @JvmStatic
    fun setSizeOutput(state: x2.c1_2<Any?>, value: Boolean) = setFlag(state, value)

    /** [start] stepped toward [end] by [fraction] (the cropped image flying to its place). */
    @JvmStatic
    fun interpolateRect(start: r3.c_2, end: r3.c_2, fraction: Float): r3.c_2 = lerpRect(start, end, fraction)

    /** The packed position of [corner] of [rect]. */
    @JvmStatic
    fun getCornerOffset(rect: r3.c_2, corner: CropCorner): Long = when (corner) {
        CropCorner.TopLeft -> rect.k()
        CropCorner.TopRight -> rect.l()
        CropCorner.BottomLeft -> rect.d()
        CropCorner.BottomRight -> rect.e()
    }

    /**
     * The pan and zoom once the crop rect changed from [oldRect] to [newRect]: the image stays where
     * it is (the caller then clamps it with computeCropResult so that it covers the new rect).
     */
    @JvmStatic
    fun computeZoomResult(pan: Long, zoom: Float, oldRect: r3.c_2, newRect: r3.c_2, containerSize: Long): ClampedImageTransform =
        ClampedImageTransform(zoom, pan)

    /**
     * After a handle drag: the crop rect grows to the largest rect of its ratio inside [scale] of the
     * container, centred, and the image is zoomed and moved with it so that the same part stays in
     * the rect; ClampedImageTransform2 animates there in 220 ms, its job kept in [jobState].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchCropUpdate(
        bitmap: Bitmap?, scale: Float, rotationDegrees: Float, fitScale: Float, scope: CoroutineScope,
        rectState: MutableState<*>, sizeState: MutableState<*>, jobState: MutableState<*>, panState: MutableState<*>,
        zoomState: app.state2.FloatState,
    ) {
        val bmp = bitmap ?: return
        val rect = rectState.value as r3.c_2? ?: return
        val size = getSizeValue(sizeState as x2.c1_2<*>)
        val containerW = (size shr 32).toInt().toFloat()
        val containerH = (size and 0xffffffffL).toInt().toFloat()
        val rectW = rect.c - rect.a
        val rectH = rect.d - rect.b
        if (containerW <= 0f || containerH <= 0f || rectW <= 0f || rectH <= 0f) return
        val k = minOf(containerW * scale / rectW, containerH * scale / rectH)
        val left = (containerW - rectW * k) / 2f
        val top = (containerH - rectH * k) / 2f
        val target = r3.c_2(left, top, left + rectW * k, top + rectH * k)
        val startPan = getOffsetValue(panState as x2.c1_2<*>)
        val zoom = zoomState.floatValue
        // The image centre keeps its place relative to the rect's centre, scaled by k.
        val imageCentre = Offset(containerW / 2f, containerH / 2f) + Offset(startPan)
        val rectCentre = Offset((rect.a + rect.c) / 2f, (rect.b + rect.d) / 2f)
        val newPan = (imageCentre - rectCentre) * k
        val end = computeCropResult(newPan.packedValue, zoom * k, rotationDegrees, target, size, bmp, fitScale)
        (jobState.value as Job?)?.cancel()
        val animation = ClampedImageTransform2(
            rect, target, startPan, end, zoom, rotationDegrees, bmp, fitScale, sizeState as x2.c1_2<Any?>,
            rectState as x2.c1_2<Any?>, panState as x2.c1_2<Any?>, zoomState as x2.h1_2, null,
        )
        (jobState as MutableState<Any?>).value = scope.launch(block = animation as suspend CoroutineScope.() -> Unit)
    }

    /** The dim outside the crop rect, its outline and its thirds. */
    @JvmStatic
    fun CropMathDraw(rect: r3.c_2, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { CropGrid(rect, modifier) }

    /** A drag handle on [edge] of [rect]. */
    @JvmStatic
    fun CropEdgeHandle(
        edge: CropEdge, rect: r3.c_2, enabled: Boolean, modifier: Modifier, onDragStart: Function0<*>,
        onDragEnd: Function0<*>, onDrag: Function1<Any?, *>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val at = when (edge) {
            CropEdge.Top -> Offset((rect.a + rect.c) / 2f, rect.b)
            CropEdge.Bottom -> Offset((rect.a + rect.c) / 2f, rect.d)
            CropEdge.Left -> Offset(rect.a, (rect.b + rect.d) / 2f)
            CropEdge.Right -> Offset(rect.c, (rect.b + rect.d) / 2f)
        }
        CropHandle("crop_edge_" + edge.name, at.packedValue, enabled, modifier, onDragStart, onDragEnd, onDrag)
    }

    /** A drag handle at [corner] (its position packed in [position]). */
    @JvmStatic
    fun CropCornerHandle(
        corner: CropCorner, position: Long, enabled: Boolean, modifier: Modifier, onDragStart: Function0<*>,
        onDragEnd: Function0<*>, onDrag: Function1<Any?, *>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        CropHandle("crop_corner_" + corner.name, position, enabled, modifier, onDragStart, onDragEnd, onDrag)
    }

    /** A text button of the editor's row (CANCEL, RESET, CROP) in [color]. */
    @JvmStatic
    fun EditorButton(text: String, color: Long, enabled: Boolean, onClick: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { EditorTextButton(text, Color(color.toULong()), enabled, { onClick.invoke() }, modifier) }

    /**
     * The crop editor: PhotoEditorContent's screen (the image with its crop rect and handles, the
     * rotate button, CANCEL / RESET / CROP, the message, and the cropped image flying out) drawn with
     * the values its host hands on.
     */
    @JvmStatic
    fun CropEditorContent(
        sizeState: x2.c1_2<*>, overlay: r3.c_2?, imageInfo: qa.i_2?, density: i5.c_2, cropProgress: x2.d3_2<*>,
        startOffset: Float, endOffset: Float, rotationState: x2.c1_2<*>, loadingState: x2.c1_2<*>, scaleState: x2.c1_2<*>,
        transformState: x2.c1_2<*>, cropFraction: Float, sourceId: Long, bitmap: Bitmap?, bitmapScale: Float,
        matrixState: x2.c1_2<*>, cropRectState: x2.h1_2, undoState: x2.c1_2<*>, panX: Float, overlayState: x2.c1_2<*>,
        hasPhoto: Boolean, photoUri: Uri?, busyState: x2.c1_2<*>, filterState: x2.i1_2, tiltY: Float, progress: Float,
        scope: CoroutineScope, flagState: Float, lockState: x2.c1_2<*>, saveState: x2.c1_2<*>, errorState: x2.c1_2<*>,
        shareState: x2.c1_2<*>, resultState: x2.c1_2<*>, callbackState: x2.c1_2<*>, onBack: Function0<*>, context: Context,
        extraState: x2.c1_2<*>, messageState: x2.c1_2<*>, onAction: Function2<*, *, *>, onChange: Function1<*, *>,
        outputState: x2.c1_2<*>, composer: Composer,
    ) {
        val screen = PhotoEditorContent(
            overlay, imageInfo, density, cropProgress, startOffset, endOffset, sizeState, rotationState, loadingState,
            scaleState, cropFraction, sourceId, bitmap, bitmapScale, transformState, cropRectState, matrixState, panX,
            undoState, hasPhoto, photoUri, overlayState, filterState, tiltY, progress, scope, flagState, busyState,
            lockState, saveState, errorState, shareState, resultState, onBack, context, callbackState, extraState,
            onAction, onChange, messageState, outputState,
        )
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.call(composer, 0) { ComposeBridge.Lowered(screen as Function2<x2.s_2, Int, Unit>) }
    }

    /**
     * The crop editor for [uri] (CropEditorScreen): CANCEL runs [onDismiss], a crop hands its file to
     * [onCropped] and [onUri]. [enabled], [expanded], [onConfirm], [onExtra] and [onOptions] are not read.
     */
    @JvmStatic
    fun CropEditor(
        uri: Uri, enabled: Boolean, expanded: Boolean, onConfirm: Function0<*>, onDismiss: Function0<*>, onExtra: Function0<*>,
        onOptions: Function0<*>, onCropped: Function2<*, *, *>, onUri: Function1<*, *>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) { CropEditorScreen(uri, onDismiss, onCropped, onUri) }
}
