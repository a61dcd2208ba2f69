/*
 * Draws one item of a lazy list or grid and picks one of seven item layouts by mode: conference
 * invitees with a selection mark, participant cards, chat thread rows, banned users, posts with
 * section headers, investment transactions, and a sticker grid cell. Every branch reads the same
 * four arguments (scope, index, composer, change flags). It folds whether the scope and the index
 * changed into a dirty mask, then either composes the item inside a replace group or skips to the
 * group's end. Click callbacks are kept in the composer's remembered slot and are rebuilt only
 * when a value they capture changes. Two branches emit their own row or box layout node directly.
 */
package app.call

import app.anim.ColorAnimations
import app.arrange.ArrangementDefaults
import app.channel3.BannedChannelUser
import app.chat.BannedUserRows
import app.chat.ChatMessageUtils
import app.chat.ChatThread
import app.chat.InvestTransactionRow
import app.chat.InvestViews
import app.chat.ListDefaults
import app.chat.ScaffoldContent2
import app.check.Checks
import app.clickable.ClickableModifiers
import app.color.Color2
import app.color.ColorUtils
import app.common.Dimens
import app.compose.ComposableLambdas
import app.download.stickerImage
import app.draw.BorderModifier
import app.grid.GridItemScope
import app.haptic.HapticPerformer
import app.icon.ImageVectors
import app.interaction.InteractionTracker
import app.internal.AnimationSpecs
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.LayoutModifiers
import app.layout.RowLayout
import app.layout.SizeModifiers
import app.layout.WeightModifier
import app.list.ListItemScope
import app.modifier.Alignments
import app.modifier.ModifierChain
import app.modifier.ModifierCompanion
import app.node.NodeConstants
import app.emoji.AnimatedSticker
import app.emoji.Post
import app.state2.ComposeUtils
import app.state2.ComposerEmpty2
import app.state2.MutableStateHolder
import bare.ReadableState
import app.state2.UiComposer
import app.story.ActionRunner
import app.story.DeferredAction
import app.theme.ChatTheme
import app.ui.ButtonComposables
import app.ui.IconComponents
import app.ui.SurfaceComponents
import app.ui.TextComponents
import app.util.Preconditions
import x2.getValue

/**
 * Item content for several lazy lists and grids; [mode] selects which list the item belongs to.
 */
