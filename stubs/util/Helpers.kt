// Stand-in: the outlined Compose runtime step remember { mutableFloatStateOf(value) } under the invented name
// util.Helpers.newFloatState, as lowered code calls it after finding nothing remembered: a new float state,
// remembered in the composer's slot. Hands on to the real snapshot float state (x2.h1_2). Also util.Helpers.concat,
// the string concatenation lowered code outlines (`a + b + c`, a null part written "null").
package util

import androidx.compose.runtime.Composer

object Helpers {
    @JvmStatic
    fun newFloatState(value: Float, composer: Composer): x2.h1_2 = x2.h1_2(value).also { composer.updateRememberedValue(it) }

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
