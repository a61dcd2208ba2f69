/*
 * Bundles seven composable bodies behind one Function3 and picks the body by caseIndex, storing up
 * to four captured values in untyped fields that each case casts back to its own types. invoke
 * receives a scope-like value, a SlotComposer and an Int of change flags; most cases first fill in
 * change bits for the scope argument, ask shouldExecute whether to run, and otherwise call
 * skipToGroupEnd. Inside a running body, callbacks are cached with rememberedValue and
 * updateRememberedValue, and they are rebuilt when an input reports a change or the slot still
 * holds ComposerEmpty2.empty. Case 0 returns a Modifier2 for drawing; the other cases emit UI and
 * return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textfield

import android.content.Context
import android.content.SharedPreferences
import app.story.ActionLambda7 as ChatRef2XConversationDm
import app.story.CounterAction
import app.story.CounterAction2
import app.story.DisposableEffectLambda
import app.story.StateUpdater
import app.lazy.PaddingArray
import checks.Preconditions
import app.common.Dimens
import composable.ComposableLambdas
import content.ScopeLambda
import cursor.ModifierChain2
import app.media.OpenChatRequest as ChatRequest
import app.media.OpenChannelRequest
import app.navigation2.CopyRecoveryCodeAction
import dialogs.ShowAccountDialog
import draw.BorderModifier
import errors.LayoutErrors
import font.FontFamily
import font.FontWeight
import foundation.BackgroundModifiers
import graphics.Brush
import graphics.ColorUtils
import androidx.compose.ui.graphics.SolidColor
import grid.GridLayout
import groups.GroupEnds
import input.MessageUi
import input.OffsetMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.c_2
import layout.Arrangement
import layout.BoxLayout
import layout.ColumnKt
import layout.ConstraintsScope
import layout.PaddingModifiers
import layout.PaddingValues2
import layout.SizeModifiers
import layout.WeightModifier
import material.ButtonDefaults2
import material.ButtonRow5
import material.CursorStyle
import material.MaterialThemeLocal
import material.TextComponents
import material.ThemeColors
import material.ThemeLocal
import app.signal.keys.ButtonRow
import menu.DropdownScope
import menu.MenuContext
import app.chat.ListDefaults
import node.NodeConstants
import update.ComposeSceneLambda
import platform.ClickAction
import platform.isActive
import app.platform.ClipboardSink as Clipboard
import platform.CompositionLocals
import app.state2.ComposerEmpty
import app.state2.ComposerEmpty2
import app.state2.EffectsKt
import app.state2.IntState
import app.state2.MutableState
import runtime.SlotComposer
import app.haptics.HapticFeedback as AlignmentTool
import app.chat.AlertImpact
import app.channel3.ChannelViewModel
import app.chat.ChatMessageUtils
import app.chat.showImpactChip
import x2.ComposeBridge
import shape.ArrangementDefaults
import app.chat.state.TextRange
import ui.Alignment
import ui.Modifier2
import ui.ModifierChain
import ui.ModifierCompanion
import unit.Dp

/**
 * What each field holds depends on caseIndex; a caseIndex paired with fields of the wrong types
 * fails with ClassCastException at the first cast in invoke, not at construction.
 */
