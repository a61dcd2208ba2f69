// Stand-in: Compose UI's platform internals under readable names, declared with only the members
// app.state.ActionDispatcher uses (nothing in the build makes one): HostViewOwner.hostView (the AndroidComposeView; its
// insets listener's ruler observers, per-type inset values, cutout exclusion states and rulers: kind 13),
// NodeDescriptions.describe (a semantics node's description text: kind 15), PlatformService (kind 16),
// FrameSignal.pending (the one-send-until-reset frame request flag: kind 17), DrawCallbackHolder (a draw block over
// the canvas and the layer: kind 18), SlotRegistry (its slots and what runs when they are gone: kind 19); SlotVector
// is a MutableVector as these two read it.
package platform

import android.content.res.Resources
import java.util.concurrent.atomic.AtomicBoolean

abstract class HostViewOwner {
    abstract val hostView: HostView

    abstract class HostView {
        abstract fun getInsetsListener(): InsetsListener
    }

    abstract class InsetsListener {
        abstract val rulerObservers: Collection<Any?>
        abstract val insetValues: Map<Any?, Any?>
        abstract val exclusionStates: SlotVector
        abstract val exclusionRulers: List<Any?>
    }
}

object NodeDescriptions {
    @JvmStatic
    fun describe(node: semantics.SemanticNode, resources: Resources): String? = node.describe(resources)
}

abstract class PlatformService {
    /** What a DeferredCallback kind 5 runs for it. */
    abstract fun release()
}

object FrameSignal {
    @JvmField val pending = AtomicBoolean(false)
}

abstract class DrawCallbackHolder {
    abstract val drawBlock: ((Any?, layers.RenderLayer) -> Unit)?
}

abstract class SlotRegistry {
    abstract val slots: SlotVector
    abstract val onEmpty: () -> Unit
}

/** A MutableVector as these read it: its backing array, its size, removeAt (MutableVector's content is internal). */
abstract class SlotVector {
    abstract val content: Array<Any?>
    abstract val size: Int
    fun isNotEmpty(): Boolean = size > 0
    abstract fun removeAt(index: Int): Any?
}
