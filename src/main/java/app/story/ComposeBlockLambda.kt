package app.story

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.DoodleMode
import app.chat.Label
import app.chat.StickerTextPointerHandler
import app.chat.Stroke

/**
 * The doodle canvas's onDrag (StickerTextPointerHandler hands it to the drag detector after CanvasTouchHandler,
 * the drag start, which begins the stroke or picks the label, and DrawResultUpdater, the drag end). In Draw mode
 * the pointer's position, as a fraction of the canvas like the stroke's first point, is added to the stroke being
 * drawn in [strokeState]; in the other modes the label the drag started on ([selectedIndex], -1 for none) moves
 * by the drag amount, as fractions of the canvas, and stays inside it. The change is consumed.
 */
class ComposeBlockLambda(
    private val items: MutableList<Any?>,
    private val pointerScope: PointerInputScope,
    private val modeState: State<*>,
    private val strokeState: MutableState<Any?>,
    private val selectedIndex: MutableIntState,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as PointerInputChange
        val amount = (p2 as r3.b_2).real
        change.consume()
        if (modeState.value == DoodleMode.Draw) {
            val stroke = strokeState.value as Stroke? ?: return Unit
            val point = StickerTextPointerHandler.normalizeOffset(pointerScope, change.position.packedValue)
            strokeState.value = Stroke(stroke.points + point, stroke.color, stroke.strokeWidth, stroke.cutStroke, stroke.brushEnabled)
            return Unit
        }
        val index = selectedIndex.intValue
        val label = items.getOrNull(index) as? Label ?: return Unit
        val size = pointerScope.size
        val x = (Float.fromBits((label.position shr 32).toInt()) + amount.x / size.width.coerceAtLeast(1)).coerceIn(0f, 1f)
        val y = (Float.fromBits(label.position.toInt()) + amount.y / size.height.coerceAtLeast(1)).coerceIn(0f, 1f)
        items[index] = label.copy(position = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        return Unit
    }
}
