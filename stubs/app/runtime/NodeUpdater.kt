// Stand-in: the Compose runtime's Updater helpers under the readable holder app.runtime.NodeUpdater
// (Updater.set, the composite key hash setter, Updater.reconcile), handing on to x2.j_2.
package app.runtime

import androidx.compose.runtime.Composer

object NodeUpdater {
    @JvmStatic fun set(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun apply(block: Any, composer: Composer) = x2.j_2.x(block, composer)
}
