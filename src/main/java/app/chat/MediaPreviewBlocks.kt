package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge
import kotlin.math.roundToInt

/**
 * The picked-media preview's (MediaPreviewContent3) blocks without state. Kind 20: the layer of a video's frame shown
 * behind it while it has no poster, blurred. Kinds 21 to 25: the slide offsets of the hint and the caption row (21
 * in from a sixth of the width on the right, 22 and 24 out to a sixth on the left; 23 and 25 in and out over the
 * full height from below).
 */
class PreviewBlocks(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        20 -> (arg as GraphicsLayerScope).renderEffect = BlurEffect(40f, 40f)
        21 -> (arg as Int) / 6
        22, 24 -> -(arg as Int) / 6
        else -> arg as Int
    }
}

/**
 * The preview's swipe between the picked media when no pager is shown: the drag moves the preview sideways
 * ([dragOffset], which FloatLayerBlock applies); let go past a quarter of the viewport's width (at least 48 dp) it
 * turns to the page after (a drag to the left) or before, when there is one. Only while [isSelectable].
 */
@Suppress("UNUSED_PARAMETER")
class PreviewGestureHandler(
    private val isSelectable: Boolean, private val density: i5.c_2, private val scope: CoroutineScope,
    private val selectedItems: x2.c1_2<*>, private val viewportSize: x2.c1_2<*>, private val currentIndex: x2.i1_2,
    private val dragOffset: x2.h1_2, private val mediaList: x2.c1_2<*>, private val context: Context,
    private val pageUri: x2.c1_2<*>, private val aspectRatio: x2.h1_2, private val pageEdit: x2.c1_2<*>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (!isSelectable) return
        detectHorizontalDragGestures(
            onDragEnd = {
                val width = ((viewportSize.value as i5.l).a shr 32).toInt()
                val threshold = maxOf(width / 4f, this@PreviewGestureHandler.density.h0(48f))
                val drag = dragOffset.g()
                val uris = mediaList.value as List<*>
                val target = currentIndex.g() + when {
                    drag < -threshold -> 1
                    drag > threshold -> -1
                    else -> 0
                }
                if (target != currentIndex.g() && target in uris.indices) {
                    selectPreviewPage(scope, context, target, uris[target] as Uri?, currentIndex, pageUri, dragOffset, aspectRatio, pageEdit)
                } else {
                    dragOffset.h(0f)
                }
            },
            onDragCancel = { dragOffset.h(0f) },
        ) { change, dragAmount ->
            change.consume()
            dragOffset.h(dragOffset.g() + dragAmount)
        }
    }
}

/** The pager's settled page (index, uri): the preview turns to it (selectPreviewPage). */
class PageChangeHandler(
    private val scope: CoroutineScope, private val currentIndex: x2.i1_2, private val pageUri: x2.c1_2<*>,
    private val dragOffset: x2.h1_2, private val context: Context, private val aspectRatio: x2.h1_2,
    private val pageEdit: x2.c1_2<*>, private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(page: Any?, uri: Any?) =
        selectPreviewPage(scope, context, page as Int, uri as Uri?, currentIndex, pageUri, dragOffset, aspectRatio, pageEdit)
}

/** The offset of the frame that grows from the thumbnail: the animated rectangle's top left corner. */
class BoundsOffsetBlock(private val bounds: r3.c_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(density: Any?): Any? = IntOffset(bounds.a.roundToInt(), bounds.b.roundToInt())
}

/**
 * The preview's image layer: scaled by [scale] (the dismiss animation's value), and hidden while the crop editor
 * ([cropOpen]) or the doodle editor ([doodleOpen]) is open over it.
 */
class DismissLayerBlock(
    private val scale: l1.c_2, private val cropOpen: x2.c1_2<*>, private val doodleOpen: x2.c1_2<*>, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(layer: Any?): Any? {
        val scope = layer as GraphicsLayerScope
        val value = (scale.d() as Number).toFloat()
        scope.scaleX = value
        scope.scaleY = value
        scope.alpha = if (cropOpen.value == true || doodleOpen.value == true) 0f else 1f
        return Unit
    }
}

/** The preview's Boolean flags turned over (the crop editor's cancel, kind 18; the doodle editor's close, 22 ...). */
class StateToggle(private val state: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as x2.c1_2<Any?>).value = state.value != true
    }
}

/** Two of the preview's Boolean flags turned over together (the doodle editor's next). */
class PairedStateToggle(private val first: x2.c1_2<*>, private val second: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (first as x2.c1_2<Any?>).value = first.value != true
        (second as x2.c1_2<Any?>).value = second.value != true
    }
}

/** The preview's composables without state. */
object PreviewComposables {
    /** The hint shown over a single page while its bars are hidden: nothing is drawn. */
    @JvmField
    val emptyOverlay: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        { _: AnimatedVisibilityScope, composer: Composer, changed: Int -> ComposeBridge.call(composer, changed) {} }
}
