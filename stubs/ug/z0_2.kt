// Stand-in: a text-size helper under the minified name ug.z0_2: a(receiver, size, composer, changed) is
// [size] in sp as lowered code passes a TextUnit (its packed long); the receiver is not read.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ug

import androidx.compose.ui.unit.sp

object z0_2 {
    @JvmStatic fun a(receiver: Any?, size: Float, composer: Any?, changed: Int): Long = size.sp.packedValue
    @JvmStatic fun a(receiver: Any?, size: Int, composer: Any?, changed: Int): Long = size.sp.packedValue
}
