// Stand-in: R8-merged Compose runtime helpers under the readable name kotlin.collections.ComposeHelpers
// (the runtime's members only: the key hash setter + node reconcile of c_2.v, and a remembered
// mutableFloatStateOf).
package kotlin.collections

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic
    fun setKeyHashAndApply(hash: Int, composer: Any, setHash: Any, composer2: Any, block: Any) =
        c_2.v(hash, composer, setHash, composer2, block)

    /** A new mutableFloatStateOf(value), remembered in the current slot. */
    @JvmStatic
    fun rememberFloatState(value: Float, composer: Composer): x2.h1_2 {
        val state = x2.h1_2(value)
        composer.updateRememberedValue(state)
        return state
    }
}
