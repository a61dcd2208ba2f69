package app.call

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** Blank space between pieces of a screen, as R8 outlined it for lowered callers. */
object Spacers {
    /**
     * A gap of [height] dp under [modifier]'s place, then the end of the group the caller opened
     * before it ([isNode]: a node rather than a group), as the outlined step does both.
     */
    @JvmStatic
    fun vertical(modifier: Modifier, height: Int, composer: Composer, isNode: Boolean) {
        ComposeBridge.call(composer, 0) { Spacer(modifier.height(height.dp)) }
        (composer as x2.s_2).q(isNode)
    }
}
