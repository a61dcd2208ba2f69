/*
 * Renders the settings section of a chat info sheet as rows inside a column scope. An optional
 * edit-mode row toggles editState. While edit mode is on, a labelled row of channel color scheme
 * options follows, each bound to the chat view model. A mute row is always shown last and toggles
 * muteState. Click handlers are kept in the composer's remembered slots and rebuilt only when the
 * inputs they check change, and each row node is created or reused through the same start, set and
 * end sequence.
 */
package app.chat

import android.content.Context
import app.call.setFlag
import app.channel3.ChannelViewModel
import app.common.Dimens
import app.draw.BorderModifier
import app.foundation.BackgroundModifiers
import app.foundation.ClickModifiers
import app.graphics.ColorUtils
import app.icons.ImageVectors
import app.internal.Preconditions
import app.layout.Arrangement2
import app.layout.BoxLayout
import app.layout.ColumnContentScope
import app.layout.PaddingModifiers
import app.layout.SizeModifiers
import app.layout.WeightModifier
import app.material.IconComposables
import app.material.TextComponents
import app.node.NodeConstants
import app.shapes.ArrangementDefaults
import app.state2.ComposeUtils
import app.state2.ComposerEmpty2
import app.state2.MutableValue
import app.state2.NodeComposer
import app.story.StateToggleAction
import app.text.FontWeights
import app.ui.Alignments
import app.ui.ComposedModifiers
import app.ui.ModifierCompanion
import mutedicons.MutedIcons
import unmutedicons.UnmutedIcons
import x2.ComposeBridge

/**
 * Colors arrive as packed Long values. editState and muteState must hold a Boolean and selectedTab
 * a Number, because invoke casts their values directly and would throw a ClassCastException
 * otherwise.
 */
