// Stand-in: the Compose runtime's top-level helpers under the readable holder app.state2.ComposeRuntime
// (Updater.set, the composite key hash setter, Updater.reconcile, mutableStateOf), each handing on to x2.j_2, which calls the real runtime.
package app.state2

import androidx.compose.runtime.Composer

object ComposeRuntime {
    @JvmStatic fun updateNode(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun updateCompositeKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun runNodeAction(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun <T> mutableStateOf(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
}
