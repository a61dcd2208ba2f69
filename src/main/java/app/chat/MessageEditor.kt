/*
 * Composes an edit-message banner. A row holds a 22-size coloured icon, a 9-wide spacer, a
 * weighted column with the title "Edit Message" and the subject, and a clickable circular 36 box
 * with a close icon. Nodes are emitted by hand with startNode, create or reuse, then the measure
 * policy, locals, key hash, attach action and modifier setters, then end(true). The one factory
 * and the setter objects are shared by all three nodes. The click handler is remembered and
 * rebuilt only when viewModel or onClick changes.
 */
package app.chat

import app.checks.Preconditions
import app.compose.lambdas.AnimatedVisibilityScope
import app.draw.Clipping
import app.fonts.FontWeights
import app.foundation.Arrangements
import app.foundation.BoxPolicies
import app.foundation.ColumnPolicies
import app.foundation.Layouts
import app.foundation.RowPolicies
import app.foundation.Sizes
import app.foundation.WeightModifier
import app.gestures.Clickables
import app.graphics.Colors
import app.icons.IconVectors
import app.material.MaterialIcon
import app.material.MaterialText
import app.modifier.Alignments
import app.modifier.BaseModifier
import app.modifier.ComposedModifiers
import app.node.NodeSetters
import app.platform.ActionCallback
import app.shape.Shapes
import app.sizing.TextUnits
import app.state2.ComposeRuntime
import app.state2.Composer
import app.state2.ComposerEmpty
import app.text.PlatformTextOptions
import app.text.TextStyling

class MessageEditor(
    val viewModel: ActionCallback,
    val onClick: () -> Unit,
    val subject: String,
    val primaryColor: Long,
    val secondaryColor: Long
): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val modifier = BaseModifier.INSTANCE
        // Row: icon, spacer and the weighted text column
        val rowModifier = Layouts.padding(Sizes.fillMaxWidth(modifier, 1.0f), 18f, 5f, 10f, 0f)
        // Children are packed from the start edge and centred vertically, so the icon, text column
        // and close box line up on one axis.
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.Start, Alignments.CenterVertically, composer, 48)
        val rowHash = composer.compoundKeyHash.hashCode()
        val rowLocals = composer.currentLocals()
        val rowMaterialized = ComposedModifiers.materialize(rowModifier, composer)
        // Used as the factory for the row, the column and the box alike.
        val factory = NodeSetters.Constructor
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // These setters are held in locals so the column and box nodes below reuse the same
        // objects.
        val setMeasurePolicy = NodeSetters.SetMeasurePolicy
        ComposeRuntime.updateNode(rowPolicy, setMeasurePolicy, composer)
        val setLocals = NodeSetters.SetLocals
        ComposeRuntime.updateNode(rowLocals, setLocals, composer)
        val setKeyHash = NodeSetters.SetCompositeKeyHash
        ComposeRuntime.updateCompositeKeyHash(composer, rowHash, setKeyHash)
        val onAttach = NodeSetters.OnAttach
        ComposeRuntime.runNodeAction(onAttach, composer)
        val setModifier = NodeSetters.SetModifier
        ComposeRuntime.updateNode(rowMaterialized, setModifier, composer)
        // Shared by the leading icon and the close icon, so both render at 22.
        val iconSize = 22f
        // Same colour value as the title text below.
        ChatIcons.coloredIcon(Colors.fromArgb(4280986606L), Sizes.size(modifier, iconSize), composer, 54)
        Layouts.spacer(Sizes.width(modifier, 9f), composer)
        // A weight must be above zero. With the fixed 1.0 this branch is never taken.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // With weight 1.0 and fill on, the column takes all row width left after the icon, the
        // spacer and the 36 close box.
        val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        // Column: title and subject
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
        val columnHash = composer.compoundKeyHash.hashCode()
        val columnLocals = composer.currentLocals()
        // The column's modifier is only the weight; it gets no padding or size of its own.
        val columnMaterialized = ComposedModifiers.materialize(weightModifier, composer)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeRuntime.updateNode(columnPolicy, setMeasurePolicy, composer)
        ComposeRuntime.updateNode(columnLocals, setLocals, composer)
        ComposeRuntime.updateCompositeKeyHash(composer, columnHash, setKeyHash)
        ComposeRuntime.runNodeAction(onAttach, composer)
        ComposeRuntime.updateNode(columnMaterialized, setModifier, composer)
        MaterialText.text(
            "Edit Message", null, Colors.fromArgb(4280986606L), TextUnits.sp(15), null, FontWeights.Emphasized, null,
            0L, null, 0L, 0, false, 0, 0,
            TextStyling(0L, 0L, null, null, null, 0L, 0, 0L, PlatformTextOptions(), 0, 16252927),
            composer, 200070, 0, 65490
        )
        // Leaves a 1-unit gap between the title and the subject.
        Layouts.spacer(Sizes.height(modifier, 1f), composer)
        val subjectSize = TextUnits.sp(15)
        val subjectStyle = TextStyling(0L, 0L, null, null, null, 0L, 0, 0L, PlatformTextOptions(), 0, 16252927)
        // The subject is drawn in primaryColor at size 15, unlike the title's fixed colour.
        MaterialText.text(
            subject, null, primaryColor, subjectSize, null, null, null, 0L, null, 0L, 2, false, 1, 0,
            subjectStyle, composer, 3072, 3120, 55282
        )
        // Closes the column node opened above, so the close box that follows is a sibling in the
        // row rather than a child of the column.
        composer.end(true)
        // Clickable round box holding the icon
        val clipped = Clipping.clip(Sizes.size(modifier, 36f), Shapes.Circle)
        val callback = viewModel
        val callbackChanged = composer.changed(callback)
        val action = onClick
        // Uses the non-short-circuit or, so both changed calls run on every pass and the
        // composer's slot sequence stays the same.
        val changed = callbackChanged or composer.changed(action)
        var clickAction = composer.rememberedValue()
        if (changed || clickAction === ComposerEmpty.value) {
            clickAction = CallbackAction2(callback, action, 1)
            composer.updateRememberedValue(clickAction)
        }
        // The click target is the 36 box clipped to a circle. The remembered clickAction is passed
        // so the same handler survives recompositions.
        val clickableModifier = Clickables.clickable(clipped, false, null, null, clickAction as Function0<*>, 15)
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Center, false)
        val boxHash = composer.compoundKeyHash.hashCode()
        val boxLocals = composer.currentLocals()
        val boxMaterialized = ComposedModifiers.materialize(clickableModifier, composer)
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposeRuntime.updateNode(boxPolicy, setMeasurePolicy, composer)
        ComposeRuntime.updateNode(boxLocals, setLocals, composer)
        ComposeRuntime.updateCompositeKeyHash(composer, boxHash, setKeyHash)
        ComposeRuntime.runNodeAction(onAttach, composer)
        ComposeRuntime.updateNode(boxMaterialized, setModifier, composer)
        // Centred in the 36 box by the box policy and tinted with secondaryColor.
        MaterialIcon.icon(IconVectors.closeIcon(), null, Sizes.size(modifier, iconSize), secondaryColor, composer, 432, 0)
        // Closes the box. The following end(true) closes the row, matching the two remaining
        // startNode calls.
        composer.end(true)
        composer.end(true)
    }
}
