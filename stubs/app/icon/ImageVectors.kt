// Stand-in: foundation's collectIsPressedAsState and activity-compose's BackHandler under the readable names package
// app.icon uses; hand on to d0.c_2.h and d0.c_2.a.
package app.icon

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer

object ImageVectors {
    @JvmStatic fun pressedState(interactionSource: InteractionSource, composer: Composer, changed: Int): x2.d3_2<Boolean> =
        d0.c_2.h(interactionSource, composer, changed)

    /** BackHandler(enabled, onBack) (the story screen's back). */
    @JvmStatic fun handleBack(enabled: Boolean, onBack: Function0<Unit>, composer: Composer, changed: Int, defaults: Int) =
        d0.c_2.a(enabled, onBack, composer, changed, defaults)
}
