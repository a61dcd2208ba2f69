/*
 * Dispatches on caseId to one of fifteen bodies: mostly composable UI fragments, plus a channel
 * cleanup callback (case 2) and a three-value state setter (case 11). Each body reads the three
 * values captured at construction as the type its case expects. For composable cases, p2 is the
 * Composer and p3 the changed-flags, and some also take a scope or padding in p1. They share two
 * patterns: callbacks cached with rememberedValue/updateRememberedValue and rebuilt only when
 * their inputs report a change, and layout nodes emitted as startReusableNode, create-or-use, five
 * property setters, children, then end(true).
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.story

import android.content.Context
import app.actions.TripleActions
import app.channel3.ChannelViewModel
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.ClickActions
import app.chat.ContextActions
import app.chat.EmptyActions
import app.chat.FeedbackActions
import app.chat.GlassOption
import app.chat.GlassOptionType
import app.chat.NoticeComposables
import app.chat.PageActions
import app.chat.PageInfo
import app.chat.PickerComposables
import app.chat.SelectionComposables
import app.chat.ToggleActions
import app.checks.Preconditions
import app.common.Dimens
import app.common.SaveIcons
import app.content.ContentLambdas
import app.dialog.DialogContents
import app.dialog.DialogHost
import app.dialog.DismissActions
import app.draw.ClipModifiers
import app.foundation.BackgroundModifiers
import app.foundation.Clickables
import app.graphics.ColorUtils
import app.graphics.Colors
import app.icons.EditIcons
import app.interaction.InteractionState
import app.lambdas.ComposableLambda
import app.lambdas.ComposableLambdas
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.BoxWithConstraintsScope
import app.layout.PaddingModifiers
import app.layout.PaddingValues
import app.layout.RowLayout
import app.layout.SizeModifiers
import app.layout.WeightModifier
import app.lists.LazyColumns
import app.material.ColorSchemes
import app.material.TextComponents
import app.material.ThemeColors
import app.media.MediaEntry
import app.menu.MenuActions
import app.menuitem.MenuItems
import app.node.NodeConstants
import app.state2.Composer
import app.runtime.Composers
import app.state2.MutableState
import app.runtime.NodeUpdater
import app.runtime.State
import app.scroll.ScrollState
import app.snapshots.SetCallbacks
import app.snapshots.SnapshotList
import app.video.StringFormatter
import app.text.FontWeights
import app.text.LayerBlocks
import app.ui.Alignments
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer
import app.unit.DpValue
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance

/** Composable and callback bodies selected by [caseId]. */
class SwitchedComposableLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 through 14 each have their own branch, and any other
     * value, including negatives, runs the save/edit menu branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Meaning and type depend on caseId. Each branch casts it, so a value of the wrong type fails
     * with ClassCastException at invoke time, not at construction.
     */
    @JvmField
    val extra: Any?

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(caseId: Int, primary: Any?, secondary: Any?, extra: MutableState<*>) {
        // Differs from the other constructor only in argument order and in requiring extra to be a
        // MutableState, so both build the same object.
        this.caseId = caseId
        this.extra = extra
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes caseId last and accepts any extra. Used where extra is not a state, such as the select
     * instance of case 2.
     */
    constructor(primary: Any?, secondary: Any?, extra: Any?, caseId: Int) {
        this.caseId = caseId
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * p1, p2 and p3 have no fixed meaning: composable cases read p2 as the Composer and p3 as Int
     * flags, while cases 2 and 11 use them as plain values. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId) {
            0 -> {
                val addedStories = primary as List<*>
                val postedStories = secondary as SnapshotList
                val isPosting: State<*> = extra as MutableState<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                // Low bits of the changed flags decide whether this group may be skipped.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The three values are read only when the group executes, so reading
                    // isPosting.value here makes this group recompose when the posting state
                    // changes.
                    val size = addedStories.size
                    val postedCount = postedStories.size
                    val posting = isPosting.value as Boolean
                    // Clamped so a posted count larger than the added list gives 0 rather than a
                    // negative count. For example, 3 added and 5 posted gives 0, not -2.
                    val remaining = (size - postedCount).coerceAtLeast(0)
                    // Label priority is posting first, then remaining count once anything has
                    // posted, then the singular case, then the total. For example, 4 added and 1
                    // posted, not posting, passes 3 with "Post " and " remaining" to
                    // StringFormatter.wrap.
                    TextComponents.text(
                        if (posting) "Posting\u2026"
                        else if (postedCount > 0) StringFormatter.wrap(remaining, "Post ", " remaining")
                        else if (size == 1) "Post story"
                        else StringFormatter.wrap(size, "Post ", " stories"),
                        null, 0L, Dimens.sp(15),
                        null, FontWeights.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030,
                    )
                } else {
                    // Taken when the flags say nothing changed, so the previous text output stays
                    // in place without reading the states.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val media = primary as StoryMediaComposition?
                val background = secondary as ComposableLambda
                val overlayContent = extra as ComposableLambda
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var flags = p3 as Int
                // Passed as the changed-flags to the background and overlay lambdas, so they
                // compare their own inputs instead of trusting a caller mask.
                val noChanges: Int = 0
                // When bits 1 and 2 are both clear, the caller did not say whether scope changed,
                // so it is compared here: 4 marks changed, 2 marks unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(scope)) 4 else 2
                }
                // Mask 0x13 covers the scope bits from above plus the skip-related bits. A result
                // of exactly 18 is the only case where skipping is allowed, after checking bit 1.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val ratio: Float
                    // Uses the media aspect ratio when present. Without media it takes the box's
                    // own width-to-height ratio, so the box below fills the whole constraint area.
                    if (media != null) {
                        ratio = media.aspectRatio
                    } else {
                        ratio = scope.maxWidth.value / scope.maxHeight.value
                    }
                    val width = scope.maxWidth.value
                    val widthDp = DpValue(width)
                    val scaledWidth = scope.maxHeight.value * ratio
                    // Width is the smaller of the available width and the width implied by full
                    // height. With max 400 by 600 and ratio 0.5, scaled width is 300, giving a 300
                    // by 600 box; with ratio 1.0, scaled width is 600, so the box is 400 by 400.
                    val boxWidth = minOf(widthDp, DpValue(scaledWidth)).value
                    // The clipped, sized box gets black behind it without media, or a fixed packed
                    // color when media is present.
                    val modifier = BackgroundModifiers.background(
                        ClipModifiers.clip(SizeModifiers.size(ModifierCompanion.instance, boxWidth, boxWidth / ratio)),
                        if (media == null) Colors.black else ColorUtils.color(4279703319L),
                        ColorUtils.rectangleShape,
                    )
                    val alignment = Alignments.topStart
                    val measurePolicy = BoxLayout.measurePolicy(alignment, false)
                    // Key hash, local map and materialized modifier are computed before the node
                    // starts, because the setters below need them in hand.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val factory = NodeConstants.factory
                    // On first insertion a new node is built from the factory; on later
                    // compositions the existing node at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeConstants.setMeasurePolicy
                    // Setters run in a fixed order: measure policy, local map, key hash, attach
                    // hook, then modifier. Each set call writes through the composer, which
                    // applies it to the current node.
                    NodeUpdater.set(measurePolicy, setMeasurePolicy, composer)
                    val setLocalMap = NodeConstants.setLocalMap
                    NodeUpdater.set(localMap, setLocalMap, composer)
                    val setKeyHash = NodeConstants.setKeyHash
                    NodeUpdater.setKeyHash(composer, keyHash, setKeyHash)
                    val onAttach = NodeConstants.onAttach
                    NodeUpdater.apply(onAttach, composer)
                    val setModifier = NodeConstants.setModifier
                    NodeUpdater.set(materialized, setModifier, composer)
                    if (media != null) {
                        // Separate replace-group keys for the media and no-media branches keep
                        // their slot contents apart. The single end(false) afterwards closes
                        // whichever group was started.
                        composer.startReplaceGroup(-57459206)
                        // The background content is drawn only when media exists. The no-media
                        // branch opens an empty group so the group structure still balances.
                        background.invoke(composer, noChanges)
                    } else {
                        composer.startReplaceGroup(-1782998478)
                    }
                    composer.end(false)
                    val fillMaxSize = SizeModifiers.fillMaxSize
                    val mediaChanged = composer.changed(media)
                    var layerBlock = composer.rememberedValue()
                    // The layer block is rebuilt when media is a different value or the slot is
                    // still empty, so the same media reuses one block across recompositions.
                    if (mediaChanged || layerBlock === Composers.empty) {
                        layerBlock = LayerBlocks(media, 4)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // The inner box fills the outer clipped box, and its graphics layer is driven
                    // by the remembered block for this media.
                    val layered = ColorUtils.graphicsLayer(fillMaxSize, layerBlock as Function1<*, *>)
                    val innerPolicy = BoxLayout.measurePolicy(alignment, false)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap = composer.currentLocalMap()
                    val innerModifier = ModifierMaterializer.materialize(layered, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(innerPolicy, setMeasurePolicy, composer)
                    NodeUpdater.set(innerLocalMap, setLocalMap, composer)
                    kotlin.collections.c_2.v(innerKeyHash, composer, setKeyHash, composer, onAttach)
                    NodeUpdater.set(innerModifier, setModifier, composer)
                    // The overlay is composed inside the inner layered box, so it sits above the
                    // background content of the outer box.
                    overlayContent.invoke(composer, noChanges)
                    // The first end(true) closes the inner node and the second closes the outer
                    // one. Removing either leaves the node tree unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                // Not composable: this branch hands the element held in primary to the channel's
                // onUndeliveredElement handler when one is set, then returns Unit without reaching
                // the shared return.
                val channel = secondary as BufferedChannel<*>
                val select = extra as SelectInstance<*>
                val cause = p1 as Throwable?
                val context = p3 as CoroutineContext
                (channel.onUndeliveredElement as ((Any?) -> Unit)?)?.invoke(primary)
                return Unit
            }

            3 -> {
                val entry = primary as MediaEntry
                val viewModel = secondary as ChannelViewModel
                val action = extra as Function1<*, *>
                val composer = p2 as Composer
                // changedInstance compares the entry by identity, so a new entry object rebuilds
                // the dismiss action even when it holds equal data.
                val entryChanged = composer.changedInstance(entry)
                var onDismiss = composer.rememberedValue()
                if (entryChanged || onDismiss === Composers.empty) {
                    onDismiss = DismissActions(entry, 4)
                    composer.updateRememberedValue(onDismiss)
                }
                // The dialog content is a remembered composable lambda under a fixed key, built
                // over the view model and the action.
                DialogHost.dialog(
                    onDismiss as Function0<*>, null, false,
                    ComposableLambdas.remember(-1630184497, ContentLambdas(viewModel, action, 7), composer),
                    composer, 3072, 6,
                )
            }

            4 -> {
                val dismissState = extra as MutableState<*>
                val visibleState = primary as MutableState<*>
                val label = secondary as String
                val composer = p2 as Composer
                // The key is the state object itself, not its value, so toggling the state's value
                // keeps the same dismiss action.
                val dismissChanged = composer.changed(dismissState)
                var onDismiss = composer.rememberedValue()
                if (dismissChanged || onDismiss === Composers.empty) {
                    onDismiss = StateActions(dismissState, 18)
                    composer.updateRememberedValue(onDismiss)
                }
                // Visibility is read from visibleState.value on each run, so changes to that state
                // recompose this dialog.
                DialogHost.dialog(
                    onDismiss as Function0<*>, null, visibleState.value as Boolean,
                    ComposableLambdas.remember(-651917325, DialogContents(label, visibleState, 1), composer),
                    composer, 3072, 2,
                )
            }

            5 -> {
                val items = primary as List<*>
                val itemMap = secondary as Map<*, *>
                val onItemClick = extra as Function1<*, *>
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                // Same padding check as case 1: when the caller leaves bits 1 and 2 clear, the
                // padding is compared here to set 4 or 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Fills the area inside the supplied padding and paints it with the background
                    // color of the theme's current color scheme, read through consume.
                    val modifier = BackgroundModifiers.background(
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize, padding),
                        (composer.consume(ColorSchemes.local) as ThemeColors).background,
                        ColorUtils.rectangleShape,
                    )
                    // Non-short-circuit or makes all three change checks run on every composition.
                    // Short-circuiting could skip a check and shift the slots read after it.
                    val changed = composer.changedInstance(items) or composer.changedInstance(itemMap) or
                        composer.changed(onItemClick)
                    var content = composer.rememberedValue()
                    if (changed || content === Composers.empty) {
                        // The list content builder is rebuilt only when the items, the map or the
                        // click handler changes, and is otherwise reused from the slot.
                        content = ListContent(items, itemMap, onItemClick, 22)
                        composer.updateRememberedValue(content)
                    }
                    // Only the modifier and the content builder are supplied. The remaining
                    // arguments are left at their defaults through the 510 mask.
                    LazyColumns.column(
                        modifier, null, null, null, null, null, false, null,
                        content as Function1<*, *>, composer, 0, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val interactionState = primary as InteractionState
                val selected = secondary as Set<*>
                val onSelectionChange = extra as Function1<*, *>
                val composer = p2 as Composer
                // Remembered with no keys, so one click action is created on first composition and
                // reused for the lifetime of this slot.
                var onClick = composer.rememberedValue()
                if (onClick === Composers.empty) {
                    onClick = ClickActions(3)
                    composer.updateRememberedValue(onClick)
                }
                val function = onClick as Function0<*>
                // The clickable is tied to the passed interaction state, so press and hover
                // tracking go through that shared object.
                val modifier = Clickables.clickable(
                    ModifierCompanion.instance, interactionState, null, false, null, function, 28,
                )
                val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                val factory = NodeConstants.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(measurePolicy, NodeConstants.setMeasurePolicy, composer)
                NodeUpdater.set(localMap, NodeConstants.setLocalMap, composer)
                NodeUpdater.setKeyHash(composer, keyHash, NodeConstants.setKeyHash)
                NodeUpdater.apply(NodeConstants.onAttach, composer)
                NodeUpdater.set(materialized, NodeConstants.setModifier, composer)
                // The selection content is the box's only child, and the box is closed by
                // end(true) right after it. This case has no skip check and runs on every
                // invocation.
                SelectionComposables.selectionContent(selected, onSelectionChange, composer, 0)
                composer.end(true)
            }

            7 -> {
                val title = primary as String?
                val message = secondary as String
                val onAction = extra as Function0<*>
                val composer = p2 as Composer
                // A null title becomes the empty string before reaching notice. The message and
                // action are passed through unchanged.
                NoticeComposables.notice(title ?: "", message, onAction, composer, 0)
            }

            8 -> {
                val items = primary as Set<*>
                val onSelect = secondary as Function1<*, *>
                val onDeselect = extra as Function1<*, *>
                val composer = p2 as Composer
                // The callback is rebuilt when either function changes. The items set is not a
                // key, since it is passed directly to selectionList.
                val changed = composer.changed(onSelect) or composer.changed(onDeselect)
                var callback = composer.rememberedValue()
                if (changed || callback === Composers.empty) {
                    callback = SetCallbacks(onSelect, onDeselect, 3)
                    composer.updateRememberedValue(callback)
                }
                NoticeComposables.selectionList(items, callback as Function1<*, *>, composer, 0)
            }

            9 -> {
                val pageState = extra as MutableState<*>
                val viewModel = primary as ChannelViewModel
                val indexState = secondary as MutableState<*>
                val composer = p2 as Composer
                // With no page info, the dots use size 1, enabled true and limit 5. Otherwise all
                // three come from the info object.
                val value = pageState.value as PageInfo?
                var enabled = true
                val size = value?.items?.size ?: 1
                if (value != null) {
                    enabled = value.enabled
                }
                val limit = if (value != null) value.limit else 5
                val changed = composer.changed(pageState) or composer.changedInstance(viewModel) or
                    composer.changed(indexState)
                var onPage = composer.rememberedValue()
                if (changed || onPage === Composers.empty) {
                    // PageActions is rebuilt when the page state, the view model or the index
                    // state object changes.
                    onPage = PageActions(pageState, indexState, viewModel)
                    composer.updateRememberedValue(onPage)
                }
                // The remembered action is cast through KFunction to the Function0 that pageDots
                // expects.
                ChatComposables.pageDots(size, enabled, limit, (onPage as KFunction<*>) as Function0<*>, composer, 0)
            }

            10 -> {
                val options: Iterable<*> = primary as List<*>
                val selectedType = secondary as GlassOptionType
                val onSelect = extra as Function1<*, *>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val fillMaxSize = SizeModifiers.fillMaxSize
                    val spacing = 6f
                    // The row fills its parent with 6 units of padding on both the horizontal and
                    // vertical sides.
                    val modifier = PaddingModifiers.paddingSymmetric(fillMaxSize, spacing, spacing)
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val factory = NodeConstants.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(rowPolicy, NodeConstants.setMeasurePolicy, composer)
                    NodeUpdater.set(localMap, NodeConstants.setLocalMap, composer)
                    NodeUpdater.setKeyHash(composer, keyHash, NodeConstants.setKeyHash)
                    NodeUpdater.apply(NodeConstants.onAttach, composer)
                    NodeUpdater.set(materialized, NodeConstants.setModifier, composer)
                    // The replace group wraps the loop so the per-option slots sit in their own
                    // group, which is closed by end(false) before the row node's end(true).
                    composer.startReplaceGroup(-1589344409)
                    for (option in options as Iterable<GlassOption>) {
                        if (!(1.0f > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // Every option gets weight 1 with fill set, so n options share the row
                        // width equally. Three options, for example, each take a third.
                        val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                        // Exactly the options whose type equals selectedType are shown as
                        // selected, which can be more than one if types repeat.
                        val selected = selectedType == option.type
                        val icon = option.icon
                        val title = option.title
                        val subtitle = option.subtitle
                        // The selection is compared through its ordinal as an int. Because slots
                        // are consumed per iteration in list order, a reordered list makes
                        // changed(option) rebuild the click action.
                        val changed = composer.changedInt(selectedType.ordinal) or composer.changed(option) or
                            composer.changed(onSelect)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === Composers.empty) {
                            onClick = TripleActions(selectedType, option, onSelect, 21)
                            composer.updateRememberedValue(onClick)
                        }
                        ChatComposables.glassOption(
                            weight, selected, icon, title, subtitle, onClick as Function0<*>, composer, 0,
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                // Not composable: writes the name and the two booleans from the call arguments
                // into the three captured states. Each write may trigger recomposition of their
                // readers.
                val titleState = extra as MutableState<Any?>
                val firstState = primary as MutableState<Any?>
                val secondState = secondary as MutableState<Any?>
                val name = p1 as String
                val first = p2 as Boolean
                val second = p3 as Boolean
                titleState.value = name
                firstState.value = first
                secondState.value = second
            }

            12 -> {
                val commentMode = extra as MutableState<*>
                val onFeedback = primary as Function0<*>
                val feedbackState = secondary as MutableState<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The label switches on the current comment-mode value, and reading it here
                    // ties this group to that state.
                    val label = if (commentMode.value as Boolean) "Comment" else "Provide feedback"
                    val changed = composer.changed(commentMode) or composer.changed(onFeedback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composers.empty) {
                        // feedbackState is captured when the action is built but is not a rebuild
                        // key; only commentMode and onFeedback are.
                        onClick = FeedbackActions(onFeedback, commentMode, feedbackState, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    ChatComposables.actionButton(label, false, onClick as Function0<*>, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                val filterState: State<*> = extra as MutableState<*>
                val scope = primary as CoroutineScope
                val scrollState = secondary as ScrollState
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Selected only when the filter value equals "all"; a null filter counts as
                    // not selected.
                    val allSelected = (filterState.value as String?) == "all"
                    val changed = composer.changed(filterState) or composer.changedInstance(scope) or
                        composer.changed(scrollState)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composers.empty) {
                        // The click action closes over the coroutine scope, filter state and
                        // scroll state, and is rebuilt when any of them changes.
                        onClick = TripleActions(scope, filterState, scrollState, 27)
                        composer.updateRememberedValue(onClick)
                    }
                    ChatComposables.filterChip("All", allSelected, onClick as Function0<*>, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                val visibleState = extra as MutableState<*>
                val context = primary as Context
                val onPicked = secondary as Function1<*, *>
                val composer = p2 as Composer
                val fillMaxSize = SizeModifiers.fillMaxSize
                val remembered = composer.rememberedValue()
                val empty = Composers.empty
                // The interaction state comes from the slot when already remembered. Otherwise it
                // is produced from the composer on first composition.
                val interactionState =
                    (if (remembered === empty) kotlin.collections.c_2.t(composer) else remembered) as InteractionState
                // Remembered with no keys, so one click action is created the first time and kept.
                // This lets the full-size box take clicks in its area.
                var onClick = composer.rememberedValue()
                if (onClick === empty) {
                    onClick = EmptyActions(19)
                    composer.updateRememberedValue(onClick)
                }
                val modifier = Clickables.clickable(
                    fillMaxSize, interactionState, null, false, null, onClick as Function0<*>, 28,
                )
                val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                val factory = NodeConstants.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(measurePolicy, NodeConstants.setMeasurePolicy, composer)
                NodeUpdater.set(localMap, NodeConstants.setLocalMap, composer)
                NodeUpdater.setKeyHash(composer, keyHash, NodeConstants.setKeyHash)
                NodeUpdater.apply(NodeConstants.onAttach, composer)
                NodeUpdater.set(materialized, NodeConstants.setModifier, composer)
                // The dismiss action is keyed on the visibility state object and rebuilt only when
                // a different state is passed in.
                val visibleChanged = composer.changed(visibleState)
                var onDismiss = composer.rememberedValue()
                if (visibleChanged || onDismiss === empty) {
                    onDismiss = ToggleActions(visibleState, 20)
                    composer.updateRememberedValue(onDismiss)
                }
                val function = onDismiss as Function0<*>
                val changed = composer.changed(visibleState) or composer.changedInstance(context) or
                    composer.changed(onPicked)
                var onResult = composer.rememberedValue()
                if (changed || onResult === empty) {
                    // The result handler combines the context, the pick callback and the
                    // visibility state, and is rebuilt when any of the three changes.
                    onResult = ContextActions(context, onPicked, visibleState, 1)
                    composer.updateRememberedValue(onResult)
                }
                // The picker is composed inside the clickable box, and end(true) closes that box
                // node.
                PickerComposables.picker(0, function, onResult as Function1<*, *>, composer)
                composer.end(true)
            }

            else -> {
                // Default branch for every caseId outside 0 to 14: a menu with a save item and,
                // only when onEdit is non-null, an edit item.
                val onSave = primary as Function0<*>
                val onEdit = secondary as Function0<*>?
                val menuState = extra as MutableState<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val saveIcon = SaveIcons.save()
                    val saveChanged = composer.changed(onSave)
                    var onSaveClick = composer.rememberedValue()
                    val empty = Composers.empty
                    if (saveChanged || onSaveClick === empty) {
                        // Both menu actions share menuState, and the trailing numbers select
                        // different behavior inside MenuActions.
                        onSaveClick = MenuActions(onSave, menuState, 11)
                        composer.updateRememberedValue(onSaveClick)
                    }
                    MenuItems.item(saveIcon, "Save to Gallery", onSaveClick as Function0<*>, composer, 48)
                    // Keys 907571046 and 907571047 separate the no-edit and edit layouts in the
                    // slot table, so switching onEdit between null and non-null replaces the group
                    // rather than mismatching slots.
                    if (onEdit == null) {
                        composer.startReplaceGroup(907571046)
                    } else {
                        composer.startReplaceGroup(907571047)
                        val editIcon = EditIcons.edit()
                        val editChanged = composer.changed(onEdit)
                        var onEditClick = composer.rememberedValue()
                        if (editChanged || onEditClick === empty) {
                            onEditClick = MenuActions(onEdit, menuState, 12)
                            composer.updateRememberedValue(onEditClick)
                        }
                        MenuItems.item(editIcon, "Edit Image", onEditClick as Function0<*>, composer, 48)
                    }
                    // Closes whichever replace group was opened above, so both branches leave the
                    // group structure balanced.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Reached by every case except case 2, which returns early; the result is always Unit.
        return Unit
    }
}