class ComposeBlockLambda(
    // Selects which of the merged composable bodies runs.
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Typed entry point for case 1 only: caseIndex is fixed to 1, and the four arguments land in
     * first through fourth in the same order.
     */
    constructor(
        first: Function2<*, *, *>,
        second: DropdownScope,
        third: Function3<*, *, *, *>,
        fourth: Function0<*>
    ) : this(1, first, second, third, fourth)

    /**
     * scopeArg, composerArg and changedArg are cast per case. composerArg must be a SlotComposer
     * in every case, while cases 4, 6 and the fallback never read scopeArg. Any caseIndex outside
     * 0 to 6 reaches the fallback surface.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val brush = this.first as Brush
                val nodeTree = this.second as NodeTree
                val message = this.third as MessageUi
                val offsetMap = this.fourth as OffsetMap
                val modifier = scopeArg as Modifier2
                val composer = composerArg as SlotComposer
                // This outer replace group covers the whole case. The composer.end(false) just
                // before the result closes it, after whichever inner branch group ran.
                composer.startReplaceGroup(-84507373)
                val blinkEnabled = composer.consume(CompositionLocals.blinkEnabled) as Boolean
                val blinkChanged = composer.changedBoolean(blinkEnabled)
                // The ModifierChain2 is rebuilt only when blinkEnabled differs from the last
                // composition or nothing is remembered yet, so the same chain instance feeds both
                // the effect and the draw block below.
                var chainValue = composer.rememberedValue()
                val empty = ComposerEmpty2.empty
                if (blinkChanged || chainValue === empty) {
                    chainValue = ModifierChain2(blinkEnabled)
                    composer.updateRememberedValue(chainValue)
                }
                val chain = chainValue as ModifierChain2
                // brushSpecified is false only for a SolidColor whose inner value equals the
                // constant compared here; any other Brush type counts as specified.
                val brushSpecified = !(brush is SolidColor && brush.value.value == 16UL)
                val result: Modifier2
                // Drawing needs all four conditions: the focus local reports isActive, nodeTree is
                // focused, the selection is collapsed and the brush is specified. If any one
                // fails, the else branch returns ModifierCompanion.instance rather than the
                // incoming modifier.
                if ((composer.consume(CompositionLocals.focusLocal) as ClickAction).isActive() &&
                    nodeTree.isFocused() &&
                    TextRange.isCollapsed(message.selection) &&
                    brushSpecified
                ) {
                    // Each branch opens a replace group under its own key, which keeps the slots
                    // remembered in this branch apart from those of the empty branch.
                    composer.startReplaceGroup(-707487962)
                    val messageText = message.text
                    val selection = message.selection
                    val textRange = TextRange(selection)
                    // The effect block is recreated only when the chain instance changes; the text
                    // and the selection range go to launchedEffect as separate key arguments
                    // instead.
                    val chainChanged = composer.changedInstance(chain)
                    var effectBlock = composer.rememberedValue()
                    if (chainChanged || effectBlock === empty) {
                        effectBlock = CounterAction2(chain, null, 3)
                        composer.updateRememberedValue(effectBlock)
                    }
                    // launchedEffect gets the text and a TextRange copy of the selection as keys,
                    // plus the remembered block. Moving the caret or editing the text therefore
                    // gives the effect new keys while the block stays the same instance.
                    EffectsKt.launchedEffect(messageText, textRange, effectBlock as Function2<*, *, *>, composer)
                    // The non-short-circuit or makes every changed call run on each composition. A
                    // short-circuiting || would skip the later checks once one returned true,
                    // which would leave their stored comparison values out of step.
                    val drawChanged = composer.changedInstance(chain) or
                        composer.changedInstance(offsetMap) or
                        composer.changed(message) or
                        composer.changedInstance(nodeTree) or
                        composer.changed(brush)
                    var drawBlock = composer.rememberedValue()
                    if (drawChanged || drawBlock === empty) {
                        val disposableEffectLambda = DisposableEffectLambda(chain, offsetMap, message, nodeTree, brush, 1)
                        composer.updateRememberedValue(disposableEffectLambda)
                        drawBlock = disposableEffectLambda
                    }
                    // The remembered DisposableEffectLambda becomes the draw callback, and the
                    // result is built from the incoming modifier.
                    result = BorderModifier.draw(modifier, drawBlock as Function1<*, *>)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                    result = ModifierCompanion.instance
                }
                composer.end(false)
                result
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val labelBlock = this.first as (SlotComposer, Int) -> String
                val trailing = this.third as Function3<*, *, *, *>
                val onClick = this.fourth as Function0<*>
                val menuContext = scopeArg as MenuContext
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                // If bits 2 and 4 are both clear, one of them is set from
                // composer.changed(menuContext): 4 when it changed, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(menuContext)) 4 else 2)
                }
                // The second argument is false only when the flags masked with 0x13 equal 18. For
                // example, changed = 18 gives 18 and so passes false, while changed = 4 gives 4
                // and passes true. Bit 1 is passed on its own as the first argument.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The label comes from calling the stored lambda with the composer and 0. A
                    // blank label is sent to Preconditions.throwIllegalArgument before any item
                    // content is emitted.
                    val label = labelBlock(composer, 0)
                    if (label.isBlank()) {
                        Preconditions.throwIllegalArgument("Label must not be blank")
                    }
                    // changed shl 9 and 0x1c00 moves bits 2, 4 and 8 up nine places for the item
                    // call; for example, changed = 4 becomes 2048, which lies inside the 0x1c00
                    // mask.
                    ButtonRow.itemContent.invoke(
                        ModifierCompanion.instance,
                        label,
                        true,
                        menuContext,
                        trailing,
                        onClick,
                        composer,
                        changed shl 9 and 0x1c00
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                // Case 2 captures the channel view model, two callbacks and the state that holds a
                // pending OpenChannelRequest; here scopeArg is the back callback handed on to the
                // screen.
                val channel = this.first as ChannelViewModel
                val onOpen = this.second as Function0<*>
                val onSelect = this.third as Function1<*, *>
                val mutableState = this.fourth as MutableState<Any?>
                val animatedBack = scopeArg as Function0<*>
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(animatedBack)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The post id and the request id both come from the current
                    // OpenChannelRequest. With no request, the name falls back to an empty string
                    // through orEmpty and the id to 0L.
                    val openChannelRequest = mutableState.value as OpenChannelRequest?
                    val name = openChannelRequest?.postId
                    val value2 = mutableState.value as OpenChannelRequest?
                    val requestId = if (value2 != null) value2.requestId else 0L
                    // This updater is remembered with no input check. It is built once on first
                    // composition and keeps the mutableState it captured for as long as this slot
                    // lives, even if a different state object is passed later.
                    var stateUpdater = composer.rememberedValue()
                    if (stateUpdater === ComposerEmpty2.empty) {
                        stateUpdater = StateUpdater(mutableState, 20)
                        composer.updateRememberedValue(stateUpdater)
                    }
                    // The flags passed on combine the scope argument's bits shifted left by three
                    // with the fixed 0xc00c00; for example, changed = 4 gives 32, which lies
                    // inside 0x70.
                    ListDefaults.ChannelScreen(
                        channel,
                        animatedBack,
                        onOpen,
                        true,
                        onSelect,
                        name.orEmpty(),
                        requestId,
                        stateUpdater as Function1<*, *>,
                        composer,
                        changed shl 3 and 0x70 or 0xc00c00
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                // Case 3 captures the thread id, the selection state, a select callback and the
                // state that holds a pending ChatRequest; scopeArg is again the back callback.
                val chatId = this.first as String
                val selectedState = this.second as MutableState<Any?>
                val onSelect = this.third as Function1<*, *>
                val mutableState2 = this.fourth as MutableState<Any?>
                val animatedBack = scopeArg as Function0<*>
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInstance(animatedBack)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // A stored ChatRequest applies to this screen only when its threadId equals
                    // chatId. For another thread, or for no request, the message id is null and
                    // the request id is 0L, so a request for one thread does not open a message in
                    // another.
                    val current = mutableState2.value as ChatRequest?
                    val name = if (current != null && current.threadId == chatId) current.messageId else null
                    val latest = mutableState2.value as ChatRequest?
                    val requestId = if (latest != null && latest.threadId == chatId) latest.requestId else 0L
                    // The request updater is remembered once, unlike selectUpdater below.
                    var stateUpdater = composer.rememberedValue()
                    val empty = ComposerEmpty2.empty
                    if (stateUpdater === empty) {
                        stateUpdater = StateUpdater(mutableState2, 21)
                        composer.updateRememberedValue(stateUpdater)
                    }
                    // selectUpdater wraps selectedState and is rebuilt whenever composer.changed
                    // reports that selectedState differs, so a new state object gets a matching
                    // updater.
                    val selectedChanged = composer.changed(selectedState)
                    var selectUpdater = composer.rememberedValue()
                    if (selectedChanged || selectUpdater === empty) {
                        selectUpdater = StateUpdater(selectedState, 23)
                        composer.updateRememberedValue(selectUpdater)
                    }
                    // changed and 0xe keeps only bits 2, 4 and 8 for the back callback and adds
                    // the fixed 0x6000; for example, changed = 4 passes 0x6004.
                    ChatMessageUtils.ChatThreadScreen(
                        animatedBack as Function0<Unit>,
                        chatId,
                        name,
                        requestId,
                        stateUpdater as Function1<*, *>,
                        selectUpdater as Function1<*, *>,
                        onSelect,
                        composer,
                        changed and 0xe or 0x6000,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                // Case 4 shows a recovery code with a copy button and an action button.
                // recoveryCode, clipboard and context feed the copy action, and actionValue feeds
                // the button action.
                val recoveryCode = this.first as String
                val clipboard = this.second as Clipboard
                val context = this.third as Context
                val actionValue = this.fourth as String
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                // This case reads no scope argument, so it compares the flags masked with 0x11
                // against 16 without filling bits 2 and 4 first. changed = 16 passes false as the
                // second argument, while changed = 0 passes true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The title comes first, then explanatory text in the theme's muted color and
                    // body style, then two rows, all emitted into the caller's current group.
                    ShowAccountDialog.title(Dimens.icon(), "Save your recovery code", composer, 48)
                    val colorsLocal = MaterialThemeLocal.colorScheme
                    TextComponents.text(
                        "This code keeps private-chat text readable after reinstalling Corvana. Corvana cannot see or replace it.",
                        null,
                        (composer.consume(colorsLocal) as ThemeColors).mutedText,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(ThemeLocal.typography) as CursorStyle).bodyStyle,
                        composer, 0, 0, 65530
                    )
                    val companion = ModifierCompanion.instance
                    val fillWidth = SizeModifiers.fillWidth(companion, 1.0f)
                    val cardBackground = (composer.consume(colorsLocal) as ThemeColors).cardBackground
                    val corner = 12f
                    // The code card fills the width and takes the theme's card background with a
                    // 12-unit rounded shape. corner (12) also serves as the first padding value,
                    // with 5, 2 and 5 for the rest.
                    val withBackground = BackgroundModifiers.background(fillWidth, cardBackground, ArrangementDefaults.rounded(corner))
                    val vertical = 5f
                    val padded = PaddingModifiers.padding(withBackground, corner, vertical, 2f, vertical)
                    val centerVertically = Alignment.k
                    val rowPolicy = BoxLayout.rowPolicy(Arrangement.a, centerVertically, composer, 48)
                    // The key hash, local map and materialized modifier are captured before
                    // startReusableNode and written into the node afterwards through the
                    // NodeConstants setters.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val rowModifier = ModifierChain.materialize(padded, composer)
                    val factory = NodeConstants.factory
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused and the setters update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeConstants.setPolicy
                    ComposerEmpty.set(rowPolicy, setPolicy, composer)
                    val setLocals = NodeConstants.setLocals
                    ComposerEmpty.set(localMap, setLocals, composer)
                    val setHash = NodeConstants.setHash
                    ComposerEmpty.setKeyHash(composer, keyHash, setHash)
                    val reuse = NodeConstants.reuse
                    ComposerEmpty.runUpdate(reuse, composer)
                    val setModifier = NodeConstants.setModifier
                    ComposerEmpty.set(rowModifier, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        LayoutErrors.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The code text gets a weight of 1 with the true flag, so it shares the row
                    // with the fixed 38-unit copy button.
                    val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    TextComponents.text(
                        recoveryCode, weight, 0L, Dimens.sp(14), null, FontWeight.f, FontFamily.d, 0L, null,
                        Dimens.sp(18), 0, false, 0, 0, null, composer, 199680, 6, 129940
                    )
                    val copyModifier = SizeModifiers.size(companion, 38f)
                    // The copy action is rebuilt when the clipboard, the code text or the context
                    // changes, so a new code gets a new action.
                    val copyChanged = composer.changedInstance(clipboard) or
                        composer.changed(recoveryCode) or
                        composer.changedInstance(context)
                    var copyAction = composer.rememberedValue()
                    val empty = ComposerEmpty2.empty
                    if (copyChanged || copyAction === empty) {
                        copyAction = CopyRecoveryCodeAction(clipboard, recoveryCode, context, 1)
                        composer.updateRememberedValue(copyAction)
                    }
                    // The icon button receives the remembered copy action and the 38-unit size;
                    // its content comes from ShowAccountDialog.copyContent.
                    ButtonRow5.iconButton(
                        copyAction as Function0<*>, copyModifier, false, null, null,
                        ShowAccountDialog.copyContent, composer, 196656, 28
                    )
                    // end(true) closes the code row's node, which makes the button row below a
                    // sibling of it rather than a child.
                    composer.end(true)
                    val buttonRowWidth = SizeModifiers.fillWidth(companion, 1.0f)
                    // The second row fills the width, uses Arrangement.b with Alignment.j and
                    // holds the single action button.
                    val buttonRowPolicy = BoxLayout.rowPolicy(Arrangement.b, Alignment.j, composer, 6)
                    val buttonKeyHash = composer.compoundKeyHash.hashCode()
                    val buttonLocalMap = composer.currentLocalMap()
                    val buttonRowModifier = ModifierChain.materialize(buttonRowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerEmpty.set(buttonRowPolicy, setPolicy, composer)
                    ComposerEmpty.set(buttonLocalMap, setLocals, composer)
                    c_2.v(buttonKeyHash, composer, setHash, composer, reuse)
                    ComposerEmpty.set(buttonRowModifier, setModifier, composer)
                    // The button action is rebuilt only when actionValue changes.
                    val valueChanged = composer.changed(actionValue)
                    var buttonAction = composer.rememberedValue()
                    if (valueChanged || buttonAction === empty) {
                        buttonAction = CounterAction(actionValue, 2)
                        composer.updateRememberedValue(buttonAction)
                    }
                    ButtonRow5.button(
                        buttonAction as Function0<*>,
                        SizeModifiers.height(companion, 40f),
                        false,
                        ArrangementDefaults.rounded(14f),
                        null,
                        null,
                        null,
                        PaddingModifiers.paddingValues(16f, 0.0f, 2),
                        null,
                        ShowAccountDialog.buttonContent,
                        composer,
                        817889328,
                        372
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                // Case 5 builds a lazy grid whose content lambda receives the list, the set,
                // alignmentTool, onToggle and the computed cell size.
                val list = this.first as List<*>
                val set = this.second as Set<*>
                val alignmentTool = this.third as AlignmentTool
                val onToggle = this.fourth as Function1<*, *>
                val constraintsScope = scopeArg as ConstraintsScope
                val composer = composerArg as SlotComposer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(constraintsScope)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Cell size is 28 when Dp.b on the scope's max width and 310 returns a
                    // negative number, and 32 otherwise. The size is also a key for the remembered
                    // grid content, so crossing that boundary rebuilds the content.
                    val cellSize = if (Dp.b(constraintsScope.maxWidth.value, 310f) < 0) 28f else 32f
                    val cells = PaddingArray(8)
                    val small = 4f
                    val large = 8f
                    // The padding is 4, 8, 4, 8, with a spacing of 4 between both rows and
                    // columns.
                    val paddingValues = PaddingValues2(small, large, small, large)
                    val rowSpacing = Arrangement.g(small)
                    val columnSpacing = Arrangement.g(small)
                    // The grid content is rebuilt when the list, the set, alignmentTool, onToggle
                    // or the cell size reports a change.
                    val contentChanged = composer.changedInstance(list) or
                        composer.changedInstance(set) or
                        composer.changedInstance(alignmentTool) or
                        composer.changed(onToggle) or
                        composer.changedFloat(cellSize)
                    var content = composer.rememberedValue()
                    if (contentChanged || content === ComposerEmpty2.empty) {
                        val scopeLambda = ScopeLambda(list, set, alignmentTool, onToggle, cellSize)
                        composer.updateRememberedValue(scopeLambda)
                        content = scopeLambda
                    }
                    // The grid gets the PaddingArray as its cells argument, the padding, both
                    // spacings and the remembered content lambda.
                    GridLayout.lazyGrid(
                        cells, null, null, paddingValues, columnSpacing, rowSpacing, null, false, null,
                        content as Function1<*, *>, composer, 1772544, 918
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                // Case 6 builds a label and one chip per AlertImpact entry. Clicks are handled by
                // a lambda that holds the preferences, the key and the selection state.
                val alignmentTool = this.first as AlignmentTool
                val sharedPreferences = this.second as SharedPreferences
                val selectedImpacts = this.third as MutableState<*>
                val prefKey = this.fourth as String
                val composer = composerArg as SlotComposer
                val changed = changedArg as Int
                // Like case 4, this case reads no scope argument and checks the flags masked with
                // 0x11 against 16.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 8f
                    // A column with 8-unit spacing holds the "Importance" label above a full-width
                    // row of chips.
                    val columnPolicy = ColumnKt.columnPolicy(Arrangement.g(spacing), Alignment.m, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val companion = ModifierCompanion.instance
                    val columnModifier = ModifierChain.materialize(companion, composer)
                    val factory = NodeConstants.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeConstants.setPolicy
                    ComposerEmpty.set(columnPolicy, setPolicy, composer)
                    val setLocals = NodeConstants.setLocals
                    ComposerEmpty.set(localMap, setLocals, composer)
                    val setHash = NodeConstants.setHash
                    ComposerEmpty.setKeyHash(composer, keyHash, setHash)
                    val reuse = NodeConstants.reuse
                    ComposerEmpty.runUpdate(reuse, composer)
                    val setModifier = NodeConstants.setModifier
                    ComposerEmpty.set(columnModifier, setModifier, composer)
                    TextComponents.text(
                        "Importance", null, 0L, Dimens.sp(14), null, FontWeight.f, null, 0L, null,
                        Dimens.sp(18), 0, false, 0, 0, null, composer, 199686, 6, 130006
                    )
                    val rowWidth = SizeModifiers.fillWidth(companion, 1.0f)
                    val rowPolicy = BoxLayout.rowPolicy(Arrangement.g(spacing), Alignment.j, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocalMap = composer.currentLocalMap()
                    val rowModifier = ModifierChain.materialize(rowWidth, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerEmpty.set(rowPolicy, setPolicy, composer)
                    ComposerEmpty.set(rowLocalMap, setLocals, composer)
                    c_2.v(rowKeyHash, composer, setHash, composer, reuse)
                    ComposerEmpty.set(rowModifier, setModifier, composer)
                    // The replace group wraps the chip loop. AlertImpact.entries fixes the number
                    // of iterations, and each iteration reads its own remembered slot in entry
                    // order.
                    composer.startReplaceGroup(372275169)
                    for (alertImpact in AlertImpact.entries) {
                        if (!(1.0f > 0.0)) {
                            LayoutErrors.illegalArgument("invalid weight; must be greater than zero")
                        }
                        val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                        // A chip shows as selected when the set held in selectedImpacts contains
                        // that entry; the state value must be a Set, or the cast fails.
                        val isSelected = (selectedImpacts.value as Set<*>).contains(alertImpact)
                        // The click action is keyed on alignmentTool, the entry's ordinal and
                        // sharedPreferences. prefKey and selectedImpacts are captured when the
                        // action is built but are not among these keys.
                        val clickChanged = composer.changedInstance(alignmentTool) or
                            composer.changedInt(alertImpact.ordinal) or
                            composer.changedInstance(sharedPreferences)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === ComposerEmpty2.empty) {
                            val chatRef2XConversationDm = ChatRef2XConversationDm(
                                alignmentTool, alertImpact, sharedPreferences, prefKey, selectedImpacts, 9
                            )
                            composer.updateRememberedValue(chatRef2XConversationDm)
                            onClick = chatRef2XConversationDm
                        }
                        // Each chip receives a weight of 1 like the others, plus its entry, its
                        // selection flag and its remembered click action.
                        ComposeBridge.call(composer, 0) { showImpactChip(weight, alertImpact, isSelected, onClick as () -> Unit) }
                    }
                    // No separate end calls follow the loop; GroupEnds.endGroups is the single
                    // call that closes groups for this case.
                    GroupEnds.endGroups(composer, false, true, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // The fallback has no skip check and never reads changedArg, so it emits the
                // surface on every invocation.
                val visibleState = this.first as MutableState<*>
                val atomicBoolean = this.second as AtomicBoolean
                val otherState = this.third as MutableState<*>
                val intState = this.fourth as IntState
                val composer = composerArg as SlotComposer
                // The surface content is a composable lambda created through
                // ComposableLambdas.lambda, wrapping a ComposeSceneLambda over the two states, the
                // AtomicBoolean and the IntState.
                ButtonDefaults2.surface(
                    null,
                    ArrangementDefaults.rounded(19f),
                    ColorUtils.color(3978108191L),
                    0L,
                    0.0f,
                    10f,
                    null,
                    ComposableLambdas.lambda(
                        -1141350055,
                        ComposeSceneLambda(20, visibleState, atomicBoolean, otherState, intState),
                        composer
                    ),
                    composer,
                    12779904,
                    89
                )
                Unit
            }
        }
    }
}
