// Stand-in: the drag side of foundation's AnchoredDraggableState (its offset and last velocity are private in the
// library) under the readable name app.anchored.AnchoredDragState: dragScope.state holds the offset and the last
// velocity as float states; newOffsetForDelta = the offset moved by delta (0 while unset), kept within the anchors.
package app.anchored

import androidx.compose.runtime.mutableFloatStateOf

class AnchoredDragState(@JvmField val minOffset: Float, @JvmField val maxOffset: Float) {
    @JvmField val dragScope = AnchoredDragScope(AnchoredOffsets())

    fun newOffsetForDelta(delta: Float): Float {
        val offset = dragScope.state.offset.floatValue
        return ((if (offset.isNaN()) 0f else offset) + delta).coerceIn(minOffset, maxOffset)
    }
}

class AnchoredDragScope(@JvmField val state: AnchoredOffsets)

class AnchoredOffsets {
    @JvmField val offset = mutableFloatStateOf(Float.NaN)
    @JvmField val lastVelocity = mutableFloatStateOf(0f)
}
