/*
 * Renders one of six composable blocks from a single Function3 object: a text-input row, a
 * clickable selection panel, a discard dialog, a glass menu surface, a rename editor and a media
 * overlay. Each secondary constructor fixes the kind and places its five arguments into the
 * generic slots, and invoke casts them back according to the kind. Callers pass the composer as p2
 * and a changed bitmask as p3, and kinds 4 and 5 also read p1. Each branch either skips or emits
 * layout nodes, caching its callbacks with rememberedValue and updateRememberedValue, then closes
 * every group it opened.
 */
package app.story

import blocks.FixedSemantics as SemanticsBlocks
import checks.Requirements
import clipping.Clips
import draw.PositionModifiers
import effects.BackdropState
import fonts.FontWeights
import foundation.Backgrounds
import foundation.Clickables
import graphics.SolidBrush
import graphics.Tint
import graphics.Tints
import handlers.ToggleCallbacks
import interaction.InteractionSource
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ContentScope
import layout.HorizontalAlignModifier
import layout.LayoutModifiers
import layout.RowPolicies
import layout.Sizes
import layout.WeightModifier
import material.ButtonStyles
import material.Buttons
import material.FieldDefaults
import material.Palette
import material.TextInputs
import material.Texts
import media.MediaOverlays
import media.TransferProgress
import menuitems.MenuItemsContent
import menus.GlassMenus
import messages.MediaMessage
import node.NodeOps
import runtime.ComposerDefaults
import runtime.UiComposer
import runtime.Updater
import runtime.ValueState
import screens.ClickHandlers
import screens.SelectionPanels
import screens.StaticContent
import screens.SubmitActions
import screens.TextChangeHandlers
import screens.ToggleActions
import semantics.SemanticsModifiers
import shapes.Shapes
import text.TextStyleSpec
import textinput.KeyboardActionSpec
import textinput.KeyboardSpec
import textinput.TextFields
import ui.Alignments
import ui.ModifierRoot
import ui.Modifiers
import units.TextUnits

/**
 * Composable content blocks shared by several screens; [kind] selects the block that [invoke] renders.
 */
class ComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val flag: Boolean,
    @JvmField val tertiary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val quaternary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * Kind 3, the glass menu. backdropState goes to primary, expanded to tertiary, firstState to
   * secondary and secondState to quaternary, and branch 3 reads these same slots, so reordering
   * here needs the matching change there.
   */
  constructor(
      backdropState: BackdropState,
      flag: Boolean,
      expanded: ValueState<*>,
      firstState: ValueState<*>,
      secondState: ValueState<*>,
  ) : this(3, backdropState, flag, expanded, firstState, secondState)

  /**
   * Kind 1, the selection panel. Parameter order differs from slot order: onToggle is stored in
   * tertiary, selected in secondary and onSelect in quaternary.
   */
  constructor(
      interactionSource: InteractionSource,
      selected: Set<*>,
      flag: Boolean,
      onSelect: Function1<*, *>,
      onToggle: Function1<*, *>,
  ) : this(1, interactionSource, flag, onToggle, selected, onSelect)

  /**
   * Kind 4, the rename editor. flag set makes the field and both buttons non-editable, because
   * invoke uses editable = !flag.
   */
  constructor(
      palette: Palette,
      flag: Boolean,
      errorText: String?,
      nameState: ValueState<*>,
      onSave: Function1<*, *>,
  ) : this(4, palette, flag, nameState, errorText, onSave)

  /**
   * Kind 0, the input row. flag is the field's enabled state and also gates the send button.
   */
  constructor(
      flag: Boolean,
      onAction: Function0<*>,
      input: String,
      onInputChange: Function1<*, *>,
      focused: ValueState<*>,
  ) : this(0, onAction, flag, focused, input, onInputChange)

  /**
   * Kind 5, the media overlay. When flag is true the progress indicator is shown even if the
   * transfer is not completed.
   */
  constructor(
      flag: Boolean,
      progress: TransferProgress,
      downloadState: ValueState<*>,
      caption: String?,
      message: MediaMessage,
  ) : this(5, progress, flag, downloadState, caption, message)

  /**
   * Kind 2, the discard dialog. onDiscard is stored in primary, menuOpen in tertiary,
   * dialogVisible in secondary and selection in quaternary.
   */
  constructor(
      flag: Boolean,
      menuOpen: ValueState<*>,
      onDiscard: Function0<*>,
      dialogVisible: ValueState<*>,
      selection: ValueState<*>,
  ) : this(2, onDiscard, flag, menuOpen, dialogVisible, selection)

  /**
   * p2 must be the UiComposer and p3 the Int changed mask for every kind. A slot holding a type
   * other than the one its kind expects fails with a ClassCastException at the cast. The method
   * always returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // Used only by the media branch, as the progress fraction when totalBytes is zero or negative.
    val noProgress = 0.0f
    val centerVertically = Alignments.centerVertically
    val modifier = ModifierRoot.instance
    // Sentinel compared by identity (===) against rememberedValue to detect a slot that holds no
    // cached value yet.
    val empty = ComposerDefaults.empty
    when (kind) {
      0 -> {
        val onAction = primary as Function0<*>
        val input = secondary as String
        val onInputChange = quaternary as Function1<*, *>
        val focused = tertiary as ValueState<*>
        val composer = p2 as UiComposer
        val changed = p3 as Int
        // The second argument is false only when bit 16 of changed is set and bit 1 is clear. For
        // example, changed = 16 gives 16 and 0x11 = 16, so false, while changed = 17 or 0 gives
        // true.
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
          val rowModifier = LayoutModifiers.paddingWithDefaults(Sizes.fillMaxWidth(modifier, 1.0f), 14f, 0.0f, 4f, 0.0f, 10)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
          // The key hash, locals and materialized modifier are read before startNode because they
          // are written onto the node right after it is created or reused.
          val keyHash = composer.keyHash.hashCode()
          val localMap = composer.localMap()
          val materialized = Modifiers.materialize(rowModifier, composer)
          val factory = NodeOps.factory
          // Emit the row node
          composer.startNode()
          // During insertion a new node is built from the factory. On later passes the existing
          // node is reused and the Updater calls below only rewrite it.
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          // Every emitted node gets the same five writes in this order: measure policy, locals,
          // key hash, init hook, modifier.
          Updater.set(rowPolicy, NodeOps.setMeasurePolicy, composer)
          Updater.set(localMap, NodeOps.setLocals, composer)
          Updater.setKeyHash(composer, keyHash, NodeOps.setKeyHash)
          Updater.initNode(NodeOps.onInit, composer)
          Updater.set(materialized, NodeOps.setModifier, composer)
          if (!(1.0f > 0.0)) {
            Requirements.illegalArgument("invalid weight; must be greater than zero")
          }
          // The weight makes the field take the width left in the row after any send button. The
          // true argument is passed as the fill flag.
          val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
          // Created only while the slot is empty, with no change check, so it keeps the focused
          // state captured on the first composition.
          var positionCallback = composer.rememberedValue()
          if (positionCallback === empty) {
            positionCallback = PositionCallbacks(focused, 2)
            composer.updateRememberedValue(positionCallback)
          }
          val verticalPadding = 11f
          val fieldModifier = LayoutModifiers.paddingWithDefaults(
              PositionModifiers.onPositioned(weight, positionCallback as Function1<*, *>),
              0.0f, verticalPadding, 8f, verticalPadding, 1)
          // Cached the same way as the position callback: built once and never rebuilt.
          var semanticsBlock = composer.rememberedValue()
          if (semanticsBlock === empty) {
            semanticsBlock = SemanticsBlocks(11)
            composer.updateRememberedValue(semanticsBlock)
          }
          val semanticsModifier = SemanticsModifiers.semantics(fieldModifier, false, semanticsBlock as Function1<*, *>)
          val enabled = flag
          // Text is full white when enabled and white at 70% alpha when disabled.
          val fieldStyle = TextStyleSpec(if (enabled) Tint.white else Tint.withAlpha(0.7f, Tint.white), TextUnits.sp(16),
              null, null, null, 0L, 0, TextUnits.sp(19), null, 0, 16646140)
          val cursorColor = Tint.white
          val cursorBrush = SolidBrush(cursorColor)
          val keyboardSpec = KeyboardSpec(0, 0, 7, 119)
          // The keyboard action callback is rebuilt whenever onAction changes, so the keyboard
          // action always invokes the current onAction.
          val actionChanged = composer.changed(onAction)
          var imeCallback = composer.rememberedValue()
          if (actionChanged || imeCallback === empty) {
            imeCallback = KeyboardCallbacks(onAction, 0)
            composer.updateRememberedValue(imeCallback)
          }
          val onImeAction = imeCallback as Function1<*, *>
          // The placeholder lambda is remembered under a fixed key and receives the current input.
          TextFields.textField(input, onInputChange, semanticsModifier, enabled, false, fieldStyle, keyboardSpec,
              KeyboardActionSpec(onImeAction, null, null, 62), false, 4, 0, null, null, null, cursorBrush,
              ComposableLambdas.remember(229767838, FieldPlaceholder(input, 0), composer), composer,
              806879232, 221184, 15632)
          // The send button appears only while the field reports focus and the row is enabled. The
          // two replace groups use distinct keys so the composer can tell the branches apart, and
          // both are closed by the endGroup(false) below.
          if ((focused.value as Boolean) && enabled) {
            composer.startReplaceGroup(1156319739)
            // hasInput enables the send button and chooses its circular background: a fixed ARGB
            // color when text is present, the cursor white at 18% alpha when the input is empty.
            val hasInput = input.length > 0
            Buttons.iconButton(onAction,
                Backgrounds.background(LayoutModifiers.paddingAll(Sizes.size(modifier, 40f), 2f),
                    if (hasInput) Tints.fromArgb(4279871477L) else Tint.withAlpha(0.18f, cursorColor), Shapes.circle),
                hasInput, null, null,
                ComposableLambdas.remember(1564159833, SendIcon(0, hasInput), composer), composer, 196608, 24)
          } else {
            composer.startReplaceGroup(1118245601)
          }
          // Closes the replace group opened in either branch above; the next call closes the row
          // node opened by startNode.
          composer.endGroup(false)
          composer.endGroup(true)
        } else {
          // The composer allowed skipping, so nothing inside the row is re-emitted.
          composer.skipToGroupEnd()
        }
      }
      // Unlike the other branches this one has no skip check and ignores p3, so the box and panel
      // are emitted on every invocation.
      1 -> {
        val interactionSource = primary as InteractionSource
        val selected = secondary as Set<*>
        val onSelect = quaternary as Function1<*, *>
        val onToggle = tertiary as Function1<*, *>
        val composer = p2 as UiComposer
        // The click handler is created once and never rebuilt. Its code is not visible from here.
        var clickHandler = composer.rememberedValue()
        if (clickHandler === empty) {
          clickHandler = ClickHandlers(5)
          composer.updateRememberedValue(clickHandler)
        }
        val onClick = clickHandler as Function0<*>
        val boxModifier = Clickables.clickable(ModifierRoot.instance, interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource?, null, false, null, onClick, 28)
        val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
        val keyHash = composer.keyHash.hashCode()
        val localMap = composer.localMap()
        val materialized = Modifiers.materialize(boxModifier, composer)
        val factory = NodeOps.factory
        // Emit the box node
        composer.startNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        Updater.set(boxPolicy, NodeOps.setMeasurePolicy, composer)
        Updater.set(localMap, NodeOps.setLocals, composer)
        Updater.setKeyHash(composer, keyHash, NodeOps.setKeyHash)
        Updater.initNode(NodeOps.onInit, composer)
        Updater.set(materialized, NodeOps.setModifier, composer)
        // Non-short-circuit or, so both change checks run on every pass and the sequence of
        // composer calls stays the same whichever one reports a change.
        val toggleChanged = composer.changed(onToggle)
        val flag = this.flag
        val anyChanged = toggleChanged or composer.changedFlag(flag)
        var toggleCallback = composer.rememberedValue()
        // The toggle callback is rebuilt when onToggle or flag changes, so the panel's toggle
        // always carries the current pair.
        if (anyChanged || toggleCallback === empty) {
          toggleCallback = ToggleCallbacks(2, onToggle, flag)
          composer.updateRememberedValue(toggleCallback)
        }
        SelectionPanels.panel(selected, flag, onSelect, toggleCallback as Function0<*>, composer, 0)
        // Closes the box node opened by startNode.
        composer.endGroup(true)
      }
      2 -> {
        val menuOpen = tertiary as ValueState<*>
        val onDiscard = primary as Function0<*>
        val dialogVisible = secondary as ValueState<*>
        val selection = quaternary as ValueState<*>
        val composer = p2 as UiComposer
        val changed = p3 as Int
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
          // This 14 is also reused as the spacer height under the title.
          val spacing = 14f
          val columnModifier = LayoutModifiers.padding(modifier, 22f, 20f, spacing, 10f)
          val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
          val keyHash = composer.keyHash.hashCode()
          val localMap = composer.localMap()
          val materialized = Modifiers.materialize(columnModifier, composer)
          val factory = NodeOps.factory
          // Emit the column node
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = NodeOps.setMeasurePolicy
          Updater.set(columnPolicy, setMeasurePolicy, composer)
          val setLocals = NodeOps.setLocals
          Updater.set(localMap, setLocals, composer)
          val setKeyHash = NodeOps.setKeyHash
          Updater.setKeyHash(composer, keyHash, setKeyHash)
          val onInit = NodeOps.onInit
          Updater.initNode(onInit, composer)
          val setModifier = NodeOps.setModifier
          Updater.set(materialized, setModifier, composer)
          // The title is white when flag is set and a fixed ARGB color otherwise. The message
          // below follows the same rule with its own alpha and color.
          val titleColor = if (flag) Tint.white else Tints.fromArgb(4279308561L)
          val titleSize = TextUnits.sp(21)
          val titleLineHeight = TextUnits.sp(25)
          Texts.text("Discard selection", null, titleColor, titleSize, null, FontWeights.strong, null, 0L, null,
              titleLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 130002)
          LayoutModifiers.spacer(Sizes.height(modifier, spacing), composer)
          val messageColor = if (flag) {
            Tint.withAlpha(0.88f, Tint.white)
          } else {
            Tints.fromArgb(4281349691L)
          }
          Texts.text("Do you want to close the attachment menu?", null, messageColor, TextUnits.sp(16), null, null,
              null, 0L, null, TextUnits.sp(21), 0, false, 0, 0, null, composer, 3078, 6, 130034)
          LayoutModifiers.spacer(Sizes.height(modifier, 18f), composer)
          // The button row aligns to the column's end, with 4 units of spacing between the two
          // text buttons.
          val alignEnd = HorizontalAlignModifier(Alignments.end)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(4f), centerVertically, composer, 54)
          val rowKeyHash = composer.keyHash.hashCode()
          val rowLocals = composer.localMap()
          val rowModifier = Modifiers.materialize(alignEnd, composer)
          // Emit the button row node
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater.set(rowPolicy, setMeasurePolicy, composer)
          Updater.set(rowLocals, setLocals, composer)
          kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, onInit)
          Updater.set(rowModifier, setModifier, composer)
          // The dismiss action is built once from dialogVisible, cast to a MutableState, and is
          // not rebuilt if a different state object is passed later.
          var dismiss = composer.rememberedValue()
          if (dismiss === empty) {
            dismiss = StateActions(dialogVisible as app.state2.MutableState<*>, 27)
            composer.updateRememberedValue(dismiss)
          }
          Buttons.textButton(dismiss as Function0<*>, null, false, null, null, null, StaticContent.keepLabel, composer,
              805306374, 510)
          // Only menuOpen and onDiscard are compared. A new dialogVisible or selection alone does
          // not rebuild the confirm callback.
          val confirmChanged = composer.changed(menuOpen) or composer.changed(onDiscard)
          var confirm = composer.rememberedValue()
          if (confirmChanged || confirm === empty) {
            confirm = ConfirmCallbacks(7, onDiscard, dialogVisible, selection, menuOpen)
            composer.updateRememberedValue(confirm)
          }
          Buttons.textButton(confirm as Function0<*>, null, false, null, null, null, StaticContent.discardLabel, composer,
              805306368, 510)
          // The first endGroup closes the button row node and the second closes the column node,
          // in reverse order of opening.
          composer.endGroup(true)
          composer.endGroup(true)
        } else {
          // Skips the whole dialog body when the composer allows it.
          composer.skipToGroupEnd()
        }
      }
      3 -> {
        val backdropState = primary as BackdropState
        val expanded = tertiary as ValueState<*>
        val firstState = secondary as ValueState<*>
        val secondState = quaternary as ValueState<*>
        val composer = p2 as UiComposer
        val changed = p3 as Int
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
          // The same radius is used both for the surface shape and for clipping the full-width
          // modifier, so content is clipped to the surface's rounded outline.
          val cornerRadius = 17f
          val menuShape = Shapes.rounded(cornerRadius)
          val menuModifier = Clips.clip(Sizes.fillMaxWidth(modifier, 1.0f), Shapes.rounded(cornerRadius))
          val elevation = 0f
          val dark = flag
          // Dark mode uses a fixed dark ARGB container, with the same color at 72% alpha as the
          // overlay. Light mode uses a fixed light ARGB container and white at 80% alpha as the
          // overlay.
          val containerArgb = if (dark) Tints.fromArgb(4280167481L) else Tints.fromArgb(4293981425L)
          val container = Tint(containerArgb)
          val overlayArgb = if (dark) Tint.withAlpha(0.72f, Tints.fromArgb(4280167481L)) else Tint.withAlpha(0.8f, Tint.white)
          val overlay = Tint(overlayArgb)
          // The border is white at 14% alpha on dark and black at 10% alpha on light.
          val borderColor = if (dark) Tint.withAlpha(0.14f, Tint.white) else Tint.withAlpha(0.1f, Tint.black)
          val blurRadius = 26f
          // Menu items are a remembered lambda capturing the three states and the dark flag. No
          // node is emitted directly here, so this branch has no endGroup calls.
          GlassMenus.surface(backdropState, dark, menuShape, menuModifier, elevation, container, overlay, borderColor,
              0.0f, blurRadius, 0.02f, null,
              ComposableLambdas.remember(-1253878058, MenuItemsContent(expanded, firstState, secondState, dark), composer),
              composer, 805330950, 390, 2304)
        } else {
          composer.skipToGroupEnd()
        }
      }
      4 -> {
        val palette = primary as Palette
        val errorText = secondary as String?
        val nameState = tertiary as ValueState<*>
        val onSave = quaternary as Function1<*, *>
        val requestDismiss = p1 as Function0<*>
        val composer = p2 as UiComposer
        val changed = p3 as Int
        // When neither bit 2 nor bit 4 is set, the caller gave no change information for
        // requestDismiss, so the composer compares it: 4 if changed, 2 if not. For example,
        // changed = 16 with an unchanged requestDismiss gives dirty = 18, so 18 and 0x13 = 18 and
        // the body may be skipped.
        val dirty = if ((changed and 6) == 0) {
          changed or (if (composer.changedInstance(requestDismiss)) 4 else 2)
        } else {
          changed
        }
        if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
          val padding = 16f
          val columnModifier = LayoutModifiers.paddingAll(modifier, padding)
          // Children are spaced 12 apart, and the padding 16 here is reused below as the save
          // button's horizontal content padding.
          val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(12f), Alignments.start, composer, 6)
          val keyHash = composer.keyHash.hashCode()
          val localMap = composer.localMap()
          val materialized = Modifiers.materialize(columnModifier, composer)
          val factory = NodeOps.factory
          // Emit the column node
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = NodeOps.setMeasurePolicy
          Updater.set(columnPolicy, setMeasurePolicy, composer)
          val setLocals = NodeOps.setLocals
          Updater.set(localMap, setLocals, composer)
          val setKeyHash = NodeOps.setKeyHash
          Updater.setKeyHash(composer, keyHash, setKeyHash)
          val onInit = NodeOps.onInit
          Updater.initNode(onInit, composer)
          val setModifier = NodeOps.setModifier
          Updater.set(materialized, setModifier, composer)
          val titleColor = palette.titleColor
          val titleSize = TextUnits.sp(18)
          val titleLineHeight = TextUnits.sp(22)
          Texts.text("Change name", null, titleColor, titleSize, null, FontWeights.strong, null, 0L, null,
              titleLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 130002)
          val name = nameState.value as String
          val editable = !flag
          // True only for a non-blank error. The same test below decides whether the error text is
          // shown.
          val hasError = !(errorText == null || errorText.isBlank())
          val fieldStyle = TextStyleSpec(0L, TextUnits.sp(14), null, null, null, 0L, 0, TextUnits.sp(18), null, 0,
              16646141)
          // Full width, with a minimum height of 62.
          val fieldModifier = Sizes.heightIn(Sizes.fillMaxWidth(modifier, 1.0f), 62f, 0.0f, 2)
          val fieldDefaults = FieldDefaults.instance
          val focusedColor = Tints.fromArgb(4281569516L)
          val cursorColor = Tints.fromArgb(4281569516L)
          val fieldColors = FieldDefaults.colors(0L, 0L, 0L, 0L, 0L, 0L, Tints.fromArgb(4281569516L), focusedColor, 0L,
              0L, 0L, cursorColor, 0L, 0L, 0L, 0L, 0L, composer, 2139092735, 4095)
          // The change handler is rebuilt when nameState changes, so typing always writes into the
          // current state.
          val nameChanged = composer.changed(nameState)
          var onNameChange = composer.rememberedValue()
          if (nameChanged || onNameChange === empty) {
            onNameChange = TextChangeHandlers(nameState, 16)
            composer.updateRememberedValue(onNameChange)
          }
          TextInputs.outlinedField(name, onNameChange as Function1<*, *>, fieldModifier, editable, fieldStyle,
              StaticContent.nameFieldLabel, null, null, null, null, hasError, null, null, null, true, 0, 0, null,
              fieldColors, composer, 1769856, 12582912, 4054928)
          // Distinct replace-group keys for the shown and absent error text keep the following
          // row's slots aligned when the error appears or disappears.
          if (errorText != null && !errorText.isBlank()) {
            composer.startReplaceGroup(2118051101)
            Texts.text(errorText, null, palette.errorColor, TextUnits.spDecimal(11.5), null, null, null, 0L, null,
                TextUnits.sp(14), 0, false, 0, 0, null, composer, 3072, 6, 130034)
          } else {
            composer.startReplaceGroup(1344740911)
          }
          composer.endGroup(false)
          val rowModifier = Sizes.fillMaxWidth(modifier, 1.0f)
          val rowPolicy = RowPolicies.rowPolicy(Arrangements.end, centerVertically, composer, 54)
          val rowKeyHash = composer.keyHash.hashCode()
          val rowLocals = composer.localMap()
          val rowMaterialized = Modifiers.materialize(rowModifier, composer)
          // Emit the button row node
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater.set(rowPolicy, setMeasurePolicy, composer)
          Updater.set(rowLocals, setLocals, composer)
          kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, onInit)
          Updater.set(rowMaterialized, setModifier, composer)
          // Both buttons are 40 high. smallInset 14 serves as the cancel button's horizontal
          // padding and as the save button's corner radius.
          val buttonHeight = 40f
          val cancelModifier = Sizes.height(modifier, buttonHeight)
          val smallInset = 14f
          // The mask forwards requestDismiss's own change bits (dirty and 0xe) to the button
          // together with fixed bits.
          Buttons.textButton(requestDismiss, cancelModifier, editable, null, null,
              LayoutModifiers.paddingValues(smallInset, 0.0f, 2), StaticContent.cancelLabel, composer,
              (dirty and 0xe) or 0x30c00030, 376)
          LayoutModifiers.spacer(Sizes.width(modifier, 8f), composer)
          val saveModifier = Sizes.height(modifier, buttonHeight)
          val saveShape = Shapes.rounded(smallInset)
          val saveContentPadding = LayoutModifiers.paddingValues(padding, 0.0f, 2)
          val defaultPadding = ButtonStyles.contentPadding
          val saveColors = ButtonStyles.buttonColors(Tints.fromArgb(4281569516L), Tint.white, 0L, 0L, composer, 12)
          // The save action is rebuilt when onSave or nameState changes, so it submits through the
          // current callback and state.
          val saveChanged = composer.changed(onSave) or composer.changed(nameState)
          var save = composer.rememberedValue()
          if (saveChanged || save === empty) {
            save = SubmitActions(onSave, nameState, 2)
            composer.updateRememberedValue(save)
          }
          // The label lambda receives flag and is remembered under a fixed key.
          Buttons.button(save as Function0<*>, saveModifier, editable, saveShape, saveColors, null, null,
              saveContentPadding, null, ComposableLambdas.remember(1103028031, ButtonLabels(8, flag), composer),
              composer, 817889328, 352)
          // Closes the button row node, then the column node.
          composer.endGroup(true)
          composer.endGroup(true)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        val progress = primary as TransferProgress
        val downloadState = tertiary as ValueState<*>
        val caption = secondary as String?
        val message = quaternary as MediaMessage
        // The scope's change bits are resolved the same way as requestDismiss in kind 4, using
        // composer.changed instead of changedInstance.
        val scope = p1 as ContentScope
        val composer = p2 as UiComposer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
          // The download button shows only while flag is false and the transfer is not completed.
          // Every other case shows the progress indicator, including a completed transfer.
          if (!flag && !progress.completed) {
            composer.startReplaceGroup(2642314)
            val total = progress.totalBytes
            val stateChanged = composer.changed(downloadState)
            var onDownload = composer.rememberedValue()
            if (stateChanged || onDownload === empty) {
              // Rebuilt when downloadState changes, so the button acts on the current state.
              onDownload = ToggleActions(downloadState, 9)
              composer.updateRememberedValue(onDownload)
            }
            MediaOverlays.downloadButton(scope, total, onDownload as Function0<*>, composer, changed and 0xe)
            composer.endGroup(false)
          } else {
            composer.startReplaceGroup(2318984)
            val loaded = progress.loadedBytes
            val total = progress.totalBytes
            // The fraction is loaded over total, clamped to 0..1. For example, 512 of 2048 gives
            // 0.25, 3000 of 2000 is clamped to 1.0, and a total of 0 gives noProgress.
            MediaOverlays.progressIndicator(scope, loaded, total,
                if (total > 0L) (loaded.toFloat() / total).coerceIn(0.0f, 1.0f) else noProgress, composer,
                changed and 0xe)
            composer.endGroup(false)
          }
          // The info label follows either branch and uses exactSize when it is non-null, falling
          // back to message.size.
          val exactSize = message.exactSize
          MediaOverlays.infoLabel(scope, caption, exactSize ?: message.size, composer, changed and 0xe)
        } else {
          // Skips the overlay entirely when the composer allows it.
          composer.skipToGroupEnd()
        }
      }
    }
    return Unit
  }
}
