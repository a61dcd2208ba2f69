/*
 * Emits one layout node that fills its parent and places its child by Alignments.contentAlignment.
 * Inside that node it puts a fixed-size rounded Surface whose content is a remembered
 * GlassButtonContent, built from the click handler, the selection and enabled flags and colorId.
 * The node is opened, configured through NodeUpdater setters and closed within the same
 * invocation.
 */
package app.chat

import components.GlassButtonContent
import composable.ComposableLambdas
import graphics.ColorAlpha
import graphics.ColorConversions
import layout.BoxScope
import layout.Boxes
import layout.Sizes
import material.Surfaces
import node.NodeSetters
import app.state2.Composer
import runtime.NodeUpdater
import shape.Shapes
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer

/** Content of the ChatWallpaperGlass box: a rounded surface holding the button content. */
class ChatWallpaperGlassContent2(
    val compact: Boolean,
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val colorId: String
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // The body runs only when shouldExecute approves, given bit 0 of changed and whether the
        // 0x11 bits differ from 16; changed = 16 makes that second argument false. Otherwise the
        // whole group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val fillModifier = Sizes.fillMaxSize
            val measurePolicy = Boxes.measurePolicy(Alignments.contentAlignment, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierMaterializer.materialize(fillModifier, composer)
            val factory = NodeSetters.constructor
            // The node is opened first. It is then either newly created while inserting or reused,
            // and the setters below apply to it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // All setters must run before endNode closes the node opened above.
            NodeUpdater.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
            NodeUpdater.set(localMap, NodeSetters.setLocalMap, composer)
            NodeUpdater.setCompositeKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
            NodeUpdater.reconcile(NodeSetters.deactivationCheck, composer)
            NodeUpdater.set(modifier, NodeSetters.setModifier, composer)
            val compact = this.compact
            val width = if (compact) 48f else 52f
            // Compact gives 48 by 34, otherwise 52 by 38.
            val buttonModifier = Sizes.height(Sizes.width(EmptyModifier.instance, width), if (compact) 34f else 38f)
            // The radius is half the height (34/2 = 17, 38/2 = 19), which gives pill-shaped ends.
            val shape = Shapes.rounded(if (compact) 17 else 19)
            val baseColor = ColorConversions.color(4280986606L)
            val selected = this.selected
            val enabled = this.enabled
            // Dimmed when the button is neither selected nor enabled.
            Surfaces.surface(
                buttonModifier,
                shape,
                ColorAlpha.withAlpha(if (!selected && !enabled) 0.55f else 1.0f, baseColor),
                0L,
                0.0f,
                2,
                null,
                ComposableLambdas.remember(1682275153, GlassButtonContent(onClick, selected, enabled, colorId), composer),
                composer,
                12779520,
                88
            )
            // Closes the node opened by startReusableNode, with the surface emitted inside it as
            // its child.
            composer.endNode(true)
        } else {
            // Skipping leaves the node and surface emitted earlier as they are.
            composer.skipToGroupEnd()
        }
    }
}
