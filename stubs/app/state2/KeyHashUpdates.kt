// Stand-in: the Compose node helper under the readable name app.state2.KeyHashUpdates (see
// kotlin.collections.c_2.v: set the composite key hash, then reconcile the node).
package app.state2

import androidx.compose.runtime.Composer

object KeyHashUpdates {
    @JvmStatic
    fun setAndUpdate(hash: Int, composer: Composer, setHash: Any, composer2: Composer, block: Any) =
        kotlin.collections.c_2.v(hash, composer, setHash, composer2, block)
}
