/*
 * Renders several call and chat screen pieces from a single three-argument function object, where
 * kind picks the body and the three captured values plus the video flag feed it. Kind 0 lays out a
 * decline and an answer swipe button, kind 1 a clickable "Clear selection" bar, kind 2 a
 * create-first-channel prompt, and kind 3 a notifications panel that shows either an empty state
 * or a lazy list. Any other kind returns a clickable modifier that tracks its own bounds instead
 * of emitting UI. The bodies that emit layout nodes all use the same order of calls: start the
 * node, create it or reuse it, apply the measure policy, locals, key hash and modifier, emit the
 * children, then end the node. Each callback is cached with rememberedValue and rebuilt only when
 * one of its inputs changes or nothing has been stored yet.
 */
package app.call

import app.call.controls.CallActionReference
import app.chat.BoundsCallback2
import app.chat.ConditionalCallback2
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.ChatLambdas
import app.chat.NotificationItems
import app.compose.lambdas.ComposableLambdas
import app.state2.Composer
import app.state2.ComposerConstants
import app.state2.MutableState
import app.state2.ReadableState
import app.state2.RuntimeHelpers
import app.story.ClickAction
import app.story.ComposeLambda3
import app.story.StateAction
import app.avatar.AvatarComposables
import app.avatar.DisplayPictureState as AvatarPreview
import draw.ClipModifier
import font.Weight
import foundation.BorderStrokes
import foundation.Clickable
import geometry.Bounds
import graphics.ColorFactory
import graphics.Colors
import graphics.SolidFill
import iconset.AppIcons
import icons.IconCache
import interaction.InteractionSource
import layout.Arrangements
import layout.BoxLayout
import layout.BoxScopeInstance
import layout.ColumnLayout
import layout.LayoutModifiers
import layout.RowLayout
import layout.SizeModifiers
import list.LazyList
import material.ColorSchemeLocals
import material.MaterialIcon
import material.MaterialSurface
import material.MaterialText
import material.SchemeColors
import node.NodeSetters
import placement.LayoutCallbacks
import semantics.SemanticRole
import shape.Shapes
import text.TextAlignment
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.UiModifier
import units.Units
import vector.VectorBuilder
import vector.VectorPaths
import app.util2.MathHelpers

/**
 * Composable lambda used by the call and chat screens. The [kind] selects which body runs.
 */
