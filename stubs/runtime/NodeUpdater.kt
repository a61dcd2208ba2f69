// Stand-in: the Compose runtime's top-level helpers under the readable holder runtime.NodeUpdater
// (Updater.set, the composite key hash setter, Updater.reconcile), each handing on to x2.j_2, which calls the real runtime.
package runtime

import androidx.compose.runtime.Composer

object NodeUpdater {
    @JvmStatic fun set(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun update(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setCompositeKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun updateKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun apply(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun reconcile(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun run(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runInit(block: Any, composer: Composer) = x2.j_2.x(block, composer)
}
