/*
 * Shows how many posts are affected in a full-width labeled row, then a row holding a dismiss
 * button and a confirm button that share the width equally. The class is itself the content
 * lambda. The composer invokes it with a ColumnScope receiver. It keeps the count and both
 * callbacks and passes them straight to the row and the buttons. When the change flags say nothing
 * needs redrawing, the whole group is skipped and the earlier output stays.
 */
package app.chat

import app.checks.InlineChecks
import app.layout.Arrangements
import app.layout.ColumnScope
import app.layout.LayoutWeight
import app.layout.RowMeasurePolicies
import app.layout.SizeModifiers
import app.material.ButtonStyles
import app.material.Buttons
import app.material.ThemeColors
import app.material.ThemeLocals
import app.node.NodeConstants
import app.shape.Shapes
import app.state2.ComposeUtils
import app.state2.NodeComposer
import app.ui.Alignments
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer

class AffectedPostsDialogContent(
    private val count: Int,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
) : Function4<ColumnScope, AdminFloatingToolColors, NodeComposer, Int, Unit> {

    @Suppress("UNUSED_VARIABLE")
    override fun invoke(
        receiver: ColumnScope,
        it: AdminFloatingToolColors,
        composer: NodeComposer,
        changed: Int,
    ) {
        // shouldExecute decides from the low force bit and the masked change flags whether to
        // recompose. When it declines, the else branch skips to the group end.
        if (composer.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
            val count = this.count
            val countText = count.toString()
            val modifier = ModifierCompanion.instance
            // The count is turned into text and shown as the value beside the "Posts affected"
            // label, above the button row.
            ChatUtils2.labeledValueRow(390, "Posts affected", countText, SizeModifiers.fillMaxWidth(modifier, 1.0f), composer)
            val rowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            // The button row spaces its children 10 apart and centers them vertically. This policy
            // is written into the row node right after the node is created or reused.
            val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.spacedBy(10), Alignments.centerVertically, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(rowModifier, composer)
            val factory = NodeConstants.nodeFactory
            // Opens a reusable layout node. A fresh node is created only while the composer is
            // inserting; otherwise the existing node is reused. The following set calls update its
            // measure policy, locals, key hash and modifier on either path.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeUtils.set(measurePolicy, NodeConstants.setMeasurePolicy, composer)
            ComposeUtils.set(localMap, NodeConstants.setLocalMap, composer)
            ComposeUtils.setCompositeKeyHash(composer, keyHash, NodeConstants.setKeyHash)
            ComposeUtils.applyInit(NodeConstants.initNode, composer)
            ComposeUtils.set(materialized, NodeConstants.setModifier, composer)
            // The weight is the constant 1.0, so this guard for a positive row weight passes.
            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Both buttons use weight 1 with fill true, so each takes half of the width left after
            // the 10 gap.
            val dismissWeight = LayoutWeight(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val dismissContent = DialogButtonContents.dismissContent
            Buttons.outlinedButton(onDismiss, dismissWeight, false, null, null, null, null, dismissContent, composer, 805306368)
            // Confirm is enabled only when at least one post is affected; with a count of 0 it is
            // shown disabled.
            val enabled = count > 0
            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val confirmWeight = LayoutWeight(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val shape = Shapes.rounded(16)
            val contentPadding = ButtonStyles.contentPadding
            val colorSchemeLocal = ThemeLocals.colorScheme
            // Both button colors are read from the current theme's color scheme composition local:
            // accent container as the background and accent content for the label.
            val colors = ButtonStyles.colors(
                (composer.consume(colorSchemeLocal) as ThemeColors).accentContainer,
                (composer.consume(colorSchemeLocal) as ThemeColors).accentContent,
                0L,
                0L,
                composer,
                12,
            )
            val confirmContent = DialogButtonContents.confirmContent
            Buttons.filledButton(
                onConfirm,
                confirmWeight,
                enabled,
                shape,
                colors,
                null,
                null,
                null,
                null,
                confirmContent,
                composer,
                805306368,
                480,
            )
            // Closes the row node opened by startReusableNode, so the two buttons are its only
            // children.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