class ComposeLambda2(

    val kind: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val video: Boolean

) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind to 1, whose body casts captured1, captured2 and captured3 back to the id,
     * conversations and adding states in that order.
     */
    constructor(id: MutableState<*>, conversations: MutableState<*>, adding: MutableState<*>, video: Boolean) : this(1, id, conversations, adding, video)
    /**
     * Same fields with the parameters in a different order; kind is taken from the last argument.
     */
    constructor(video: Boolean, captured1: Any?, captured2: Any?, captured3: Any?, kind: Int) : this(kind, captured1, captured2, captured3, video)

    /**
     * p2 is always the Composer. p3 is read as the changed bitmask only in kinds 1 to 3, and p1
     * only in the fallback branch, where it is the modifier being extended. Every branch returns
     * Unit except the fallback, which returns the new modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        val centerVertically = Alignments.centerVertically
        val modifier = EmptyModifier.INSTANCE
        // Sentinel for "no stored value": each rememberedValue result below is compared to it by
        // identity to decide whether to build and store a callback.
        val empty = ComposerConstants.EMPTY

        return when (kind) {

            0 -> {

                // Kind 0 expects three float states. Offset moves both buttons, while pulse and
                // glow are applied only to the answer button.
                val offsetState = captured1 as ReadableState<Float>
                val pulseState = captured2 as ReadableState<Float>
                val glowState = captured3 as ReadableState<Float>
                val composer = p2 as Composer

                val rowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                val measurePolicy = RowLayout.measurePolicy(Arrangements.spaceEvenly, centerVertically, composer, 54)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ComposedModifiers.materialize(rowModifier, composer)
                val factory = NodeSetters.factory

                // Every startNode here is closed by a matching composer.end(true). For kind 0 that
                // is the end(true) just before Unit, so the two buttons become children of this
                // row.
                composer.startNode()

                // On first composition inserting is true and a new node comes from the factory; on
                // later passes the existing node is reused, and the update calls apply only values
                // that changed.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                // The setters run in a fixed order: measure policy, locals, key hash, the
                // afterSetup step, then the materialized modifier. The other layouts in this file
                // use the same order.
                RuntimeHelpers.update(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                RuntimeHelpers.update(locals, NodeSetters.setLocals, composer)
                RuntimeHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                RuntimeHelpers.applySetter(NodeSetters.afterSetup, composer)
                RuntimeHelpers.update(materialized, NodeSetters.setModifier, composer)

                val declineColor = ColorFactory.fromArgb(4293212469L)
                val declineOffset = offsetState.value
                val callManager = CallManager
                // The decline action is rebuilt only when the CallManager instance differs from
                // the one recorded, or when nothing is remembered yet.
                val declineInvalid = composer.changedInstance(callManager)

                // Remembered slots are read in call order, so the decline slot must come before
                // the answer slot on every pass to keep each callback paired with its own slot.
                var onDecline = composer.rememberedValue()

                if (declineInvalid || onDecline === empty) {
                    onDecline = CallActionReference(11)
                    composer.updateRememberedValue(onDecline)
                }

                // Pulse and glow are fixed at 0 for decline, so only the shared offset animates
                // this button.
                CallButtons.swipeButton(declineColor, "Decline", 0.0f, 0.0f, declineOffset, onDecline as Function0<*>, CallButtons.declineIcon, composer, 1572918, 12)

                val answerColor = ColorFactory.fromArgb(4281714521L)
                val answerLabel = if (video) "Answer video" else "Answer"
                val answerPulse = pulseState.value
                val answerGlow = glowState.value
                // Negating the offset moves the two buttons in opposite directions by the same
                // distance: an offset of 12 gives decline 12 and answer -12.
                val answerOffset = -offsetState.value
                val answerInvalid = composer.changedInstance(callManager)

                var onAnswer = composer.rememberedValue()

                if (answerInvalid || onAnswer === empty) {
                    onAnswer = CallActionReference(12)
                    composer.updateRememberedValue(onAnswer)
                }

                // The answer icon is a remembered composable lambda under a fixed key, built from
                // the video flag so the icon can differ for video calls.
                CallButtons.swipeButton(answerColor, answerLabel, answerPulse, answerGlow, answerOffset, onAnswer as Function0<*>,
                        ComposableLambdas.rememberLambda(1224737869, ComposeLambda3(6, video), composer), composer, 1572870, 0)

                composer.end(true)

                Unit

            }

            1 -> {

                val id = captured1 as MutableState<*>
                val conversations = captured2 as MutableState<*>
                val adding = captured3 as MutableState<*>
                val composer = p2 as Composer
                val changed = p3 as Int

                // When changed is 16, (16 and 0x11) is 16, so the second argument is false and
                // shouldExecute decides whether to run the body. Any other low-bit pattern, such
                // as 17, passes true. If the body does not run, the else branch skips to the group
                // end and the previous output stays.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {

                    val barModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 52f)
                    // Only a change of id, or a missing stored value, rebuilds the clear action.
                    // The conversations and adding states are captured when the action is created.
                    val idChanged = composer.changed(id)

                    var onClear = composer.rememberedValue()

                    if (idChanged || onClear === empty) {
                        onClear = StateAction(conversations, adding, id, 5)
                        composer.updateRememberedValue(onClear)
                    }

                    // The whole 52-high, full-width bar is the click target; the 16 horizontal
                    // padding is applied outside the clickable.
                    val rowModifier = LayoutModifiers.symmetricPadding(Clickable.clickable(barModifier, false, null, null, onClear as Function0<*>, 15), 16f, 0.0f, 2)
                    val measurePolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(rowModifier, composer)
                    val factory = NodeSetters.factory

                    composer.startNode()

                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }

                    RuntimeHelpers.update(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                    RuntimeHelpers.update(locals, NodeSetters.setLocals, composer)
                    RuntimeHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    RuntimeHelpers.applySetter(NodeSetters.afterSetup, composer)
                    RuntimeHelpers.update(materialized, NodeSetters.setModifier, composer)

                    // The "Filled.Clear" vector is built once and cached.
                    var clearIcon = IconCache.clear

                    // The vector is built on the first call only and kept in IconCache.clear, so
                    // later calls, including later compositions, reuse it.
                    if (clearIcon == null) {

                        val builder = VectorBuilder("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = VectorPaths.EMPTY
                        val fill = SolidFill(Colors.black)
                        // The path lives in a 24 by 24 viewport. The line calls below trace the
                        // outline of the cross, and addLinesAndClose finishes it back at the
                        // starting edge.
                        val path = MathHelpers.createPathWithLine(19.0f, 6.41f, 17.59f, 5.0f)

                        path.lineTo(12.0f, 10.59f)
                        path.lineTo(6.41f, 5.0f)
                        path.lineTo(5.0f, 6.41f)
                        path.lineTo(10.59f, 12.0f)
                        path.lineTo(5.0f, 17.59f)
                        path.lineTo(6.41f, 19.0f)
                        path.lineTo(12.0f, 13.41f)
                        path.lineTo(17.59f, 19.0f)

                        MathHelpers.addLinesAndClose(path, 19.0f, 17.59f, 13.41f, 12.0f)
                        VectorBuilder.addPath(builder, path.nodes, 0, fill)

                        clearIcon = builder.build()
                        IconCache.clear = clearIcon

                    }

                    // Video mode uses white; otherwise a fixed ARGB color is used. The label at
                    // 222 follows the same rule, so the icon and the text always match.
                    val tint = if (video) Colors.white else ColorFactory.fromArgb(4279308561L)

                    MaterialIcon.icon(clearIcon!!, null, SizeModifiers.size(modifier, 22f), tint, composer, 432, 0)

                    LayoutModifiers.spacer(SizeModifiers.width(modifier, 12f), composer)

                    MaterialText.text("Clear selection", null, if (video) Colors.white else ColorFactory.fromArgb(4279308561L), Units.sp(16), null, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)

                    composer.end(true)

                } else {

                    // Skipping keeps the previously emitted bar without re-running any of the
                    // calls above.
                    composer.skipToGroupEnd()

                }

                Unit

            }

            2 -> {

                // Kind 2 expects a selection state, a one-argument create callback and a dismiss
                // callback.
                val selection = captured1 as MutableState<*>
                val onCreate = captured2 as Function1<*, *>
                val onDismiss = captured3 as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {

                    val icon = AppIcons.emptyStateIcon()
                    // Using "or" instead of "||" evaluates every changed call on every pass, so
                    // each input is recorded even when an earlier one already reported a change.
                    val invalid = composer.changedFlag(video) or composer.changed(selection) or composer.changed(onCreate) or composer.changed(onDismiss)

                    var onNewChannel = composer.rememberedValue()

                    if (invalid || onNewChannel === empty) {
                        // The action captures the video flag, both callbacks and the selection, so
                        // a change to any of the four rebuilds it.
                        val action = ConditionalCallback2(video, onDismiss, onCreate, selection, 0)
                        composer.updateRememberedValue(action)
                        onNewChannel = action
                    }

                    // The remembered action becomes the click handler of the "New Channel" button.
                    ChatComposables.channelCreate("Create your first channel", "Up to 3 channels are free", "", null, "New Channel", false,
                            0, false, 0L, false, false, icon, null, onNewChannel as Function0<*>, null, null, composer, 224694, 0, 221120)

                    LayoutModifiers.spacer(SizeModifiers.height(modifier, 6f), composer)

                } else {

                    composer.skipToGroupEnd()

                }

                Unit

            }

            3 -> {

                // Kind 3 expects the notification list, a one-argument open callback, and a close
                // callback that is wired only to the header button.
                val notifications = captured1 as List<*>
                val onOpen = captured2 as Function1<*, *>
                val onClose = captured3 as Function0<*>
                val composer = p2 as Composer
                val changed = p3 as Int

                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {

                    val horizontal = 14f
                    // The same horizontal value is passed for both side edges; 28 is passed for
                    // the edge between them.
                    val columnModifier = LayoutModifiers.edgePadding(modifier, horizontal, 28f, horizontal, 2)
                    val top = Arrangements.top
                    val columnPolicy = ColumnLayout.measurePolicy(top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ComposedModifiers.materialize(columnModifier, composer)
                    val factory = NodeSetters.factory

                    composer.startNode()

                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }

                    // The setters are kept in locals because the nested header and empty-state
                    // nodes apply them again in the same order.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.update(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeSetters.setLocals
                    RuntimeHelpers.update(locals, setLocals, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    RuntimeHelpers.updateCompositeKeyHash(composer, keyHash, setKeyHash)
                    val afterSetup = NodeSetters.afterSetup
                    RuntimeHelpers.applySetter(afterSetup, composer)
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.update(materialized, setModifier, composer)

                    val headerModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val headerKeyHash = composer.compoundKeyHash.hashCode()
                    val headerLocals = composer.currentLocals()
                    val headerMaterialized = ComposedModifiers.materialize(headerModifier, composer)

                    // The header box is a child node of the column. It is closed by the end(true)
                    // after the close button, before the spacer.
                    composer.startNode()

                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }

                    RuntimeHelpers.update(boxPolicy, setMeasurePolicy, composer)
                    RuntimeHelpers.update(headerLocals, setLocals, composer)
                    kotlin.collections.c_2.v(headerKeyHash, composer, setKeyHash, composer, afterSetup)
                    RuntimeHelpers.update(headerMaterialized, setModifier, composer)

                    val weight = Weight.bold
                    val titleSize = Units.sp(16)
                    val centerStart = Alignments.centerStart
                    val boxScope = BoxScopeInstance.INSTANCE

                    // The 34 end padding keeps the title clear of the 26-wide close button, which
                    // sits at centerEnd in the same box.
                    MaterialText.text("Invest notifications", LayoutModifiers.sidePadding(boxScope.a(modifier, centerStart), 0.0f, 0.0f, 34f, 0.0f, 11), 0L, titleSize, null,
                            weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131028)

                    val buttonModifier = SizeModifiers.size(boxScope.a(modifier, Alignments.centerEnd), 26f)
                    val circle = Shapes.circle
                    // The clip is applied before the clickable, so the click target is limited to
                    // the circle.
                    val clickModifier = Clickable.clickable(ClipModifier.clip(buttonModifier, circle), false, null, null, onClose, 15)
                    // Video mode uses a faint white fill and white border; otherwise a stronger
                    // white fill and a dark border are used.
                    val fill = if (video) Colors.withAlpha(0.1f, Colors.white) else Colors.withAlpha(0.58f, Colors.white)
                    val borderWidth = 1f
                    val borderColor = if (video) {
                        Colors.withAlpha(0.18f, Colors.white)
                    } else {
                        Colors.withAlpha(0.12f, Colors.black)
                    }

                    MaterialSurface.surface(clickModifier, circle, fill, 0L, 0.0f, 0.0f, BorderStrokes.stroke(borderWidth, borderColor), ChatLambdas.headerButtonContent, composer, 12582912, 56)

                    composer.end(true)

                    LayoutModifiers.spacer(SizeModifiers.height(modifier, 9f), composer)

                    // Each branch opens its own replace group with a distinct key. When the list
                    // switches between empty and non-empty, the old branch's slots are replaced
                    // instead of being read by the other branch.
                    if (notifications.isEmpty()) {

                        composer.startReplaceGroup(534027608)

                        val emptyModifier = LayoutModifiers.symmetricPadding(SizeModifiers.fillMaxWidth(modifier, 1.0f), 0.0f, 6f, 1)
                        val emptyPolicy = ColumnLayout.measurePolicy(top, Alignments.centerHorizontally, composer, 48)
                        val emptyKeyHash = composer.compoundKeyHash.hashCode()
                        val emptyLocals = composer.currentLocals()
                        val emptyMaterialized = ComposedModifiers.materialize(emptyModifier, composer)

                        composer.startNode()

                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }

                        RuntimeHelpers.update(emptyPolicy, setMeasurePolicy, composer)
                        RuntimeHelpers.update(emptyLocals, setLocals, composer)
                        kotlin.collections.c_2.v(emptyKeyHash, composer, setKeyHash, composer, afterSetup)
                        RuntimeHelpers.update(emptyMaterialized, setModifier, composer)

                        // The circle tint alpha follows the video flag, 0.18 with video and 0.12
                        // without, over the same base color.
                        MaterialSurface.surface(SizeModifiers.size(modifier, 42f), circle, Colors.withAlpha(if (video) 0.18f else 0.12f, ColorFactory.fromArgb(4281569516L)), 0L, 0.0f,
                                0.0f, null, ChatLambdas.emptyIconContent, composer, 12582918, 120)

                        LayoutModifiers.spacer(SizeModifiers.height(modifier, 7f), composer)

                        MaterialText.text("No invest notifications yet.", null, (composer.consume(ColorSchemeLocals.localColorScheme) as SchemeColors).mutedText, Units.sp(12),
                                null, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 3078, 0, 130546)

                        // The first end closes the empty-state column node and the second closes
                        // the replace group; the order must mirror how they were opened.
                        composer.end(true)
                        composer.end(false)

                    } else {

                        composer.startReplaceGroup(535613816)

                        // The list can shrink to zero height but grows to at most 255, after which
                        // it scrolls.
                        val listModifier = SizeModifiers.heightIn(modifier, 0.0f, 255f, 1)
                        val spacing = Arrangements.spacedBy(4f)
                        val contentPadding = LayoutModifiers.paddingValues(0.0f, 0.0f, 0.0f, 0.0f, 7)
                        // The list content is rebuilt when the notification list instance, the
                        // video flag or onOpen changes. onClose is not part of it.
                        val invalid = composer.changedInstance(notifications) or composer.changedFlag(video) or composer.changed(onOpen)

                        var content = composer.rememberedValue()

                        if (invalid || content === empty) {
                            content = NotificationItems(notifications, onOpen, video)
                            composer.updateRememberedValue(content)
                        }

                        // The remembered content function receives the list, onOpen and the video
                        // flag.
                        LazyList.lazyColumn(listModifier, null, contentPadding, spacing, null, null, false, null, content as Function1<*, *>, composer, 24966, 490)

                        composer.end(false)

                    }

                    // Closes the outer column opened at the start of this branch, after whichever
                    // branch ran.
                    composer.end(true)

                } else {

                    composer.skipToGroupEnd()

                }

                Unit

            }

            else -> {

                // The fallback expects onClick, a key in captured2 and a display name in
                // captured3. p1 is the modifier being extended.
                val onClick = captured1 as Function0<*>
                val name = captured3 as String
                val rect = p1 as UiModifier
                val composer = p2 as Composer

                // The replace group wraps every remembered read below and is closed just before
                // the modifier is returned.
                composer.startReplaceGroup(-599868774)

                // The avatar preview comes from a composition local and can be null.
                val preview = composer.consume(AvatarComposables.avatarLocal) as AvatarPreview?
                val currentOnClick = RuntimeHelpers.rememberUpdatedState(onClick, composer)

                val rememberedSource = composer.rememberedValue()
                val interactionSource = (if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource) as InteractionSource

                var boundsState = composer.rememberedValue()

                // The bounds state starts at Bounds.ZERO. It is created once and never rebuilt,
                // because only the empty check guards it.
                if (boundsState === empty) {
                    boundsState = RuntimeHelpers.mutableStateOf(Bounds.ZERO)
                    composer.updateRememberedValue(boundsState)
                }

                val bounds = boundsState as MutableState<*>

                var onPositioned = composer.rememberedValue()

                if (onPositioned === empty) {
                    // The positioning callback is created once with the bounds state and attached
                    // through onPositioned at 454.
                    onPositioned = BoundsCallback2(bounds, 22)
                    composer.updateRememberedValue(onPositioned)
                }

                val positioned = LayoutCallbacks.onPositioned(rect, onPositioned as Function1<*, *>)

                // This is true only when video is set and a preview exists; for example, video
                // true with a null preview gives false.
                val pressed = video && preview != null

                val role = SemanticRole(5)
                val key = captured2
                // A change to the preview, key, name or the updated-click holder rebuilds the tap
                // action.
                val invalid = composer.changed(preview) or composer.changedInstance(key) or composer.changed(name) or composer.changed(currentOnClick)

                var onTap = composer.rememberedValue()

                if (invalid || onTap === empty) {
                    // The tap action receives the bounds state together with the preview, key,
                    // name and click holder.
                    onTap = ClickAction(preview, key, name, currentOnClick, bounds, 16)
                    composer.updateRememberedValue(onTap)
                }

                // The clickable wraps the positioned modifier, so the bounds callback stays in the
                // returned chain.
                val clickable = Clickable.clickableWithSource(positioned, interactionSource, null, pressed, role, onTap as Function0<*>, 8)

                composer.end(false)

                clickable

            }

        }

    }

}
