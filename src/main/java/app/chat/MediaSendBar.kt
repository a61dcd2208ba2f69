/*
 * Draws a bottom bar for sending chosen media: a full-width row with a weighted text field,
 * followed by a fixed 60 by 44 box. The box holds the send button and a circular count badge
 * aligned to its top-start corner. Nodes are built by hand through the Composer in the same
 * sequence on every pass: open, create or reuse, then apply policy, locals, key hash and modifier,
 * with the box closed before the row. The text-change callback is wrapped once and kept in a
 * remembered slot. It is rebuilt only when the composer reports onTextChange as changed.
 */
package app.chat

import badges.BadgeContent
import composable.ComposableLambdas
import foundation.Decorations
import graphics.ColorFunctions
import graphics.Colors
import graphics.SolidColor
import layout.Arrangement
import layout.BoxScope
import layout.BoxScopeInstance
import layout.Boxes
import layout.LayoutModifiers
import layout.RowPolicies
import layout.SizeModifiers
import layout.WeightModifier
import material.SurfaceComposables
import media.LayoutScope
import node.NodeSetters
import preconditions.Preconditions
import app.state2.Composer
import runtime.ComposerSentinels
import runtime.Updater
import shapes.Shapes
import snapshots.ValueCallback
import text.TextStyle
import textfield.TextFields
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import units.TextUnits

/**
 * All fields are read-only. layoutScope and onSend go only to the send button, and highlighted and
 * selectedCount only affect the badge.
 */
public class MediaSendBar(
    public val textColor: Long,
    public val text: String,
    public val onTextChange: Function1<Any?, Unit>,
    public val placeholderColor: Long,
    public val layoutScope: LayoutScope,
    public val onSend: Function0<Unit>,
    public val highlighted: Boolean,
    public val selectedCount: Int,
) : Function3<BoxScope, Composer, Int, Unit> {
    public override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 0 and 4 of changed are read. changed = 0x10 gives (0, false), changed = 0x11 gives
        // (1, true), and changed = 0 gives (0, true).
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = ModifierCompanion.instance
            val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val sidePadding = 6f
            // sidePadding (6) is also reused below as the text field's third padding value.
            val rowModifier = LayoutModifiers.paddingDefault(fullWidth, sidePadding, 0.0f, 2f, 0.0f, 10)
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.start, Alignments.centerVertically, composer, 48)
            val rowKeyHash = composer.compositeKeyHash.hashCode()
            val rowLocals = composer.currentLocalMap()
            val rowMaterialized = ComposedModifiers.materialize(rowModifier, composer)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updater.update(rowPolicy, setMeasurePolicy, composer)
            val setLocalMap = NodeSetters.setLocalMap
            Updater.update(rowLocals, setLocalMap, composer)
            val setKeyHash = NodeSetters.setKeyHash
            Updater.updateKeyHash(composer, rowKeyHash, setKeyHash)
            val nodeHook = NodeSetters.nodeHook
            Updater.runHook(nodeHook, composer)
            val setModifier = NodeSetters.setModifier
            Updater.update(rowMaterialized, setModifier, composer)

            // Message input
            val defaultStyle = TextStyle.DEFAULT
            val fontSize = TextUnits.sp(17)
            val lineHeight = TextUnits.sp(21)
            val textColor = this.textColor
            // Color, a 17 sp font size and a 21 sp line height are set from this bar's values.
            val textStyle = TextStyle(textColor, fontSize, null, null, null, 0L, 0, lineHeight, null, 0, 16646140)
            val cursorColor = ColorFunctions.colorOf(4280986606L)
            val cursorBrush = SolidColor(cursorColor)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
            // Weight 1 with fill true lets the field take all row width that the 60-wide button
            // box does not use.
            val weightModifier = WeightModifier(weight, true)
            val verticalPadding = 5f
            val fieldModifier = LayoutModifiers.padding(weightModifier, 8f, verticalPadding, sidePadding, verticalPadding)
            val onTextChange = this.onTextChange
            // changed and rememberedValue read slots in sequence, so they must run in this order
            // on every pass for the stored callback to line up.
            val callbackChanged = composer.changed(onTextChange)
            var callback = composer.rememberedValue()
            // A new ValueCallback is built on the first pass, when the slot still holds the empty
            // sentinel, or when onTextChange is reported as changed. Otherwise the stored wrapper
            // is reused; for example, passing the same lambda twice keeps the first wrapper.
            if (callbackChanged || callback === ComposerSentinels.empty) {
                callback = ValueCallback(19, onTextChange)
                composer.updateRememberedValue(callback)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChange = callback as Function1<Any?, Unit>
            val text = this.text
            val placeholderColor = this.placeholderColor
            // The placeholder lambda is remembered under a fixed key and receives the current text
            // and placeholderColor.
            TextFields.basicTextField(
                text,
                onValueChange,
                fieldModifier,
                false,
                false,
                textStyle,
                null,
                null,
                false,
                4,
                0,
                null,
                null,
                null,
                cursorBrush,
                ComposableLambdas.rememberLambda(-919300144, InputPlaceholders(text, placeholderColor, 2), composer),
                composer,
                805306368,
                221184,
                15832,
            )

            // Send button with the selected-count badge
            val buttonBoxModifier = SizeModifiers.height(SizeModifiers.width(modifier, 60f), 44f)
            val topStart = Alignments.topStart
            // The box's default alignment is top-start, but each child below sets its own
            // alignment through align.
            val boxPolicy = Boxes.boxMeasurePolicy(topStart, false)
            val boxKeyHash = composer.compositeKeyHash.hashCode()
            val boxLocals = composer.currentLocalMap()
            val boxMaterialized = ComposedModifiers.materialize(buttonBoxModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.update(boxPolicy, setMeasurePolicy, composer)
            Updater.update(boxLocals, setLocalMap, composer)
            kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, nodeHook)
            Updater.update(boxMaterialized, setModifier, composer)
            val centerEnd = Alignments.centerEnd
            val boxScope = layout.BorderDefaults.instance
            // The send button is pinned to the box's center-end, so it sits at the end edge of the
            // 60 by 44 area.
            val buttonModifier = boxScope.align(modifier, centerEnd)
            MediaButtons.sendButton(
                this.layoutScope,
                this.onSend,
                "Send selected media",
                buttonModifier,
                false,
                false,
                true,
                composer,
                1573248,
                48,
            )
            // The badge is a 20-sized circle aligned top-start in the same box and offset by (1,
            // -1). It therefore overlaps the button's corner instead of sitting beside it.
            val badgeModifier = SizeModifiers.size(LayoutModifiers.offset(boxScope.align(modifier, topStart), 1f, -1f), 20f)
            val circle = Shapes.circle
            val badgeColor = ColorFunctions.colorOf(4280986606L)
            // The border width is 1.5. highlighted switches the border color between a fixed color
            // and Colors.inactiveBorder.
            val badgeBorder = Decorations.borderStroke(
                1.5f,
                if (this.highlighted) ColorFunctions.colorOf(4279705899L) else Colors.inactiveBorder,
            )
            // selectedCount is only handed to BadgeContent. The surface is emitted on every pass
            // that runs, including when the count is zero.
            val selectedCount = this.selectedCount
            SurfaceComposables.surface(
                badgeModifier,
                circle,
                badgeColor,
                0L,
                0.0f,
                0.0f,
                badgeBorder,
                ComposableLambdas.rememberLambda(-477422540, BadgeContent(selectedCount, 5), composer),
                composer,
                12583296,
                56,
            )
            // This closes the button box, then the row. Reversing the order would leave the badge
            // and button outside the box.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
