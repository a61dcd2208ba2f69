// Stand-in: Compose ui's platform text-input and composition internals under the readable names package
// app.platform uses: AnimationPolicy.Key is InfiniteAnimationPolicy's context key; SessionRunner.run is
// establishTextInputSession on the node; InputScope is the session's scope; InputHost the text input service as
// its session start reads it (the session slot with its pending handle and the active session); StateSink
// takes a state flow's values; ViewCompositions.find is the composition context a view holds.
package app.platform

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.platform.establishTextInputSession
import app.textinput.InputSessionOwner
import java.util.concurrent.atomic.AtomicReference

object AnimationPolicy {
    @JvmField val Key: kotlin.coroutines.CoroutineContext.Key<androidx.compose.ui.platform.InfiniteAnimationPolicy> =
        androidx.compose.ui.platform.InfiniteAnimationPolicy.Key
}
typealias InputScope = androidx.compose.ui.platform.PlatformTextInputSessionScope
typealias StateSink = kotlinx.coroutines.flow.FlowCollector<Any?>

object SessionRunner {
    /** Runs [block] as the node's text input session; the session only ends by cancellation. */
    @JvmStatic suspend fun run(owner: InputSessionOwner, block: androidx.lifecycle.o0_2): Nothing =
        owner.establishTextInputSession { block(this) as Nothing }
}

interface InputHost {
    val session: Slot

    interface Slot {
        val pending: Handle
        val active: AtomicReference<Any?>
    }

    interface Handle {
        fun activate()
    }
}

object ViewCompositions {
    @JvmStatic fun find(view: View): CompositionContext? = view.compositionContext
}
