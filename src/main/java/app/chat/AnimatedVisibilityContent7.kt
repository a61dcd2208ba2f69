/*
 * Composes a full-size box that reacts to pointer input and applies an animated layer transform,
 * then places ChatItemRow inside it. The pointer handler is created once and kept in a slot. The
 * LayerTransform is kept in the next slot and rebuilt only when one of five keyed inputs changes.
 * The resulting chain of fill, pointer input and layer is materialized and set on the emitted
 * node, along with a top-start box policy, the locals and the key hash.
 */
package app.chat

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.VisibilityScope
import effects.LayerTransform
import graphics.LayerModifiers
import input.PointerInputModifiers
import layout.BoxPolicies
import layout.SizeModifiers
import node.NodeSetters
import runtime.ComposeSession
import runtime.FloatValueHolder
import runtime.NodeUpdater
import runtime.SlotDefaults
import ui.Alignments
import ui.ModifierMaterializer

class AnimatedVisibilityContent7(
    val width: Float,
    val height: Float,
    val visible: Boolean,
    val maxAlpha: Float,
    val progress: Float,
    val maxElevation: Float,
    val enterTransition: FloatValueHolder,
    val onCancel: ChatPeerProfile,
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val scrollToBottom: () -> Unit,
    val onSearchClicked: () -> Unit,
    val onMenuClicked: () -> Unit
) : (VisibilityScope, ComposeSession, Int) -> Unit {
    override fun invoke(visibilityAnimationScope: VisibilityScope, composer: ComposeSession, changed: Int) {
        val fillModifier = SizeModifiers.fillAll
        // The pointer handler is stored once in the composition slot
        var pointerHandler = composer.readSlot()
        val empty = SlotDefaults.empty
        // This is an identity check against the shared empty marker, which the slot holds only
        // before anything was written. So the handler is stored on the first pass and reused after
        // that.
        if (pointerHandler === empty) {
            pointerHandler = PointerDragHandler.tapHandler
            composer.writeSlot(pointerHandler)
        }
        val pointerModifier = PointerInputModifiers.pointerInput(
            fillModifier,
            Unit,
            pointerHandler as PointerInputEventHandler
        )
        // This uses infix `or`, not `||`, so every hasChanged call runs on each pass even after
        // one returns true. maxElevation and enterTransition are not checked, so a change to only
        // those keeps the old transform.
        val inputsChanged = composer.hasChanged(width) or
            composer.hasChanged(height) or
            composer.hasChanged(visible) or
            composer.hasChanged(maxAlpha) or
            composer.hasChanged(progress)
        // The layer transform is rebuilt when one of its keyed inputs changes
        var layerTransform = composer.readSlot()
        // The transform is also built on the first pass, while the slot still holds the empty
        // marker.
        if (inputsChanged || layerTransform === empty) {
            val transform = LayerTransform(
                width,
                height,
                visible,
                maxAlpha,
                progress,
                maxElevation,
                enterTransition,
                1
            )
            composer.writeSlot(transform)
            layerTransform = transform
        }
        val layerModifier = LayerModifiers.withLayer(pointerModifier, layerTransform as Function1<*, *>)
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
        val keyHash = composer.keyHash.hashCode()
        val locals = composer.localsSnapshot()
        val modifier = ModifierMaterializer.materialize(layerModifier, composer)
        val factory = NodeSetters.create
        // Emits the box node that hosts the chat row
        composer.startNode()
        // A node is created through the factory only while inserting. Otherwise the existing node
        // is reused and only its properties are updated below.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.reuseNode()
        }
        NodeUpdater.update(measurePolicy, NodeSetters.setMeasurePolicy, composer)
        NodeUpdater.update(locals, NodeSetters.setLocals, composer)
        NodeUpdater.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
        NodeUpdater.run(NodeSetters.checkNode, composer)
        NodeUpdater.update(modifier, NodeSetters.setModifier, composer)
        ChatItemRow(
            onCancel,
            title,
            subtitle,
            enabled,
            scrollToBottom,
            onSearchClicked,
            onMenuClicked,
            composer,
            0
        )
        // Closes the node opened by startNode, after ChatItemRow has emitted into it.
        composer.endGroup(true)
    }
}
