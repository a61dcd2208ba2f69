// Stand-in: ui-graphics' DrawTransform under the readable name app.canvas.Canvas2 (a draw context's transform), with
// scale(scaleX, scaleY, pivot) taking the pivot packed in a Long as lowered code passes it.
package app.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawTransform

typealias Canvas2 = DrawTransform

/** scale(scaleX, scaleY, pivot). */
fun DrawTransform.scale(scaleX: Float, scaleY: Float, pivot: Long) =
    scale(scaleX, scaleY, Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
