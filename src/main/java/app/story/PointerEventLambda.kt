package app.story

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.chat.Sticker

/**
 * Kind 29: the sticker editor's move drag (onDrag of detectDragGestures). The change is consumed and the selected
 * sticker moves by the drag, the pixels turned into a fraction of the canvas (whose size the state holds); its centre
 * is clamped so that the whole sticker stays inside, as the resize drag (ActionLambda2 variant 3) clamps it.
 */
class PointerEventLambda(
    @JvmField val stickers: j3.v_2<Any?>,
    @JvmField val selectedIndex: x2.i1_2,
    @JvmField val canvasSize: x2.c1_2<*>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(change: Any?, dragAmount: Any?) {
        if (kind != 29) throw UnsupportedOperationException("PointerEventLambda kind $kind")
        (change as f4.x_2).consume()
        val index = selectedIndex.g()
        // Nothing moves while the index is out of range or the item is not a sticker.
        val sticker = stickers.getOrNull(index) as? Sticker ?: return
        val size = canvasSize.value as IntSize
        val amount = (dragAmount as r3.b_2).real
        val half = sticker.sizeFraction / 2.0f
        val x = (amount.x / size.width.coerceAtLeast(1) + sticker.position.x).coerceIn(half, 1.0f - half)
        val y = (amount.y / size.height.coerceAtLeast(1) + sticker.position.y).coerceIn(half, 1.0f - half)
        stickers[index] = sticker.copy(position = Offset(x, y))
    }
}
