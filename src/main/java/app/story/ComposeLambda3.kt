/*
 * Draws one of twenty-seven small composable fragments, such as icons, labels, a row with a column
 * and a toggle, a join-progress box, and two vector icons drawn from path commands, picked by the
 * kind value fixed at construction. The boolean enabled, also fixed, chooses between two forms of
 * each fragment: icon, colour, text, size or whether a child appears at all. Each call casts its
 * two arguments to a composer and a changed-flag int, then takes one branch of a when. Most
 * branches first ask the composer whether they must run and otherwise call skipToGroupEnd. Layout
 * branches open a node with startNode, create or reuse it, set its properties, emit children, and
 * close it with end(true) in that order. Two branches build their vector icon once and keep it in
 * a static field for later calls.
 */
package app.story

import android.support.v4.media.session.IconCache
import app.bringintoview.Checks
import app.call.controls.CallColors
import app.call.renderCallControls
import app.channel2.PostUtils
import app.chat.AppActions
import app.chat.ChatCallback
import app.chat.ChatLambdas
import app.common.AppUtils
import app.common.CommonIcons
import app.forward.ForwardIcons
import app.icons.ToggleIcons
import app.internal.Preconditions
import app.message.MessageIcons
import app.signal.keys.selectionIcon
import app.state2.ComposeUtils
import app.state2.ComposerEmpty2
import app.state2.UiComposer
import app.signal.keys.ChatIcons
import task.ChannelJoinProgress
import ui.font.FontWeights
import ui.graphics.Color2
import ui.graphics.ColorUtils
import ui.graphics.SolidFill
import ui.icons.BroadcastIcons
import ui.icons.MediaIcons
import ui.icons.PinIcons
import ui.icons.SelectionIcons
import ui.layout.Arrangement2
import ui.layout.BoxLayouts
import ui.layout.ColumnLayouts
import ui.layout.PaddingModifiers
import ui.layout.RowLayouts
import ui.layout.SizeModifiers
import ui.layout.WeightModifier
import ui.material.ColorSchemeKt
import ui.material.IconViews
import ui.material.TextComponents
import ui.material.ThemeColors
import ui.node.NodeConstants
import ui.style.Alignments
import ui.style.ModifierChain
import ui.style.ModifierCompanion
import ui.text.TextStyleOptions
import ui.text.TextStyleSpec
import ui.style.PathData
import ui.vector.VectorIcon
import ui.vector.VectorIconBuilder

/**
 * A two-argument function object whose kind picks the fragment and whose enabled flag picks its
 * variant; both are public fields that never change after construction, so one instance always
 * draws the same fragment in the same state. Any kind outside 0 to 25, negative values included,
 * falls through to the pin icon in the else branch.
 */
