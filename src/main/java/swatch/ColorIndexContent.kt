package swatch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The text toolbar's colour button content (app.chat.AnimatedTabContent, kind 9): the chosen [color] as a
 * 26dp dot in a white ring, centred on the 40dp round button. No other kind is built.
 */
class ColorIndexContent(val color: Int, val kind: Int) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (kind != 9) throw UnsupportedOperationException("ColorIndexContent kind $kind: nothing builds it")
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Box(Modifier.size(26.dp).clip(CircleShape).background(Color(color)).border(2.dp, Color.White, CircleShape))
            }
        }
    }
}
