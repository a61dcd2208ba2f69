package app.ui

import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * A layer's offset in pixels (MediaPreviewLayout's opening photo, kind 5: from its thumbnail's corner to the
 * screen's); the block of Modifier.offset { }, so the offset is read at placement.
 */
class OffsetLambda2(private val x: Float, private val y: Float, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(density: Any?): Any? = IntOffset(x.roundToInt(), y.roundToInt())
}
