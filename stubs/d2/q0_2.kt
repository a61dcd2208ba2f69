// Stand-in: the runtime's DisposableEffectResult of an effect whose onDispose does nothing (R8 merged every
// `onDispose { }` into one class, minified d2.q0_2).
package d2

import androidx.compose.runtime.DisposableEffectResult

class q0_2 : DisposableEffectResult {
    override fun dispose() {}
}