class ComposeLambda(
    @JvmField
    val items: List<*>,
    @JvmField
    val firstCapture: Any?,
    @JvmField
    val secondCapture: Any?,
    @JvmField
    val mode: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * The four arguments are cast to scope, index, composer and flags, and the two captures are
     * cast differently in each mode. A mode paired with captures of the wrong types throws
     * ClassCastException, and an index outside items throws when the item is read.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        when (this.mode) {
            0 -> {
                val itemScope = p0 as ListItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                val controller = firstCapture as ConferenceController
                val selectedState = secondCapture as MutableStateHolder
                // Mark which inputs changed so the item can be skipped when nothing did
                var dirty = flags
                // When bits 6 are clear, the caller gave no change information for the scope, so
                // the composer is asked. It sets 4 if the scope changed and 2 if it did not.
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                // The index gets the same treatment in bits 48: 32 means changed and 16 means
                // unchanged.
                if ((flags and 48) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                // The body is skipped only when the masked value equals 146: scope and index both
                // unchanged (2 and 16), bit 128 set and bit 1 clear. With flags 0 and nothing
                // changed, dirty is 18, and 18 and 147 gives 18, which is not 146, so the item is
                // still composed.
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val invitee = items[index] as ConferenceInvitee
                    composer.startReplaceGroup(-1977019744)
                    val selected = selectedState.getValue() as List<ConferenceInvitee>
                    // Invitees match by id rather than by equality, so a selected copy with the
                    // same id still counts as added.
                    val isAdded = selected.any { it.id == invitee.id }
                    val baseModifier = ModifierCompanion.INSTANCE
                    val fullWidth = SizeModifiers.fillWidth(baseModifier, 1.0f)
                    // The Boolean `or` evaluates all three change checks even when an earlier one
                    // is already true.
                    val invalid = composer.changedBoolean(isAdded) or composer.changed(invitee) or
                        composer.changedInstance(controller)
                    var onClick = composer.rememberedValue()
                    // The cached click action is replaced when the added state, the invitee or the
                    // controller changed, or when the slot holds the empty marker on first
                    // composition.
                    if (invalid || onClick === ComposerEmpty2.EMPTY) {
                        onClick = ParticipantClickAction(isAdded, controller, invitee, selectedState)
                        composer.updateRememberedValue(onClick)
                    }
                    val rowModifier = LayoutModifiers.paddingXY(
                        ClickableModifiers.clickable(fullWidth, false, null, null, onClick as Function0<Unit>, 15),
                        16.0f,
                        9.0f
                    )
                    val alignment = Alignments.ROW_VERTICAL
                    val measurePolicy = RowLayout.measurePolicy(Arrangements.DEFAULT, alignment, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(rowModifier, composer)
                    val factory = NodeConstants.NODE_FACTORY
                    // Emit the row layout node
                    composer.startReusableNode()
                    // On the first composition a new node is created from the factory. On later
                    // ones the existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, the local map, the key hash and the modifier are written
                    // into the node before the children are emitted below it.
                    ComposeUtils.updateNode(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer)
                    ComposeUtils.updateNode(localMap, NodeConstants.SET_LOCAL_MAP, composer)
                    ComposeUtils.updateKeyHash(composer, keyHash, NodeConstants.SET_KEY_HASH)
                    ComposeUtils.applyToNode(NodeConstants.NODE_UPDATE, composer)
                    ComposeUtils.updateNode(materialized, NodeConstants.SET_MODIFIER, composer)
                    // The row holds a 46-wide avatar chip, an 11-wide gap, the name and, for added
                    // invitees, a trailing check icon.
                    ConferenceChip(384, invitee.avatar, invitee.name, SizeModifiers.size(baseModifier, 46.0f), composer)
                    LayoutModifiers.spacer(SizeModifiers.width(baseModifier, 11.0f), composer)
                    val name = invitee.name
                    val textColor = Color2.TEXT
                    val fontSize = Dimens.sp(15.0f)
                    // Inlined weight check
                    if (!(1.0f > 0.0)) {
                        Preconditions.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight of 1.0 with the true flag lets the name take the width left over
                    // by the chip, the spacer and the icon.
                    val modifier = WeightModifier(
                        1.0f.coerceAtMost(
                            Float.MAX_VALUE
                        ), true
                    )
                    TextComponents.text(name, modifier, textColor, fontSize, null, null, null, 0L, null, 0L, 0, false, 2, 0, null, composer, 3456, 3072, 122864)
                    // Both outcomes open a replace group with its own key, so the check icon's
                    // slots never shift into the other branch's position.
                    if (isAdded) {
                        composer.startReplaceGroup(-954078911)
                        IconComponents.icon(Checks.icon(), null, null, TextColor.value.toLong(), composer, 3120, 4)
                    } else {
                        composer.startReplaceGroup(432468568)
                    }
                    // These close, in order, the icon group, the row node opened by
                    // startReusableNode, and the item's replace group.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                } else {
                    // Nothing changed, so the item's stored content is kept as it is.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val itemScope = p0 as ListItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                val onSelect = secondCapture as Function1<*, *>
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or
                        if (composer.changedInt(index)) 32 else 16
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val participant = items[index] as ConferenceParticipant
                    composer.startReplaceGroup(-192182120)
                    val controller = firstCapture as ConferenceController
                    // Each participant card has a fixed size of 112 by 148.
                    val cardModifier = SizeModifiers.dimensions(ModifierCompanion.INSTANCE, 112.0f, 148.0f)
                    // The select action is rebuilt only when the callback or the participant
                    // changes. The controller passed to the row is not part of this check.
                    val invalid = composer.changed(onSelect) or composer.changed(participant)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === ComposerEmpty2.EMPTY) {
                        onClick = ParticipantSelectAction(onSelect, participant, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    ParticipantRow(
                        participant,
                        controller,
                        cardModifier,
                        onClick as Function0<Unit>,
                        composer,
                        384
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val itemScope = p0 as ListItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val thread = items[index] as ChatThread
                    composer.startReplaceGroup(919503184)
                    // The title comes first from the map keyed by owner id. If there is no entry,
                    // the thread's own title is used, and if that is blank, a display name is
                    // derived from the owner id. For example, a missing map entry and a title of "
                    // " both lead to displayNameFor(ownerId).
                    var title = (firstCapture as Map<*, *>)[thread.ownerId] as String?
                    if (title == null) {
                        title = thread.title
                        if (title.isBlank()) {
                            title = ChatMessageUtils.displayNameFor(thread.ownerId)
                        }
                    }
                    val darkTheme = ChatTheme.isDark(composer)
                    val idChanged = composer.changed(thread.id)
                    val remembered = composer.rememberedValue()
                    // The interaction tracker is taken from the remembered slot unless the thread
                    // id changed or the slot is still empty.
                    val interactions = (if (idChanged || remembered === ComposerEmpty2.EMPTY) kotlin.collections.c_2.t(composer) else remembered) as InteractionTracker
                    // The pressed state is read for both the target color and the tween length: 70
                    // ms toward the pressed color and 120 ms back when released.
                    val pressed = ImageVectors.pressedState(interactions, composer, 0)
                    // Pressed rows get a highlight that depends on the theme
                    val background = ColorAnimations.animateColor(
                        if ((pressed.getValue() as Boolean) && darkTheme) ColorUtils.fromArgb(4280496450L)
                        else if (pressed.getValue() as Boolean) ColorUtils.fromArgb(4293454573L) else Color2.BACKGROUND,
                        AnimationSpecs.tween(if (pressed.getValue() as Boolean) 70 else 120, 0, null, 6),
                        "admin_inbox_row_press",
                        composer,
                        384,
                        8
                    )
                    val rowModifier = SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f)
                    val zeroDp = 0.0f
                    // The row content is remembered under a fixed key. It captures the interaction
                    // tracker, the open callback, the thread and the resolved title.
                    val content = ComposableLambdas.remember(-649890530, ScaffoldContent2(interactions, secondCapture as Function1<*, *>, thread, title), composer)
                    // The surface's background is read from the animated color state, so every
                    // animation frame recomposes with the current color.
                    SurfaceComponents.surface(rowModifier, ArrangementDefaults.rounded(zeroDp), (background.getValue() as Color2).value, 0L, zeroDp, zeroDp, null, content, composer, 12804102, 72)
                    // A divider follows every thread row.
                    ButtonComposables.divider(null, 0.0f, 0L, composer, 0, 7)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val itemScope = p0 as ListItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val user = items[index] as BannedChannelUser
                    composer.startReplaceGroup(-1589067388)
                    // The user is drawn as selected when their uid is in the set held by the first
                    // capture.
                    val selected = ((firstCapture as ReadableState).getValue() as Set<*>).contains(user.uid)
                    val userChanged = composer.changed(user)
                    var onClick = composer.rememberedValue()
                    // The click action is rebuilt only when the user changes, and it keeps the
                    // same state holder each time.
                    if (userChanged || onClick === ComposerEmpty2.EMPTY) {
                        onClick = DeferredAction(2, user, secondCapture as MutableStateHolder)
                        composer.updateRememberedValue(onClick)
                    }
                    BannedUserRows.row(user, selected, onClick as Function0<Unit>, composer, 0)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val itemScope = p0 as ListItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                val onOpen = secondCapture as Function1<*, *>
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or if (composer.changedInt(index)) 32 else 16
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val post = items[index] as Post
                    composer.startReplaceGroup(-1470228063)
                    // For index 0 the previous post is null, because getOrNull returns null for
                    // index -1.
                    val previous = (firstCapture as List<*>).getOrNull(index - 1) as Post?
                    // A header goes above the first post of each section
                    if (post.createdAt > 0L && ListDefaults.shouldShowHeader(previous, post)) {
                        // Both branches open a group with a distinct key, and the end call after
                        // the branch closes whichever one was opened.
                        composer.startReplaceGroup(-1470102886)
                        ListDefaults.header(ListDefaults.headerLabel(post.createdAt), composer, 0)
                    } else {
                        composer.startReplaceGroup(-1696816643)
                    }
                    composer.end(false)
                    // The open action is rebuilt when the callback or the post changes.
                    val invalid = composer.changed(onOpen) or composer.changed(post)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === ComposerEmpty2.EMPTY) {
                        onClick = DeferredAction(3, onOpen, post)
                        composer.updateRememberedValue(onClick)
                    }
                    ListDefaults.item(post, onClick as Function0<Unit>, composer, 0)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val itemScope = p0 as ListItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                val onOpen = firstCapture as Function1<*, *>
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val row = items[index] as InvestTransactionRow
                    composer.startReplaceGroup(-838814416)
                    // The reference time comes from the state holder as a Number and is converted
                    // to Long on each composition, so a new value recomposes these rows.
                    val referenceTime = ((secondCapture as MutableStateHolder).getValue() as Number).toLong()
                    val invalid = composer.changed(onOpen) or composer.changed(row)
                    var onClick = composer.rememberedValue()
                    // The open action captures the callback and the row and is rebuilt when either
                    // changes.
                    if (invalid || onClick === ComposerEmpty2.EMPTY) {
                        onClick = DeferredAction(6, onOpen, row)
                        composer.updateRememberedValue(onClick)
                    }
                    InvestViews.transactionRow(row, referenceTime, onClick as Function0<Unit>, composer, 0)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch serves a grid, so the scope is a GridItemScope rather than a list
                // item scope.
                val itemScope = p0 as GridItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as UiComposer
                val flags = (p3 as Number).toInt()
                val onSelect = secondCapture as Function1<*, *>
                val haptics = firstCapture as HapticPerformer
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or flags
                }
                if ((flags and 48) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                    val sticker = items[index] as AnimatedSticker
                    composer.startReplaceGroup(-1864799800)
                    // The cell is kept square by an aspect ratio of 1.0 and gets a shape rounded
                    // by 14.
                    val cellModifier = BorderModifier.withShape(LayoutModifiers.aspectRatio(ModifierCompanion.INSTANCE, 1.0f), ArrangementDefaults.rounded(14.0f))
                    // Haptics is compared by instance, while the callback and the sticker use the
                    // general change check.
                    val invalid = composer.changedInstance(haptics) or composer.changed(onSelect) or composer.changed(sticker)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === ComposerEmpty2.EMPTY) {
                        onClick = ActionRunner(haptics, onSelect, sticker, 7)
                        composer.updateRememberedValue(onClick)
                    }
                    // A padding of 7 is applied around the clickable, shaped cell.
                    val clickableModifier = LayoutModifiers.paddingAll(ClickableModifiers.clickable(cellModifier, false, null, null, onClick as Function0<Unit>, 15), 7.0f)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.BOX_CONTENT, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(clickableModifier, composer)
                    val factory = NodeConstants.NODE_FACTORY
                    // Emit the box layout node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.updateNode(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer)
                    ComposeUtils.updateNode(localMap, NodeConstants.SET_LOCAL_MAP, composer)
                    ComposeUtils.updateKeyHash(composer, keyHash, NodeConstants.SET_KEY_HASH)
                    ComposeUtils.applyToNode(NodeConstants.NODE_UPDATE, composer)
                    ComposeUtils.updateNode(materialized, NodeConstants.SET_MODIFIER, composer)
                    // The sticker image fills the box. Only the box node is closed at the first
                    // end call, and the item's replace group at the second.
                    stickerImage(sticker.assetPath, SizeModifiers.FILL_SIZE, composer, 48)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
