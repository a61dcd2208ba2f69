package app.chat

import androidx.compose.runtime.Composer
import app.state2.ComposeUtils.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Forwards a value to the captured callback; the variant selects how the value is derived.
class ActionCallback(
    val callback: (Any?) -> Unit,
    val variant: Int,
    marker: Byte
) : (Any?, Any?) -> Any? {

    // Always builds variant 1; the first argument is not used.
    constructor(unusedVariant: Int, callback: (Any?) -> Unit) : this(callback, 1, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        // Progress of done / total, clamped to 0..1.
        0 -> {
            // Both arguments must be Long here.
            val done = p1 as Long
            val total = p2 as Long
            // A total of zero or less gives 0 instead of dividing. 50 of 200 gives 0.25, and a
            // done count above the total is clamped to 1.
            val progress = if (total > 0L) (done.toFloat() / total).coerceIn(0f, 1f) else 0f
            callback.invoke(progress)
            Unit
        }
        1 -> run {
            val composer = p1 as Composer
            val flags = updateChangedFlags(1)
            DoodleOverlayKt.StickerPicker(callback, composer, flags)
            Unit
        }
        // Consumes the pointer change and forwards the offset.
        2, 3 -> run {
            val change = p1 as PointerInputChange
            val offset = p2 as Offset
            // The change is consumed before forwarding, so other handlers that check consumption
            // skip it.
            change.consume()
            callback.invoke(offset)
            Unit
        }
        else -> {
            callback.invoke(p1)
            Unit
        }
    }
}
