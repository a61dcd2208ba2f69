// Stand-in: the Compose runtime's top-level helpers under the readable holder runtime.ComposerHelpers
// (Updater.set, the composite key hash setter, Updater.reconcile, updateChangedFlags), each handing on to x2.j_2, which calls the real runtime.
package runtime

import androidx.compose.runtime.Composer

object ComposerHelpers {
    @JvmStatic fun update(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun reconcile(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun updateChangedFlags(flags: Int): Int = x2.j_2.G(flags)
}
