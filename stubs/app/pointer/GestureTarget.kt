// Stand-in: a pointer input scope as lowered code reads it under the name app.pointer.GestureTarget: the real
// PointerInputScope, with its size packed (width in the high 32 bits, height in the low) in the field
// packedSize that Java reads, taken when the target is made.
package app.pointer

import androidx.compose.ui.input.pointer.PointerInputScope

open class GestureTarget(@JvmField val real: PointerInputScope) : CoroutineRunner, PointerInputScope by real {
    @JvmField val packedSize: Long = (real.size.width.toLong() shl 32) or (real.size.height.toLong() and 0xffffffffL)
}
