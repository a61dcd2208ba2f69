/*
 * Renders a two-entry action panel as a composable function object: a full-width column holding a
 * clickable mute-toggle row, a thin divider, and a clickable leave row. invoke builds each layout
 * node by hand through the Composer. For each node it opens a reusable node, creates it while
 * inserting or reuses it otherwise, then writes measure policy, local map, key hash and modifier
 * through the Updater. Nodes close in reverse order with composer.end(true): the label column and
 * mute row close before the divider, and the leave row and outer column close last. isMuted picks
 * the icon and wording together, and both callbacks are only attached as click handlers.
 */
package app.chat

import font.FontWeights
import foundation.Clickables
import foundation.Decorations
import graphics.ColorFunctions
import graphics.Colors
import graphics.SolidColor
import iconcache.CachedIcons
import layout.Arrangement
import layout.Boxes
import layout.ColumnPolicies
import layout.LayoutModifiers
import layout.RowPolicies
import layout.SizeModifiers
import layout.WeightModifier
import material.IconComposables
import material.MaterialLocals
import material.TextComposables
import material.ThemeColors
import mutedicons.MutedIcons
import node.NodeSetters
import paths.Paths
import preconditions.Preconditions
import app.state2.Composer
import runtime.Updater
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import units.TextUnits
import unmutedicons.UnmutedIcons
import ui.style.ImageVectorBuilder
import vector.VectorDefaults

/**
 * All fields are read-only vals, so a change in mute state, colors or callbacks needs a new
 * instance. Colors arrive as Long values and are forwarded unchanged to the icon, text and divider
 * calls.
 */
