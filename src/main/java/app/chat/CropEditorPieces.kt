@file:Suppress("UNCHECKED_CAST")

package app.chat

import android.graphics.Bitmap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.Job
import x2.ComposeBridge
import kotlin.math.roundToInt

/**
 * The crop rect's edges, in the order DragOffsetUpdater switches on: a top or bottom drag moves by the
 * drag's y, a left or right drag by its x. PhotoEditorContent draws one handle for each.
 */
enum class CropEdge {
    Top, Bottom, Left, Right;

    companion object {
        @JvmField val ENTRIES: List<CropEdge> = entries
    }
}

/** The crop rect's corners, in the order CropRectUpdater switches on (each is dragged against the opposite one). */
enum class CropCorner {
    TopLeft, TopRight, BottomLeft, BottomRight;

    companion object {
        @JvmField val ENTRIES: List<CropCorner> = entries
    }
}

/** The crop editor's toolbar and button row layer: moved down by [offsetY] and shown at [alpha] (kinds 2 and 4). */
class OffsetLayerBlock(private val offsetY: Float, private val alpha: Float, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as s3.r0_2
        layer.z(offsetY)
        layer.c(alpha)
        return Unit
    }
}

/** The top-left of [rect] as the offset of the cropped image flying to its place (kind 1). */
class RectOffsetLambda(private val rect: r3.c_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(density: Any?): Any? = IntOffset(rect.a.roundToInt(), rect.b.roundToInt())
}

/**
 * The crop editor's image area layer: it fades in with [progress] (the editor's entry animation) and
 * grows from [startScale] of its size to its full size about [origin] (a packed TransformOrigin).
 * While [loadingState] holds true the cropped image flies out of it and the area is hidden.
 * Its name carries a number: GraphicsLayerLambda is the chat wallpaper's.
 */
class GraphicsLayerLambda2(
    private val startScale: Float,
    private val origin: Long,
    private val loadingState: x2.c1_2<*>,
    private val scaleState: x2.c1_2<*>,
    private val progress: x2.d3_2<*>,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as s3.r0_2
        val fraction = (progress.value as Number).toFloat()
        val scale = startScale + (1f - startScale) * fraction
        layer.u(origin)
        layer.m(scale)
        layer.n(scale)
        layer.c(if (loadingState.value == true) 0f else fraction)
        return Unit
    }
}

/**
 * The crop editor's image layer: zoomed by [zoomState], moved by the pan in [panState] and turned by
 * [rotationDegrees] about its centre, as CropEditorKt.computeCropResult lays the image out (kind 2).
 * Its name carries a number: app.ui2.ActionLambda2's kind 2 is a scale and alpha layer of another shape.
 */
class ActionLambda3(
    private val rotationDegrees: Float,
    private val zoomState: x2.h1_2,
    private val panState: x2.c1_2<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as s3.r0_2
        val pan = Offset(CropEditorKt.getOffsetValue(panState))
        layer.m(zoomState.g())
        layer.n(zoomState.g())
        layer.y(pan.x)
        layer.z(pan.y)
        layer.k(rotationDegrees)
        return Unit
    }
}

/**
 * The crop editor's CANCEL: nothing while a save runs or the result flies out; else the running
 * animation stops and [onBack] leaves the editor.
 */
class CancelAction(
    private val onBack: Function0<*>,
    private val lockState: x2.c1_2<*>,
    private val loadingState: x2.c1_2<*>,
    private val jobState: x2.c1_2<*>,
    private val shareState: x2.c1_2<*>,
    private val resultState: x2.c1_2<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (lockState.value == true || loadingState.value == true) return
        (jobState.value as Job?)?.cancel()
        onBack.invoke()
    }
}

/**
 * The crop editor's pinch and pan on the image: the running animation stops, the zoom is multiplied
 * by the gesture's, the pan moved by its pan, and both clamped so the image still covers [cropRect]
 * (CropEditorKt.computeCropResult); the editor then counts as changed.
 */
class ZoomGestureHandler(
    private val rotationDegrees: Float,
    private val cropRect: r3.c_2,
    private val bitmap: Bitmap?,
    private val fitScale: Float,
    private val jobState: x2.c1_2<*>,
    private val zoomState: x2.h1_2,
    private val sizeState: x2.c1_2<*>,
    private val panState: x2.c1_2<*>,
    private val changedState: x2.c1_2<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(centroid: Any?, pan: Any?, zoom: Any?, rotation: Any?): Any? {
        (jobState.value as Job?)?.cancel()
        val moved = Offset(CropEditorKt.getOffsetValue(panState)) + Offset((pan as r3.b_2).a)
        val result = CropEditorKt.computeCropResult(
            moved.packedValue, zoomState.g() * (zoom as Float), rotationDegrees, cropRect,
            CropEditorKt.getSizeValue(sizeState), bitmap, fitScale,
        )
        CropEditorKt.setOffsetValue(panState as x2.c1_2<Any?>, result.pan)
        CropEditorKt.setAnimatedScale(zoomState, result.zoom)
        CropEditorKt.setFlag(changedState as x2.c1_2<Any?>, true)
        return Unit
    }
}

/** The crop editor's content slots: the toolbar's rotate icon. */
object ComposableLambdas {
    @JvmField
    val toolbarIcon = f3.s_2({ composer: Composer, changed: Int ->
        ComposeBridge.call(composer, changed) { Icon(Icons.Filled.RotateRight, "Rotate", tint = Color.White) }
    }, true, 1650143312)

    /** rememberComposableLambda(key, block) (f3.t_2.d), as AnimatedVisibilityContent3 wraps its content. */
    @JvmStatic fun create(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
}