class ChatInfoSheet(
    val editMode: Boolean,
    val primaryColor: Long,
    val logoTint: Long,
    val context: Context,
    val editState: MutableValue<Any?>,
    val listState: MutableValue<Any?>,
    val titleColor: Long,
    val subtitleColor: Long,
    val chatItems: ChannelViewModel,
    val selectedTab: MutableValue<Any?>,
    val muteState: MutableValue<Any?>
) : (ColumnContentScope, NodeComposer, Int) -> Unit {

    override fun invoke(sheetScope: ColumnContentScope, composer: NodeComposer, changed: Int) {
        // When shouldExecute reports nothing to redo, the else branch calls skipToGroupEnd so the
        // previous output is kept. Otherwise every row below is emitted again.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val shape = ColorUtils.rectangleShape
            val base = ModifierCompanion.instance
            // The composer's empty sentinel marks a remembered slot that has never been filled.
            // Each handler below compares against it by identity.
            val empty = ComposerEmpty2.empty

            // Each branch opens a replace group under a different key, so switching editMode swaps
            // the edit row in or out as a whole.
            if (this.editMode) {
                composer.startReplaceGroup(-729252102)
                val fullWidth = SizeModifiers.fillMaxWidth(base, 1.0f)
                val sidePadding = 18f
                // Padding is applied first, then clipping, then the background. This keeps the
                // 18-unit rounded rectangle and its fill inside the side margins, and the
                // clickable added next covers the same region.
                val rowBackground = BackgroundModifiers.background(
                    BorderModifier.clip(
                        PaddingModifiers.horizontalPadding(fullWidth, sidePadding, 0.0f, 2),
                        ArrangementDefaults.cornerShapeOf(sidePadding)
                    ),
                    this.primaryColor,
                    shape
                )
                // Built only while the slot is still empty, with no input check, so the toggle
                // keeps the editState and listState it captured on first composition.
                var onEditClick = composer.rememberedValue()
                if (onEditClick === empty) {
                    onEditClick = StateToggleAction(
                        this.editState, this.listState, 22
                    )
                    composer.updateRememberedValue(onEditClick)
                }
                val e = ClickModifiers.clickable(rowBackground, false, null, null, onEditClick as () -> Unit, 15)
                val iconSpacing = 16f
                // Padding added after clickable sits inside the click area, so the whole padded
                // row responds to taps.
                val m = PaddingModifiers.padding(e, sidePadding, iconSpacing)
                val maxItems = BoxLayout.rowMeasurePolicy(
                    Arrangement2.start, Alignments.centerVertically, composer, 48
                )
                // The composer's Long key hash is folded to an Int with Long.hashCode, which XORs
                // its high and low halves, before being stored on the node.
                val fontStyle = java.lang.Long.hashCode(composer.compoundKeyHash)
                val l = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(m, composer)
                val factory = NodeConstants.nodeFactory
                // A new node is created only while the composer is inserting. On recomposition the
                // existing node is reused, and the setters that follow update it in place.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // These setters run in a fixed order: measure policy, local map, key hash, init,
                // then modifier. end(true) later closes this node after its children.
                ComposeUtils.set(maxItems, NodeConstants.setMeasurePolicy, composer)
                ComposeUtils.set(l, NodeConstants.setLocalMap, composer)
                ComposeUtils.setCompositeKeyHash(composer, fontStyle, NodeConstants.setCompositeKeyHash)
                ComposeUtils.initialize(NodeConstants.onNodeInit, composer)
                ComposeUtils.set(materialized, NodeConstants.setModifier, composer)
                val ic = ImageVectors.editIcon()
                IconComposables.icon(ic, null, null, this.titleColor, composer, 48, 4)
                PaddingModifiers.spacer(
                    SizeModifiers.width(base, iconSpacing),
                    composer
                )
                // The label reads editState on every composition, so flipping the toggle switches
                // between the two texts with no other bookkeeping.
                TextComponents.text(
                    if ((this.editState.value as Boolean)) "Exit edit mode" else "Edit mode",
                    null, this.subtitleColor, Dimens.sp(18), null,
                    FontWeights.medium, null,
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
                    131026
                )
                composer.end(true)
                setFlag(base, 12, composer, false)
            } else {
                composer.startReplaceGroup(-743493843)
                composer.end(false)
            }
            // The color picker appears only when edit mode is both offered and currently on. Each
            // branch leaves one replace group open, which the shared end(false) after the if
            // closes.
            if (this.editMode && (this.editState.value as Boolean)) {

                composer.startReplaceGroup(-728013373)
                val labelPadding = 22f
                TextComponents.text(
                    "Logo background",
                    PaddingModifiers.paddingEdges(base, labelPadding, 0.0f, labelPadding, 12, 2),
                    this.logoTint,
                    Dimens.sp(15),
                    null,
                    FontWeights.medium,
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
                    199734,
                    0,
                    131024
                )
                val rowPadding = 18f
                val paddedRow = PaddingModifiers.horizontalPadding(
                    SizeModifiers.fillMaxWidth(
                        base,
                        1.0f
                    ), rowPadding, 0.0f, 2
                )

                val verticalArrangement = 10
                val maxItems = BoxLayout.rowMeasurePolicy(
                    Arrangement2.spacedBy(verticalArrangement),
                    Alignments.top, composer, 6
                )
                val fontStyle = java.lang.Long.hashCode(composer.compoundKeyHash)
                val l = composer.currentLocalMap()
                val materialized = ComposedModifiers.materialize(paddedRow, composer)
                val factory = NodeConstants.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.set(maxItems, NodeConstants.setMeasurePolicy, composer)
                ComposeUtils.set(l, NodeConstants.setLocalMap, composer)
                ComposeUtils.setCompositeKeyHash(composer, fontStyle, NodeConstants.setCompositeKeyHash)
                ComposeUtils.initialize(NodeConstants.onNodeInit, composer)
                ComposeUtils.set(materialized, NodeConstants.setModifier, composer)
                // Groups the loop's children. end(false) after the loop closes this group before
                // end(true) closes the row node.
                composer.startReplaceGroup(4071816)
                channelColorSchemes.forEachIndexed { index, item ->
                    val spec = item as ChannelHeaderBackgroundSpec
                    val selected =
                        (this.selectedTab.value as Number).toInt() == index

                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }

                    // Every option gets the same weight of 1, so the row's width left after
                    // padding and the 10-unit gaps is split evenly. With four options, each
                    // receives a quarter of what remains.
                    val modifier = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val x = this.chatItems
                    // The two checks are joined with or rather than ||, so both always record
                    // their input in the composer. The handler is rebuilt when the view model
                    // instance or the index changes.
                    val inputsChanged =
                        composer.changedInstance(x) or composer.changedInt(
                            index
                        )
                    var onSelect = composer.rememberedValue()
                    if (inputsChanged || onSelect === empty) {
                        // Captures this option's own index together with listState and the view
                        // model.
                        onSelect = SetHeaderBackgroundAction(
                            index,
                            this.listState as x2.c1_2<Any?>,
                            x
                        )
                        composer.updateRememberedValue(onSelect)
                    }


                    ComposeBridge.call(composer, 0) { colorOption(spec, selected, modifier, (onSelect as () -> Unit)) }
                }
                composer.end(false)
                composer.end(true)
                // A trailing spacer of 18 separates the picker from the mute row below.
                PaddingModifiers.spacer(SizeModifiers.height(base, rowPadding), composer)
            } else {
                composer.startReplaceGroup(-743493843)
            }

            // Closes whichever replace group the if or else above opened.
            composer.end(false)
            val sidePadding = 18f
            val paddedRow = PaddingModifiers.horizontalPadding(
                SizeModifiers.fillMaxWidth(
                    base,
                    1.0f
                ), sidePadding, 0.0f, 2
            )
            val rowBackground = BackgroundModifiers.background(
                BorderModifier.clip(paddedRow, ArrangementDefaults.cornerShapeOf(sidePadding)),
                this.primaryColor,
                shape
            )
            val context = this.context
            val contextChanged = composer.changedInstance(context)
            var onMuteClick = composer.rememberedValue()
            val muteState = this.muteState

            // Only a change in the context instance rebuilds this handler. muteState and listState
            // stay as they were when the handler was last built.
            if (contextChanged || onMuteClick === empty) {
                onMuteClick = MuteToggleAction(
                    context,
                    muteState,
                    this.listState,
                    0
                )
                composer.updateRememberedValue(onMuteClick)
            }
            val e = ClickModifiers.clickable(rowBackground, false, null, null, onMuteClick as () -> Unit, 15)
            val iconSpacing = 16f
            val m = PaddingModifiers.padding(e, sidePadding, iconSpacing)
            val maxItems = BoxLayout.rowMeasurePolicy(
                Arrangement2.start, Alignments.centerVertically, composer, 48
            )
            val fontStyle = java.lang.Long.hashCode(composer.compoundKeyHash)
            val l = composer.currentLocalMap()
            val materialized = ComposedModifiers.materialize(m, composer)
            val factory = NodeConstants.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeUtils.set(maxItems, NodeConstants.setMeasurePolicy, composer)
            ComposeUtils.set(l, NodeConstants.setLocalMap, composer)
            ComposeUtils.setCompositeKeyHash(composer, fontStyle, NodeConstants.setCompositeKeyHash)
            ComposeUtils.initialize(NodeConstants.onNodeInit, composer)
            ComposeUtils.set(materialized, NodeConstants.setModifier, composer)
            // muteState drives both the icon and the label, so the muted icon pairs with "Unmute
            // notifications" and the unmuted icon with "Mute notifications".
            val ic = if ((muteState.value as Boolean)) MutedIcons.mutedIcon() else UnmutedIcons.unmutedIcon()
            IconComposables.icon(ic, null, null, this.titleColor, composer, 48, 4)
            PaddingModifiers.spacer(
                SizeModifiers.width(base, iconSpacing),
                composer
            )

            TextComponents.text(
                if ((muteState.value as Boolean)) "Unmute notifications" else "Mute notifications",
                null, this.subtitleColor, Dimens.sp(18), null,
                FontWeights.medium, null,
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
                131026
            )
            composer.end(true)


            // The closing spacer reuses the 18 side padding as its height.
            PaddingModifiers.spacer(SizeModifiers.height(base, sidePadding), composer)
        } else {
            composer.skipToGroupEnd()
        }


    }
}
