package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The crop dialog's zoom slider thumb: a round knob in the dialog's accent colour (packed [color]).
 * Lowered slider content: (slider state, composer, changed). kind is its case in the merged class (2).
 */
class ThumbContent(private val color: Long, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(state: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as x2.s_2
        if (c.T((changed as Int) and 1, (changed and 17) != 16)) {
            ComposeBridge.call(c, 0) { Box(Modifier.size(20.dp).background(Color(color.toULong()), CircleShape)) }
        } else c.W()
        return Unit
    }
}
