// Stand-in: foundation's SelectionMagnifier.kt values under the minified name o2.m0 (d2.LambdaDispatcher kind 5, the
// magnifier's animated position): b = UnspecifiedSafeOffsetVectorConverter over the boxed offset r3.b_2 (an
// unspecified offset animates as NaN, NaN), c = OffsetDisplacementThreshold (0.01 px both ways, packed).
package o2

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter

object m0 {
    private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** Offset.Unspecified's packed value (both halves NaN). */
    private const val UNSPECIFIED = 0x7fc000007fc00000L

    @JvmField
    val b: TwoWayConverter<r3.b_2, AnimationVector2D> = TwoWayConverter(
        convertToVector = { offset ->
            if (offset.a == UNSPECIFIED) AnimationVector2D(Float.NaN, Float.NaN)
            else AnimationVector2D(Float.fromBits((offset.a shr 32).toInt()), Float.fromBits(offset.a.toInt()))
        },
        convertFromVector = { vector -> r3.b_2(pack(vector.v1, vector.v2)) },
    )

    @JvmField
    val c: Long = pack(0.01f, 0.01f)
}
