// Stand-in: the Compose runtime's top-level helpers under the readable holder runtime.RuntimeHelpers
// (Updater.set, the composite key hash setter, Updater.reconcile, mutableStateOf, rememberUpdatedState), each handing on to x2.j_2, which calls the real runtime.
package runtime

import androidx.compose.runtime.Composer

object RuntimeHelpers {
    @JvmStatic fun updateNode(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun updateCompositeKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun applyToNode(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun <T> mutableStateOf(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
    @JvmStatic fun <T> rememberUpdatedState(value: T, composer: Composer): x2.d3_2<T> = x2.j_2.A(value, composer)
    @JvmStatic fun rememberCompositionContext(composer: Composer): androidx.compose.runtime.CompositionContext = x2.ComposeBridge.rememberCompositionContext(composer)
}
