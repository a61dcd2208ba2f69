// Stand-in: the runtime's empty DisposableEffectResult (an effect whose onDispose does nothing) as R8 merged it into
// l1.m1_2; app.story.UiLambda kind 4 (the window's edge-to-edge bars) returns kind 3.
package l1

import androidx.compose.runtime.DisposableEffectResult

class m1_2(@JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() = Unit
}
