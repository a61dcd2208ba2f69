// Stand-in: the outlined Compose runtime step remember { mutableFloatStateOf(value) } under the invented name
// util.Helpers.newFloatState, as lowered code calls it after finding nothing remembered: a new float state,
// remembered in the composer's slot. Hands on to the real snapshot float state (x2.h1_2).
package util

import androidx.compose.runtime.Composer

object Helpers {
    @JvmStatic
    fun newFloatState(value: Float, composer: Composer): x2.h1_2 = x2.h1_2(value).also { composer.updateRememberedValue(it) }
}
