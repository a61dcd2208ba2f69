// Stand-in: foundation's scroll modifiers under the readable holder background.BackgroundModifiers (R8 merged them):
// background(modifier, state, enabled) = verticalScroll, rememberState = rememberScrollState, canvas = Canvas(modifier,
// onDraw), background(modifier, color, shape) = Modifier.background (app.ui.ContentLambda); each hands on to n1.m_2.
package background

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object BackgroundModifiers {
    @JvmStatic fun background(modifier: Modifier?, state: ScrollState, enabled: Boolean): l3.r_2 = n1.m_2.o(modifier, state, enabled)
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): l3.r_2 = n1.m_2.g(modifier, color, shape)
    @JvmStatic fun rememberState(composer: Composer): ScrollState = n1.m_2.n(composer)
    @JvmStatic fun canvas(modifier: Modifier?, onDraw: Function1<*, *>, composer: Composer, changed: Int) = n1.m_2.b(modifier, onDraw, composer, changed)
}
