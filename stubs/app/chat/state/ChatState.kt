// Stand-in: Compose ui-text's TextLayoutResult under the readable name app.chat.state.ChatState (a laid-out label
// that story's EditorLambda places on the zoom dial by its size), and TextPainter's DrawScope.drawText under the name
// app.chat.state.FramePainter.draw.
package app.chat.state

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

typealias ChatState = TextLayoutResult

object FramePainter {
    /** drawText(layout) with its top left at [topLeft] (a packed Offset). */
    @JvmStatic
    fun draw(scope: DrawScope, layout: TextLayoutResult, topLeft: Long) =
        scope.drawText(layout, topLeft = Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())))
}
