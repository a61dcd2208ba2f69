// Stand-in: DisposableEffectScope under the readable name app.state2.DisposableEffectScope, the receiver
// of a lowered DisposableEffect body (x2.k0_2 is one). onDispose gives the effect's result.
package app.state2

open class DisposableEffectScope {
    fun onDispose(onDisposeEffect: () -> Unit): DisposableHandle2 = object : DisposableHandle2 {
        override fun dispose() = onDisposeEffect()
    }
}
