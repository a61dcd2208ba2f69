// Stand-in: the Compose runtime's top-level helpers under the readable holder runtime.Updater
// (Updater.set, the composite key hash setter, Updater.reconcile), each handing on to x2.j_2, which calls the real runtime.
package runtime

import androidx.compose.runtime.Composer

object Updater {
    @JvmStatic fun set(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun update(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun updateKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun initNode(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runHook(block: Any, composer: Composer) = x2.j_2.x(block, composer)
}
