// Stand-in: foundation's clickable node and indication types under the readable names the first commit's
// toggleable copy (ui/) uses. ToggleNodeBase is foundation's ClickableNode (internal to foundation) written on the
// public node API: a tap runs onClick (pointer input through SuspendingPointerInputModifierNode), presses go to the
// interaction source, the indication node factory (or, with useLocalIndication, LocalIndication's) draws them, and
// the semantics carry onClick, the role and disabled, then the node's own applySemantics(SemanticsScope).
// ToggleSource = Indication, ToggleNodeSource = IndicationNodeFactory; CallSession.create =
// Modifier.indication(interactionSource, indication).
package app.node

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import app.interaction.AnimationState
import app.semantics.SemanticsOwner
import app.semantics.SemanticsScope

interface ToggleSource : Indication

interface ToggleNodeSource : ToggleSource, IndicationNodeFactory

abstract class ToggleNodeBase(
    private var interactionSource: MutableInteractionSource?, private var indicationNodeFactory: IndicationNodeFactory?,
    private var useLocalIndication: Boolean, private var enabled: Boolean, private var onClickLabel: String?,
    private var role: SemanticsOwner?, private var onClick: Function0<*>,
) : DelegatingNode(), SemanticsModifierNode, CompositionLocalConsumerModifierNode {
    constructor(
        interactionSource: AnimationState?, indicationNodeFactory: ToggleNodeSource?, useLocalIndication: Boolean, enabled: Boolean,
        onClickLabel: String?, role: SemanticsOwner?, onClick: Function0<*>,
    ) : this(interactionSource as MutableInteractionSource?, indicationNodeFactory as IndicationNodeFactory?, useLocalIndication, enabled, onClickLabel, role, onClick)

    private var ownSource: MutableInteractionSource? = null
    private var indicationNode: DelegatableNode? = null

    private fun source(): MutableInteractionSource =
        interactionSource ?: ownSource ?: MutableInteractionSource().also { ownSource = it }

    init {
        // Only pointer taps click here. Foundation's ClickableNode also delegates focus and clicks
        // from Enter and similar keys while focused; this node handles no key events.
        delegate(SuspendingPointerInputModifierNode {
            detectTapGestures(
                onPress = { offset ->
                    if (enabled) {
                        val press = PressInteraction.Press(offset)
                        val source = source()
                        source.emit(press)
                        source.emit(if (tryAwaitRelease()) PressInteraction.Release(press) else PressInteraction.Cancel(press))
                    }
                },
                onTap = { if (enabled) onClick.invoke() },
            )
        })
    }

    override fun onAttach() = attachIndication()

    private fun attachIndication() {
        if (indicationNode != null) return
        val factory = indicationNodeFactory ?: if (useLocalIndication) currentValueOf(LocalIndication) as? IndicationNodeFactory else null
        if (factory != null) indicationNode = delegate(factory.create(source()))
    }

    /** The toggle's own semantics (its state, role and fillable data). */
    abstract fun applySemantics(scope: SemanticsScope)

    override fun SemanticsPropertyReceiver.applySemantics() {
        this@ToggleNodeBase.role?.let { role = it.real }
        onClick(label = onClickLabel) { if (enabled) onClick.invoke(); enabled }
        if (!enabled) disabled()
        applySemantics(t4.SemanticsReceiverJoin.wrap(this) as SemanticsScope)
    }

    /** Takes the element's new arguments; a new interaction source or indication gets a new indication node. */
    fun updateToggle(
        interactionSource: MutableInteractionSource?, indicationNodeFactory: IndicationNodeFactory?, useLocalIndication: Boolean,
        enabled: Boolean, role: SemanticsOwner?, onClick: Function0<*>,
    ) {
        // The click label stays as it was when the node was built. Foundation's ClickableNode
        // update also takes a new onClickLabel; this one has no label parameter.
        if (interactionSource != this.interactionSource || indicationNodeFactory != this.indicationNodeFactory ||
            useLocalIndication != this.useLocalIndication) {
            indicationNode?.let { undelegate(it) }
            indicationNode = null
            this.interactionSource = interactionSource
            this.indicationNodeFactory = indicationNodeFactory
            this.useLocalIndication = useLocalIndication
            if (isAttached) attachIndication()
        }
        if (enabled != this.enabled || role?.role != this.role?.role) {
            this.enabled = enabled
            this.role = role
            invalidateSemantics()
        }
        this.onClick = onClick
    }
}

object CallSession {
    @JvmStatic
    fun create(modifier: Modifier, interactionSource: AnimationState, indication: ToggleSource?): l3.r_2 =
        l3.ModifierJoin.wrap(modifier.indication(interactionSource, indication))
}