class ComposeLambda3(@JvmField val kind: Int, @JvmField val enabled: Boolean) : Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor; the middle Int is never stored or read,
     * so two instances that differ only in it behave the same.
     */
    constructor(enabled: Boolean, ignored: Int, kind: Int) : this(kind, enabled)

    /**
     * Throws a cast exception if p1 is not a UiComposer or p2 is not a non-null Int. Each branch
     * returns Unit, either explicitly or through renderEraser, so callers get no other result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Shared by the box branches (8, 9, 12, 21, 24) as the alignment for their box measure
        // policy; renderEraser reads Alignments.topStart itself.
        val topStart = Alignments.topStart
        // The empty modifier that every size, padding, width and weight chain here starts from,
        // and that the box branches materialize unchanged.
        val modifier = ModifierCompanion.INSTANCE
        val composer = p1 as UiComposer
        val changed = p2 as Int
        return when (kind) {
            0 -> {
                // The composer decides from the low changed bits whether this group must run: the
                // first argument is bit 0 and the second is true unless the low two bits equal 2.
                // For changed = 2 the second argument is false, and for changed = 3 it is true.
                // When skipping returns false, skipToGroupEnd reuses what the group emitted last
                // time instead of drawing again.
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val icon = Checks.finishIcon()
                    // Passes 1.0f to Color2.copy with white when enabled and 0.55f when not, so
                    // the finish icon changes only through this first argument.
                    val iconTint = Color2.copy(if (!enabled) 0.55f else 1.0f, Color2.white)
                    IconViews.icon(icon, "Finish caption", SizeModifiers.size(modifier, 23f), iconTint, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val close = ChatIcons.close()
                    // Reads the current colour scheme from the composition local; the cast fails
                    // if the provided value is not ThemeColors.
                    val theme = composer.consume(ColorSchemeKt.LocalColorScheme) as ThemeColors
                    // The close tint comes from the theme's surface colour with 0.72f passed when
                    // enabled and 0.25f when not, so it follows the theme rather than a fixed
                    // colour.
                    val closeTint = Color2.copy(
                        if (enabled) 0.72f else 0.25f, theme.surface
                    )
                    IconViews.icon(close, "Close", SizeModifiers.size(modifier, 16f), closeTint, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                // Delegates the whole fragment and its skip decision to AppUtils.channelRowSpacer;
                // the incoming changed value is not forwarded, and the callee receives flags built
                // by updateChangedFlags from the constant 1 instead.
                AppUtils.channelRowSpacer(
                    enabled,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }

            3 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // The label text is constant; only its size differs, 12 when enabled and 14
                    // when not.
                    TextComponents.text(
                        "Username", null, 0L,
                        if (enabled) AppUtils.textSize(12) else AppUtils.textSize(14),
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Same layout as the Username label, but the sizes are shifted up: 14 when
                    // enabled and 16 when not.
                    TextComponents.text(
                        "@", null, 0L,
                        if (enabled) AppUtils.textSize(14) else AppUtils.textSize(16),
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                // Hands enabled to renderCallControls with flags from updateChangedFlags(1); the
                // incoming changed value is not passed on, so the callee makes its own skip
                // decision.
                renderCallControls(
                    enabled,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }

            6 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Swaps between the check and uncheck icons while keeping the white tint and
                    // the 31f size, so only the shape shows the state; no content description is
                    // given.
                    val icon = if (enabled) SelectionIcons.checkIcon() else ToggleIcons.uncheckIcon()
                    val tint = Color2.white
                    IconViews.icon(icon, null, SizeModifiers.size(modifier, 31f), tint, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Outer row container padded by 13f and 11f; the row policy keeps children in
                    // start-to-end order and centres them vertically, which lines up the icon, the
                    // text column and the toggle icon.
                    val container = PaddingModifiers.padding(modifier, 13f, 11f)
                    val rowPolicy = RowLayouts.rowMeasurePolicy(
                        Arrangement2.start,
                        Alignments.centerVertically,
                        composer,
                        48
                    )
                    // Long.hashCode folds the 64-bit composition key into an int by xoring its
                    // upper and lower 32-bit halves; for a key of 0x100000002 the halves 1 and 2
                    // give 3. That int is written to the node through SetHash below.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
                    val localMap = composer.currentCompositionLocalMap()
                    // The modifier is materialized against the composer before the node opens, so
                    // the result is ready when it is written through SetMeasure at the end of the
                    // property updates.
                    val materialized = ModifierChain.materialize(container, composer)
                    val node = NodeConstants.ComposeNode
                    // Opens the row node; each startNode here must be matched by a later
                    // composer.end(true), and children emitted before that end become children of
                    // this node.
                    composer.startNode()
                    // On the first composition the node is created from the ComposeNode factory;
                    // on recomposition the existing node at this position is reused, so its
                    // properties are updated rather than rebuilt.
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeConstants.SetMeasurePolicy
                    // Property updates run in a fixed order (measure policy, local map, hash,
                    // modifier update, materialized modifier) after the node exists and before any
                    // child is emitted.
                    ComposeUtils.set(rowPolicy, setMeasurePolicy, composer)
                    val setLocalMap = NodeConstants.SetLocalMap
                    ComposeUtils.set(localMap, setLocalMap, composer)
                    val setHash = NodeConstants.SetHash
                    ComposeUtils.update(composer, compositeKeyHash, setHash)
                    val setModifier = NodeConstants.SetModifier
                    ComposeUtils.applyNodeUpdate(setModifier, composer)
                    val setMeasure = NodeConstants.SetMeasure
                    ComposeUtils.set(materialized, setMeasure, composer)

                    // The leading icon and the trailing toggle icon share iconSize (19f); the text
                    // colour from CallColors tints both this icon and the title text.
                    val iconVector = MessageIcons.messageIcon()
                    val textColor = CallColors.textColor
                    val iconSize = 19f
                    IconViews.icon(iconVector, null, SizeModifiers.size(modifier, iconSize), textColor, composer, 3504, 0)
                    // A fixed 9f-wide spacer separates the leading icon from the weighted text
                    // column.
                    PaddingModifiers.spacer(SizeModifiers.width(modifier, 9f), composer)

                    // Text column takes the remaining width
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight of 1.0f; coerceAtMost with Float.MAX_VALUE leaves 1.0f unchanged, and
                    // the second argument is passed as true.
                    val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = ColumnLayouts.columnMeasurePolicy(
                        Arrangement2.top,
                        Alignments.start,
                        composer,
                        0
                    )
                    // The column repeats the row's node steps with its own hash, local map and
                    // weighted modifier; the node factory and setter constants declared for the
                    // row are reused.
                    val columnHash = java.lang.Long.hashCode(composer.compositionKey)
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierChain.materialize(weight, composer)
                    // Second startNode, nested inside the row, so the column becomes the row's
                    // middle child.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(columnPolicy, setMeasurePolicy, composer)
                    ComposeUtils.set(columnLocalMap, setLocalMap, composer)
                    // Writes the hash and modifier update in one call here, where the row did it
                    // with two separate calls.
                    kotlin.collections.NodeUpdates.updateHashAndNode(columnHash, composer, setHash, composer, setModifier)
                    ComposeUtils.set(columnModifier, setMeasure, composer)
                    // The title text is constant and semi-bold; only the subtitle below changes
                    // with enabled.
                    TextComponents.text(
                        "Everyone can send messages", null, textColor, AppUtils.textSize(14),
                        null, FontWeights.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 200070, 0, 131026
                    )
                    // The subtitle tells the user what a tap will do next: "Tap to pause
                    // participant chat" when enabled, "Tap to allow every participant" when not.
                    // It is drawn at 11 with white passed to Color2.copy at 0.5f.
                    TextComponents.text(
                        if (enabled) "Tap to pause participant chat" else "Tap to allow every participant", null,
                        Color2.copy(0.5f, Color2.white), AppUtils.textSize(11),
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3456, 0, 131058
                    )
                    // Closes the column, so the toggle icon that follows becomes the row's third
                    // child and not part of the column.
                    composer.end(true)

                    // The finish icon when enabled and the close icon when not, each with its own
                    // fixed colour value.
                    val toggleIcon = if (enabled) Checks.finishIcon() else ChatIcons.close()
                    val toggleTint = ColorUtils.color(if (enabled) 4283815563L else 4294951495L)
                    IconViews.icon(toggleIcon, null, SizeModifiers.size(modifier, iconSize), toggleTint, composer, 432, 0)
                    // Closes the outer row opened at the start of this branch, balancing the first
                    // startNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Box policy with the top-start alignment from the top of invoke; the false
                    // argument is passed as given.
                    val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val node = NodeConstants.ComposeNode
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(boxPolicy, NodeConstants.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, NodeConstants.SetLocalMap, composer)
                    ComposeUtils.update(composer, compositeKeyHash, NodeConstants.SetHash)
                    ComposeUtils.applyNodeUpdate(NodeConstants.SetModifier, composer)
                    ComposeUtils.set(materialized, NodeConstants.SetMeasure, composer)
                    // Both branches open a replace group with a different key, and the shared
                    // end(false) below closes whichever one was opened. This lets the composer
                    // tell the two branches apart when enabled differs between compositions.
                    if (enabled) {
                        composer.startReplaceGroup(1177213193)
                        val icon = Checks.finishIcon()
                        IconViews.icon(
                            icon,
                            null,
                            SizeModifiers.size(modifier, 16f),
                            Color2.white,
                            composer,
                            3504,
                            0
                        )
                    } else {
                        // An empty group with no children, kept so the group structure balances
                        // when the icon is not shown.
                        composer.startReplaceGroup(580016545)
                    }
                    composer.end(false)
                    // Closes the box node, after the replace group has been closed by end(false).
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val node = NodeConstants.ComposeNode
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(boxPolicy, NodeConstants.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, NodeConstants.SetLocalMap, composer)
                    ComposeUtils.update(composer, compositeKeyHash, NodeConstants.SetHash)
                    ComposeUtils.applyNodeUpdate(NodeConstants.SetModifier, composer)
                    ComposeUtils.set(materialized, NodeConstants.SetMeasure, composer)
                    // Forward icon when enabled and reply icon when not; both use the theme's
                    // secondary colour and the 26f size.
                    val icon = if (enabled) ForwardIcons.forwardIcon() else CommonIcons.replyIcon()
                    val forwardTint = (composer.consume(ColorSchemeKt.LocalColorScheme) as ThemeColors).secondary
                    IconViews.icon(
                        icon,
                        null,
                        SizeModifiers.size(modifier, 26f),
                        forwardTint,
                        composer,
                        432,
                        0
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Label and colour both flip with enabled: "Unblock user" with one fixed
                    // colour, "Block user" with another. A second AppUtils.textSize(18) value and
                    // a TextStyleSpec are passed as further text arguments.
                    TextComponents.text(
                        if (enabled) "Unblock user" else "Block user", null,
                        if (enabled) ColorUtils.color(4281569516L) else ColorUtils.color(4294925404L),
                        AppUtils.textSize(16), null, null, null, 0L,
                        null, AppUtils.textSize(18), 0, false, 0, 0,
                        TextStyleSpec(0L, 0L, null, null, null, 0L, 0, 0L, TextStyleOptions(), 0, 16252927),
                        composer, 3072, 6, 64498
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Icon and tint flip together with enabled, using the same two colour values
                    // as the block label in kind 10.
                    val icon = if (enabled) {
                        AppUtils.checkmarkIcon()
                    } else {
                        CommonIcons.closeIcon()
                    }

                    val iconTint = if (enabled) {
                        ColorUtils.color(4281569516L)
                    } else {
                        ColorUtils.color(4294925404L)
                    }
                    IconViews.icon(icon, null, SizeModifiers.size(modifier, 22f), iconTint, composer, 432, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val node = NodeConstants.ComposeNode
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(boxPolicy, NodeConstants.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, NodeConstants.SetLocalMap, composer)
                    ComposeUtils.update(composer, compositeKeyHash, NodeConstants.SetHash)
                    ComposeUtils.applyNodeUpdate(NodeConstants.SetModifier, composer)
                    ComposeUtils.set(materialized, NodeConstants.SetMeasure, composer)
                    // Whether the join progress is shown comes straight from enabled.
                    val visible: Boolean = enabled
                    // Remembered transition callback, created once
                    var transition = composer.rememberedValue()
                    // Empty is the composer's marker for a slot with no stored value. Only then is
                    // a ChatCallback(18) created and stored, so later recompositions reuse the
                    // same callback object instead of making a new one each time.
                    if (transition === ComposerEmpty2.Empty) {
                        transition = ChatCallback(18)
                        composer.updateRememberedValue(transition)
                    }
                    // Shows the channel join progress under the tag "channel_join_progress" with
                    // the remembered callback and the content lambda from ChatLambdas. The cast
                    // fails if the remembered slot holds a value that is not a Function1.
                    ChannelJoinProgress.show(
                        visible,
                        null,
                        transition as Function1<*, *>,
                        null,
                        "channel_join_progress",
                        null,
                        ChatLambdas.joinProgressContent,
                        composer,
                        1597824,
                        42
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // Passes null as the modifier, so no size is applied here, unlike most icons
                    // in this class. The tint is white when enabled and a fixed colour value when
                    // not.
                    IconViews.icon(
                        selectionIcon(),
                        "Selection options",
                        null,
                        if (enabled) Color2.white else ColorUtils.color(4279308561L),
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            14 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val icon = if (enabled) BroadcastIcons.broadcastOn() else ChatIcons.broadcastOff()
                    // A local function called at once below; it yields the content description, so
                    // screen readers hear the on or off state along with the icon swap.
                    val desc = fun(): String? {
                        return if (enabled) {
                            "Silent broadcast on"
                        } else {
                            "Silent broadcast off"
                        }
                    }
                    // Tinted with a fixed colour value when on and white when off.
                    val tint = if (enabled) ColorUtils.color(4283413503L)
                    else Color2.white

                    IconViews.icon(icon, desc(), SizeModifiers.size(modifier, 20f), tint, composer, 384, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                // Kinds 15, 16, 18, 19, 20 and 22 all forward enabled to an AppActions function
                // with flags from updateChangedFlags(1), leaving the skip decision to the callee.
                AppActions.toggleMute(enabled, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }

            16 -> {
                AppActions.toggleSpeaker(
                    enabled,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }

            17 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // White label when enabled and a fixed colour value when not; the "Today"
                    // text, bold weight and 14f by 6f padding do not change.
                    val chipLabelColor = if (enabled) Color2.white
                    else ColorUtils.color(4281349179L)
                    TextComponents.text(
                        "Today", PaddingModifiers.padding(modifier, 14f, 6f), chipLabelColor, AppUtils.textSize(12),
                        null, FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 199734, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            18 -> {
                AppActions.showMenu2(
                    enabled,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }

            19 -> {
                AppActions.showMenu3(
                    enabled,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }

            20 -> {
                AppActions.showMenu4(
                    enabled,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                Unit
            }

            21 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val node = NodeConstants.ComposeNode
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(boxPolicy, NodeConstants.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, NodeConstants.SetLocalMap, composer)
                    ComposeUtils.update(composer, compositeKeyHash, NodeConstants.SetHash)
                    ComposeUtils.applyNodeUpdate(NodeConstants.SetModifier, composer)
                    ComposeUtils.set(materialized, NodeConstants.SetMeasure, composer)
                    val icon = MediaIcons.mediaIcon()
                    val tint = ColorUtils.color(4294946848L)
                    // The media icon keeps one fixed tint; enabled only shrinks it to 17f from the
                    // 20f used when disabled.
                    IconViews.icon(
                        icon,
                        null,
                        SizeModifiers.size(modifier, if (enabled) 17f else 20f),
                        tint,
                        composer,
                        3120,
                        0
                    )

                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            22 -> {
                AppActions.showMenu5(enabled, composer, ComposeUtils.updateChangedFlags(1))
                Unit
            }

            23 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    // The finish icon is drawn with 3f of padding only when enabled. When
                    // disabled, an empty group with its own key is opened, and end(false) closes
                    // either one.
                    if (enabled) {
                        composer.startReplaceGroup(1767643161)
                        val icon = Checks.finishIcon()
                        val iconTint = Color2.white
                        IconViews.icon(icon, null, PaddingModifiers.paddingAll(modifier, 3f), iconTint, composer, 3504, 0)
                    } else {
                        composer.startReplaceGroup(1636160877)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            24 -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierChain.materialize(modifier, composer)
                    val node = NodeConstants.ComposeNode
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(node)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(boxPolicy, NodeConstants.SetMeasurePolicy, composer)
                    ComposeUtils.set(localMap, NodeConstants.SetLocalMap, composer)
                    ComposeUtils.update(composer, compositeKeyHash, NodeConstants.SetHash)
                    ComposeUtils.applyNodeUpdate(NodeConstants.SetModifier, composer)
                    ComposeUtils.set(materialized, NodeConstants.SetMeasure, composer)
                    // Build the icon on first use and cache it
                    var icon: VectorIcon? = IconCache.blurOn
                    if (icon == null) {
                        // Declares a 24 by 24 vector named "Filled.BlurOn"; the path is filled
                        // with a solid black brush, and the final tint is applied when the icon is
                        // drawn.
                        val iconBuilder = VectorIconBuilder("Filled.BlurOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val paths = PathData.list
                        val fillBrush = SolidFill(Color2.black)
                        // Each subpath moves to a start point and draws a closed circle from one
                        // relative curve and three reflective relative curves. The radius is the
                        // first curve's x offset: -0.55f, -1.0f gives a dot of radius 1; the 0.28f
                        // and 0.5f pairs give radius 0.5; the 0.83f and 1.5f pairs give radius
                        // 1.5.
                        val builder = PostUtils.moveToPoint(6.0f, 13.0f).apply {
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(6.0f, 17.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(6.0f, 9.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(3.0f, 9.5f)
                            curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            reflectiveCurveToRelative(0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            close()
                            moveTo(6.0f, 5.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(21.0f, 10.5f)
                            curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            close()
                            moveTo(14.0f, 7.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            close()
                            moveTo(14.0f, 3.5f)
                            curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            close()
                            moveTo(3.0f, 13.5f)
                            curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            reflectiveCurveToRelative(0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            close()
                            moveTo(10.0f, 20.5f)
                            curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            reflectiveCurveToRelative(0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            close()
                            moveTo(10.0f, 3.5f)
                            curveToRelative(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            close()
                            moveTo(10.0f, 7.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            close()
                            moveTo(10.0f, 12.5f)
                            curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
                            reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f)
                            reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f)
                            reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f)
                            close()
                            moveTo(18.0f, 13.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(18.0f, 17.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(18.0f, 9.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(18.0f, 5.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(21.0f, 13.5f)
                            curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            reflectiveCurveToRelative(0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            close()
                            moveTo(14.0f, 17.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(14.0f, 20.5f)
                            curveToRelative(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                            reflectiveCurveToRelative(0.22f, 0.5f, 0.5f, 0.5f)
                            reflectiveCurveToRelative(0.5f, -0.22f, 0.5f, -0.5f)
                            reflectiveCurveToRelative(-0.22f, -0.5f, -0.5f, -0.5f)
                            close()
                            moveTo(10.0f, 8.5f)
                            curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
                            reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f)
                            reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f)
                            reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f)
                            close()
                            moveTo(10.0f, 17.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                            moveTo(14.0f, 12.5f)
                            curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
                            reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f)
                            reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f)
                            reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f)
                            close()
                            moveTo(14.0f, 8.5f)
                            curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
                            reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f)
                            reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f)
                            reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f)
                            close()
                        }
                        // All subpaths become one path with the solid fill, and the built icon is
                        // then cached in the static field.
                        VectorIconBuilder.addPath(iconBuilder, builder.nodes, 0, fillBrush)
                        icon = iconBuilder.build()
                        IconCache.blurOn = icon
                    }
                    // Black tint when enabled and white when not, which is the reverse of most
                    // branches here, where enabled leads to white.
                    val tint = if (enabled) Color2.black else Color2.white
                    IconViews.icon(icon, "Blur brush", SizeModifiers.size(modifier, 21f), tint, composer, 432, 0)

                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            25 -> {
                // The eraser branch is moved into its own method; it reads the same enabled field
                // and returns Unit like the other branches.
                renderEraser(composer, changed)
            }

            else -> {
                if (composer.skipping(changed and 1, changed and 3 != 2)) {
                    val icon = PinIcons.pinIcon()
                    // The description flips between "Pin" and "Unpin". No modifier is passed, 0L
                    // is passed as the tint, and the flag value 12 is passed where other icons
                    // pass 0.
                    val desc = if (enabled) "Pin" else "Unpin"
                    IconViews.icon(icon, desc, null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Emits a box node holding a backspace-shaped eraser icon tinted black when enabled and white
     * when not. It uses the same skip check, node open, property update and end(true) steps as the
     * other box branches.
     */
    private fun renderEraser(composer: UiComposer, changed: Int) {
        if (composer.skipping(changed and 1, changed and 3 != 2)) {
            val boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.topStart, false)
            val compositeKeyHash = java.lang.Long.hashCode(composer.compositionKey)
            val localMap = composer.currentCompositionLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ModifierChain.materialize(modifier, composer)
            val node = NodeConstants.ComposeNode
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(node)
            } else {
                composer.useNode()
            }
            ComposeUtils.set(boxPolicy, NodeConstants.SetMeasurePolicy, composer)
            ComposeUtils.set(localMap, NodeConstants.SetLocalMap, composer)
            ComposeUtils.update(composer, compositeKeyHash, NodeConstants.SetHash)
            ComposeUtils.applyNodeUpdate(NodeConstants.SetModifier, composer)
            ComposeUtils.set(materialized, NodeConstants.SetMeasure, composer)
            // Build the icon on first use and cache it
            var icon: VectorIcon? = ChatIcons.eraser
            if (icon == null) {
                val iconBuilder = VectorIconBuilder("Filled.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val paths = PathData.list
                val fillBrush = SolidFill(Color2.black)
                // Outlines a tag shape with a point at x = 0 and rounded corners on the right
                // side, then moves to 19,15.59 and draws the X cut-out with line segments that
                // addLinesAndClose finishes back at the start point.
                val builder = PostUtils.moveTo(22.0f, 3.0f, 7.0f, 3.0f).apply {
                    curveToRelative(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                    lineTo(0.0f, 12.0f)
                    lineToRelative(5.41f, 8.11f)
                    curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                    horizontalLineToRelative(15.0f)
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    lineTo(24.0f, 5.0f)
                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                    moveTo(19.0f, 15.59f)
                    lineTo(17.59f, 17.0f)
                    lineTo(14.0f, 13.41f)
                    lineTo(10.41f, 17.0f)
                    lineTo(9.0f, 15.59f)
                    lineTo(12.59f, 12.0f)
                    lineTo(9.0f, 8.41f)
                    lineTo(10.41f, 7.0f)
                    lineTo(14.0f, 10.59f)
                    lineTo(17.59f, 7.0f)
                    lineTo(19.0f, 8.41f)
                    PostUtils.addLinesAndClose(this, 15.41f, 12.0f, 19.0f, 15.59f)
                }
                VectorIconBuilder.addPath(iconBuilder, builder.nodes, 0, fillBrush)
                icon = iconBuilder.build()
                ChatIcons.eraser = icon
            }
            val tint = if (enabled) Color2.black else Color2.white
            IconViews.icon(icon, "Eraser", SizeModifiers.size(modifier, 20f), tint, composer, 432, 0)

            // Closes the box node opened by startNode above; without it, the icon and later
            // siblings would be nested at the wrong level.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
