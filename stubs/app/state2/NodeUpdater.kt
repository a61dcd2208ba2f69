// Stand-in: the Compose runtime's top-level helpers under the readable holder app.state2.NodeUpdater
// (Updater.set, the composite key hash setter, Updater.reconcile), each handing on to x2.j_2, which calls the real runtime.
package app.state2

import androidx.compose.runtime.Composer

object NodeUpdater {
    @JvmStatic fun set(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun check(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun update(block: Any, composer: Composer) = x2.j_2.x(block, composer)
}