public class ChannelActions(
    public val onToggleMute: Function0<Unit>,
    public val secondaryColor: Long,
    public val onLeave: Function0<Unit>,
    public val isMuted: Boolean,
    public val iconTint: Long,
    public val titleColor: Long,
) : Function2<Composer, Int, Unit> {
    /**
     * changed carries the caller's change bits. When shouldExecute returns false, nothing is
     * emitted and skipToGroupEnd keeps the earlier output.
     */
    public override fun invoke(composer: Composer, changed: Int) {
        // Only the low two bits are read. For changed = 2 the call gets (0, false), for changed =
        // 0 it gets (0, true), and for changed = 3 it gets (1, true).
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val top = Arrangement.top
            val start = Alignments.start
            // The outer column stacks children from the top and aligns them to the start edge. Its
            // policy, key hash and local map are captured before the node opens, because the
            // Updater calls below write them onto that node.
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
            val columnKeyHash = composer.compositeKeyHash.hashCode()
            val columnLocals = composer.currentLocalMap()
            val modifier = ModifierCompanion.instance
            val columnModifier = ComposedModifiers.materialize(modifier, composer)
            val factory = NodeSetters.factory
            // inserting is true on the first composition of this group, so a node is created from
            // factory. Later passes reuse the existing node instead of building a new one.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // Each Updater call writes one value into the current node through its setter. The
            // order policy, locals, key hash, hook, modifier is repeated for every node in this
            // method.
            Updater.update(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = NodeSetters.setLocalMap
            Updater.update(columnLocals, setLocalMap, composer)
            val setKeyHash = NodeSetters.setKeyHash
            Updater.updateKeyHash(composer, columnKeyHash, setKeyHash)
            val nodeHook = NodeSetters.nodeHook
            Updater.runHook(nodeHook, composer)
            val setModifier = NodeSetters.setModifier
            Updater.update(columnModifier, setModifier, composer)

            // Mute toggle row
            val muteClickable = Clickables.clickable(
                SizeModifiers.fillMaxWidth(modifier, 1.0f),
                false,
                null,
                null,
                this.onToggleMute,
                15,
            )
            // horizontalPadding is shared with the leave row, so both rows indent their content by
            // 18 on each side. The mute row uses 15 vertically, while the leave row uses gap (16).
            val horizontalPadding = 18f
            val muteRowModifier = LayoutModifiers.paddingSymmetric(muteClickable, horizontalPadding, 15f)
            val rowArrangement = Arrangement.start
            val centerVertically = Alignments.centerVertically
            // Both rows lay children out left to right and center them vertically, so icon, spacer
            // and labels line up on one axis.
            val muteRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48)
            val muteRowKeyHash = composer.compositeKeyHash.hashCode()
            val muteRowLocals = composer.currentLocalMap()
            val muteRowMaterialized = ComposedModifiers.materialize(muteRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.update(muteRowPolicy, setMeasurePolicy, composer)
            Updater.update(muteRowLocals, setLocalMap, composer)
            kotlin.collections.c_2.v(muteRowKeyHash, composer, setKeyHash, composer, nodeHook)
            Updater.update(muteRowMaterialized, setModifier, composer)
            // muted is read once and drives the icon, title and subtitle, so all three flip in the
            // same pass.
            val muted = this.isMuted
            val muteIcon = if (muted) MutedIcons.mutedIcon() else UnmutedIcons.unmutedIcon()
            val iconSize = 22f
            // The icon is fixed at 22 on each side and tinted with iconTint. The leave row reuses
            // the same iconSize but not the tint.
            IconComposables.icon(muteIcon, null, SizeModifiers.size(modifier, iconSize), this.iconTint, composer, 432, 0)
            val gap = 16f
            // A 16-wide spacer separates icon and label. gap is also reused as the leave row's
            // vertical padding.
            LayoutModifiers.spacer(SizeModifiers.width(modifier, gap), composer)
            if (!(1.0f > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero")
            }
            // The label column gets weight 1 with fill true, so it takes all row width left after
            // the icon and spacer.
            val weightModifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val labelPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
            val labelKeyHash = composer.compositeKeyHash.hashCode()
            val labelLocals = composer.currentLocalMap()
            val labelModifier = ComposedModifiers.materialize(weightModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.update(labelPolicy, setMeasurePolicy, composer)
            Updater.update(labelLocals, setLocalMap, composer)
            kotlin.collections.c_2.v(labelKeyHash, composer, setKeyHash, composer, nodeHook)
            Updater.update(labelModifier, setModifier, composer)
            // The title names the action a tap will perform: it reads Unmute while muted,
            // otherwise Mute.
            val muteTitle = if (muted) "Unmute" else "Mute"
            val titleSize = TextUnits.sp(16)
            val medium = FontWeights.medium
            TextComposables.text(
                muteTitle,
                null,
                this.titleColor,
                titleSize,
                null,
                medium,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199680,
                0,
                131026,
            )
            // subtitleColor also serves as the divider color below, drawn at alpha 0.16.
            val muteSubtitle = if (muted) "Turn channel notifications on" else "Turn channel notifications off"
            val subtitleSize = TextUnits.sp(13)
            val subtitleColor = this.secondaryColor
            TextComposables.text(
                muteSubtitle,
                null,
                subtitleColor,
                subtitleSize,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3072,
                0,
                131058,
            )
            // This closes the label column and then the mute row. Both must end before the divider
            // so that the divider becomes a sibling of the rows inside the outer column.
            composer.end(true)
            composer.end(true)

            // Divider between the two rows
            Boxes.box(
                Decorations.background(
                    LayoutModifiers.paddingDefault(
                        SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 1f),
                        56f,
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                    ),
                    Colors.withAlpha(0.16f, subtitleColor),
                    ColorFunctions.rectangleShape,
                ),
                composer,
                0,
            )

            // Leave channel row
            val leaveRowModifier = LayoutModifiers.paddingSymmetric(
                Clickables.clickable(SizeModifiers.fillMaxWidth(modifier, 1.0f), false, null, null, this.onLeave, 15),
                horizontalPadding,
                gap,
            )
            // The leave row repeats the mute row's policy. Its clickable wraps onLeave, with
            // vertical padding gap (16) instead of 15.
            val leaveRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48)
            val leaveRowKeyHash = composer.compositeKeyHash.hashCode()
            val leaveRowLocals = composer.currentLocalMap()
            val leaveRowMaterialized = ComposedModifiers.materialize(leaveRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.update(leaveRowPolicy, setMeasurePolicy, composer)
            Updater.update(leaveRowLocals, setLocalMap, composer)
            kotlin.collections.c_2.v(leaveRowKeyHash, composer, setKeyHash, composer, nodeHook)
            Updater.update(leaveRowMaterialized, setModifier, composer)
            // The exit icon is built once and cached
            var exitIcon = CachedIcons.exitToApp
            // The null check is the only guard. The first pass builds the vector and stores it in
            // CachedIcons.exitToApp, and later passes reuse that stored object.
            if (exitIcon == null) {
                // The vector uses a 24 by 24 viewport. The two closed subpaths below, the second
                // started by moveTo, are filled with fill through a single addPath call.
                val builder = ImageVectorBuilder("Filled.ExitToApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val emptyPath = VectorDefaults.emptyPath
                val fill = SolidColor(Colors.iconFill)
                val path = Paths.startPath(10.09f, 15.59f, 11.5f, 17.0f)
                path.lineToRelative(5.0f, -5.0f)
                path.lineToRelative(-5.0f, -5.0f)
                path.lineToRelative(-1.41f, 1.41f)
                path.lineTo(12.67f, 11.0f)
                path.horizontalLineTo(3.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(9.67f)
                path.lineToRelative(-2.58f, 2.59f)
                path.close()
                path.moveTo(19.0f, 3.0f)
                path.horizontalLineTo(5.0f)
                path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(4.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(14.0f)
                path.verticalLineToRelative(14.0f)
                path.horizontalLineTo(5.0f)
                path.verticalLineToRelative(-4.0f)
                path.horizontalLineTo(3.0f)
                path.verticalLineToRelative(4.0f)
                path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(5.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                exitIcon = builder.build()
                CachedIcons.exitToApp = exitIcon
            }
            // The leave row does not use iconTint or titleColor. Both its icon and its label take
            // contentColor from the theme colors read through composer.consume.
            val localColors = MaterialLocals.localColors
            val leaveColor = (composer.consume(localColors) as ThemeColors).contentColor
            IconComposables.icon(exitIcon, null, SizeModifiers.size(modifier, iconSize), leaveColor, composer, 432, 0)
            LayoutModifiers.spacer(SizeModifiers.width(modifier, gap), composer)
            TextComposables.text(
                "Leave channel",
                null,
                (composer.consume(localColors) as ThemeColors).contentColor,
                TextUnits.sp(16),
                null,
                medium,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199686,
                0,
                131026,
            )
            // This closes the leave row, then the outer column opened at the top of invoke.
            composer.end(true)
            composer.end(true)
        } else {
            // Skipping leaves the whole group, including every node above, as it was last emitted.
            composer.skipToGroupEnd()
        }
    }
}
