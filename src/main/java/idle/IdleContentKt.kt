package idle

import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * What the lowered home draws under the conference status while no sign-in transition runs
 * (ChannelStatus.Idle). No first-commit piece shows content of its own for it, so it draws nothing.
 */
object IdleContentKt {
    @JvmStatic
    fun IdleContent(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { }
}
