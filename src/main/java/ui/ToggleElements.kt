package ui

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import app.interaction.AnimationState
import app.modifier.Modifier2
import app.node.ToggleNodeSource
import app.semantics.SemanticsOwner
import app.ui.ToggleAction
import v4.ToggleState

/**
 * The modifier elements of the toggleable copy (ToggleFactory): each makes its node and hands new arguments
 * on to it, as foundation's toggleable elements do. ChannelInfo: a two-state toggle whose tap runs [onClick]
 * (CheckedNode); with an indication node factory the node draws it, else the caller's indication modifier
 * in front does.
 */
class ChannelInfo(
    private val checked: Boolean, private val interactionSource: AnimationState?, private val indication: ToggleNodeSource?,
    private val enabled: Boolean, private val role: SemanticsOwner?, private val onClick: Function0<*>,
) : ModifierNodeElement<CheckedNode>(), Modifier2 {
    override fun create() = CheckedNode(interactionSource, indication, false, enabled, null, role, onClick).also { it.checked = checked }

    override fun update(node: CheckedNode) {
        node.updateToggle(interactionSource, indication, false, enabled, role, onClick)
        if (node.checked != checked) {
            node.checked = checked
            node.invalidateSemantics()
        }
    }

    override fun equals(other: Any?) = other is ChannelInfo && other.checked == checked && other.interactionSource == interactionSource &&
        other.indication == indication && other.enabled == enabled && other.role?.role == role?.role && other.onClick === onClick

    override fun hashCode() = listOf(checked, interactionSource, indication, enabled, role?.role, onClick).hashCode()
}

/** A toggle with its value: a tap hands the opposite of [value] to [onValueChange] (ToggleNode, the local indication). */
class ToggleElement(
    private val value: Boolean, private val enabled: Boolean, private val role: SemanticsOwner?, private val onValueChange: Function1<*, *>,
) : ModifierNodeElement<ToggleNode>(), Modifier2 {
    override fun create() = ToggleNode(value, enabled, role, onValueChange)

    override fun update(node: ToggleNode) {
        node.updateToggle(null, null, true, enabled, role, ToggleAction(1, onValueChange, value))
        if (node.checked != value || node.onChange !== onValueChange) {
            node.checked = value
            node.onChange = onValueChange
            node.invalidateSemantics()
        }
    }

    override fun equals(other: Any?) = other is ToggleElement && other.value == value && other.enabled == enabled &&
        other.role?.role == role?.role && other.onValueChange === onValueChange

    override fun hashCode() = listOf(value, enabled, role?.role, onValueChange).hashCode()
}

/** A three-state toggle showing [state]; a tap runs [onClick] (TriStateNode). */
class TriStateToggleNode(
    private val state: ToggleState, private val interactionSource: AnimationState?, private val indication: ToggleNodeSource?,
    private val enabled: Boolean, private val role: SemanticsOwner?, private val onClick: Function0<*>,
) : ModifierNodeElement<TriStateNode>(), Modifier2 {
    override fun create() = TriStateNode(interactionSource, indication, false, enabled, null, role, onClick).also { it.triState = state }

    override fun update(node: TriStateNode) {
        node.updateToggle(interactionSource, indication, false, enabled, role, onClick)
        if (node.triState != state) {
            node.triState = state
            node.invalidateSemantics()
        }
    }

    override fun equals(other: Any?) = other is TriStateToggleNode && other.state == state && other.interactionSource == interactionSource &&
        other.indication == indication && other.enabled == enabled && other.role?.role == role?.role && other.onClick === onClick

    override fun hashCode() = listOf(state, interactionSource, indication, enabled, role?.role, onClick).hashCode()
}
