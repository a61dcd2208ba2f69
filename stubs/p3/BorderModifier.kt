// Stand-in: ui's Modifier.shadow under the readable name p3.BorderModifier (Java callers: a chip's shadow with its
// ambient and spot colours as packed longs); it hands on to the real shadow modifier.
package p3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import l3.ModifierJoin
import l3.r_2

object BorderModifier {
    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long): r_2 =
        ModifierJoin.wrap(modifier.shadow(elevation.dp, shape, clip, Color(ambientColor.toULong()), Color(spotColor.toULong())))
}
