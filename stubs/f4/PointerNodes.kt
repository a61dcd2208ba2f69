// Stand-in: Compose ui's pointer-input node (SuspendingPointerInputModifierNodeImpl) under the minified name
// f4.s0_2, which lowered code reaches by casting the PointerInputScope it runs in, and its boundsSize field n0.
// s0_2 is the scope itself (PointerInputScope); n0 hands on to the scope's size, packed as IntSize packs it
// (IntSize's own packed value, width high and height low 32 bits, as flight's node size reads it). Java reads it as PointerNodes.n0(scope).
@file:JvmName("PointerNodes")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package f4

import androidx.compose.ui.input.pointer.PointerInputScope

typealias s0_2 = PointerInputScope

val PointerInputScope.n0: Long
    @JvmName("n0") get() = size.packedValue
