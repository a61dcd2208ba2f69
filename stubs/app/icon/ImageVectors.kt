// Stand-in: foundation's collectIsPressedAsState under the readable name package app.icon uses; hands on to d0.c_2.h.
package app.icon

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer

object ImageVectors {
    @JvmStatic fun pressedState(interactionSource: InteractionSource, composer: Composer, changed: Int): x2.d3_2<Boolean> =
        d0.c_2.h(interactionSource, composer, changed)
}
