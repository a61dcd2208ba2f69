// Stand-in: the Compose node helper under the readable name kotlin.collections.ComposeNodeUpdates (see c_2.v).
package kotlin.collections

import androidx.compose.runtime.Composer

object ComposeNodeUpdates {
    @JvmStatic
    fun updateKeyHashAndApply(hash: Int, composer: Composer, setHash: Any, composer2: Composer, block: Any) =
        c_2.v(hash, composer, setHash, composer2, block)
}
