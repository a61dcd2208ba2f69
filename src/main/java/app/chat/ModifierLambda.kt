/*
 * Acts as several modifier lambdas, chosen by kind. Kind 0 fills the draw scope with a rounded
 * rectangle. Kinds 1 to 5 unpack a point from packedXY and return an integer offset. Any other
 * kind animates a graphics layer, with amount as its progress. In the point kinds, the high 32
 * bits of packedXY hold the bits of x and the low 32 bits hold y.
 */
package app.chat

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class ModifierLambda(
    val amount: Float,
    val packedXY: Long,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Takes the same values in a different order and stores them identically.
     */
    constructor(packedXY: Long, amount: Float, kind: Int) : this(amount, packedXY, kind)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // packedXY holds the packed color value in this mode
                val d = o as DrawScope
                // amount is read as a corner radius in dp and converted to pixels for both radii.
                val radius = with(d) { Dp(amount).toPx() }
                // The Long is reinterpreted unsigned as a Compose packed color, so no unpacking
                // into x and y happens here.
                d.drawRoundRect(Color(packedXY.toULong()), cornerRadius = CornerRadius(radius, radius))
                Unit
            }
            1 -> {
                val x = Float.fromBits((packedXY shr 32).toInt())
                val y = Float.fromBits((packedXY and 0xFFFF_FFFFL).toInt())
                // Offsets by the full amount. Example: x 100, y 50, amount 20 gives IntOffset(80,
                // 30).
                IntOffset((x - amount).roundToInt(), (y - amount).roundToInt())
            }
            2 -> {
                val x = Float.fromBits((packedXY shr 32).toInt())
                val y = Float.fromBits((packedXY and 0xFFFF_FFFFL).toInt())
                val half = amount / 2f
                // Centers a box of size amount on the point. Example: x 100, y 50, amount 20 gives
                // IntOffset(90, 40); roundToInt rounds halves up.
                IntOffset((x - half).roundToInt(), (y - half).roundToInt())
            }
            3 -> {
                val x = Float.fromBits((packedXY shr 32).toInt())
                val y = Float.fromBits((packedXY and 0xFFFF_FFFFL).toInt())
                val half = amount / 2f
                IntOffset((x - half).roundToInt(), (y - half).roundToInt())
            }
            4 -> {
                val x = Float.fromBits((packedXY shr 32).toInt())
                val y = Float.fromBits((packedXY and 0xFFFF_FFFFL).toInt())
                val half = amount / 2f
                IntOffset((x - half).roundToInt(), (y - half).roundToInt())
            }
            5 -> {
                val x = Float.fromBits((packedXY shr 32).toInt())
                val y = Float.fromBits((packedXY and 0xFFFF_FFFFL).toInt())
                val half = amount / 2f
                IntOffset((x - half).roundToInt(), (y - half).roundToInt())
            }
            else -> {
                val l = o as GraphicsLayerScope
                val s = amount
                // amount acts directly as alpha, so 0 is invisible and 1 is opaque.
                l.alpha = s
                // At 0 the layer sits at 86% scale and is shifted by the full unpacked x and y; at
                // 1 it is at full scale with no shift. For example, 0.5 gives scale 0.93 and half
                // the offset.
                val scale = 0.86f + (0.14f * s)
                l.scaleX = scale
                l.scaleY = scale
                l.translationX = Float.fromBits((packedXY shr 32).toInt()) * (1f - s)
                l.translationY = Float.fromBits((packedXY and 0xFFFF_FFFFL).toInt()) * (1f - s)
                l.transformOrigin = TransformOrigin.Center
                Unit
            }
        }
    }
}
