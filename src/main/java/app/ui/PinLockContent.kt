/*
 * Draws a lock screen inside a constraints scope. It has a header column with a logo, an animated
 * lock emblem and an optional title, and, when enabled is false, a bottom panel with a heading, a
 * hint, a status strip, a PIN keypad and a fingerprint key. The available width decides between
 * compact and wide sizing, and so decides whether the header or the panel carries the logo and
 * emblem. Click, layer and semantics objects are kept in composer slots and rebuilt only when the
 * values they capture change, so rememberedValue and changed calls must run in the same sequence
 * on every pass. Groups and nodes open and close in matching nested order, and some closes are
 * done by helper calls.
 */
package app.ui

import animation.AnimatedFloat
import animation.FloatAnimations
import animation.Specs
import blocks.FixedSemantics
import com.quatetix.messenger.R
import draw.Clipping
import font.FontWeights
import foundation.BasicComposables
import graphics.GraphicsModifiers
import groups.GroupEnds
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ConstraintsScope
import layout.LayoutBasics
import layout.RowPolicies
import layout.Sizing
import lock.LockEmblem
import material.TextComposables
import node.NodeOps
import resources.PainterResources
import runtime.ComposerState
import runtime.Composers
import runtime.Updaters
import semantics.SemanticsModifiers
import shape.Shapes
import text.TextAlignment
import textunit.TextUnits
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier
import unit.DensityScope
import unit.DpValue
import util.ComposeUtil

/**
 * Every value the content reads is a constructor field, and the object runs as a three-argument
 * function over the scope, the composer and the caller's change flags. The fields are vals and are
 * read only during invoke, and the click and layer objects built there capture them, so new values
 * reach the screen only through a new instance.
 */
class PinLockContent(
    val enabled: Boolean,
    val progress: AnimatedFloat,
    val unlocked: Boolean,
    val primaryColor: Long,
    val secondaryColor: Long,
    val pinEnabled: Boolean,
    val fingerprintEnabled: Boolean,
    val textColor: Long,
    val density: DensityScope,
    val animationState: AnimatedFloat,
    val dotColor: Long,
    val onFingerprintClick: () -> Unit,
    val message: String?,
    val messageColor: Long,
    val pinLength: Int,
    val maxPinLength: Int,
    val keyColor: Long,
    val keyPressedColor: Long,
    val onDigitClick: (Int) -> Unit,
    val onDeleteClick: () -> Unit,
) : Function3<ConstraintsScope, ComposerState, Int, Unit> {
    /**
     * Builds or updates the whole tree in one pass, or skips it when the composer reports nothing
     * to redo.
     */
    override fun invoke(
        scope: ConstraintsScope,
        composer: ComposerState,
        changed: Int,
    ) {
        // Starts from the caller's flags. If neither bit of 6 is set, the composer compares scope
        // with its stored value and ORs in 4 for changed or 2 for unchanged, so the skip test
        // below has an answer for scope.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // shouldExecute gets the lowest bit and whether the 0x13 bits differ from 18. When it
        // returns false, the final else skips to the group end and nothing below runs.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // Widths under 720 dp count as compact: 600 dp gives 60 dp keys and 20 dp paddings,
            // while 900 dp gives 68 dp keys and width-based paddings.
            val compactPad = DpValue.compare(scope.maxWidthDp(), 720f) < 0
            val keySize = if (compactPad) 60f else 68f
            val subtitlePad = if (compactPad) {
                20f
            } else {
                // On wide layouts the bottom padding follows the width; for example, 800 dp gives
                // 68 dp before coerceAtMost combines it with 84 dp.
                val scaledPad = scope.maxWidthDp() * 0.085f
                // Past roughly 988 dp the product exceeds 84 and the cap applies; 1000 dp gives
                // 85, cut to 84.
                DpValue(scaledPad).coerceAtMost(DpValue(84f)).value
            }
            // The wide header's top padding grows with width and has no cap, so 800 dp gives 108
            // dp.
            val headerTopPad = if (compactPad) 20f else scope.maxWidthDp() * 0.135f
            // Every child modifier chain below starts from this empty base.
            val modifier = EmptyModifier.instance
            val centerHorizontally = Alignments.centerHorizontally
            // Slots not yet written hold this marker, and an identity check against it detects the
            // first composition of each remembered object.
            val emptyMarker = Composers.EMPTY
            // On compact screens with enabled false the header becomes an empty group, because the
            // panel below then draws its own smaller logo and emblem. Wide screens, and enabled
            // true, get the full header.
            if (compactPad && !enabled) {
                composer.startReplaceGroup(-24878004)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-18293635)
                // The header column is anchored top center and pushed down by headerTopPad.
                val headerModifier = LayoutBasics.padding(scope.align(modifier, Alignments.topCenter), 0f, headerTopPad, 0f, 0f, 13)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(headerModifier, composer)
                val constructor = NodeOps.constructor
                // The composer either creates a new layout node or reuses the one already at this
                // slot. The setters that follow then push the measure policy, locals, key hash and
                // modifier into whichever node is current, in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(columnPolicy, NodeOps.setMeasurePolicy, composer)
                Updaters.set(locals, NodeOps.setLocals, composer)
                Updaters.setCompositeKeyHash(composer, keyHash, NodeOps.setKeyHash)
                Updaters.applyKeyHashChanges(NodeOps.applyKeyHash, composer)
                Updaters.set(materialized, NodeOps.setModifier, composer)
                // A 56 dp logo clipped to a circle and wrapped in the entry animation modifier.
                BasicComposables.image(
                    PainterResources.painterResource(R.drawable.ic_logo, 0, composer), "EXAMPLECHAT",
                    Clipping.clip(LockScreenParts.animatedEntry(Sizing.size(modifier, 56f), 0, 0f, composer, 6, 3), Shapes.circle),
                    null, null, 0f, composer, 8, 120,
                )
                LayoutBasics.spacer(Sizing.height(modifier, 28f), composer)
                // progress.value() must return a Number or the cast throws; the float is passed
                // straight to the emblem.
                val progressValue = (progress.value() as Number).toFloat()
                val emblemModifier = LockScreenParts.animatedEntry(Sizing.size(modifier, 64f), 35, 0f, composer, 54, 2)
                // The semantics object is rebuilt only when unlocked differs from the last pass or
                // the slot is still empty; otherwise the stored instance is reused with the
                // unlocked value it already captured.
                val unlockedChanged = composer.changedBoolean(unlocked)
                var emblemSemantics = composer.rememberedValue()
                if (unlockedChanged || emblemSemantics === emptyMarker) {
                    emblemSemantics = EmblemSemantics(0, unlocked)
                    composer.updateRememberedValue(emblemSemantics)
                }
                LockEmblem.draw(
                    progressValue, 0, primaryColor, secondaryColor,
                    SemanticsModifiers.semantics(emblemModifier, false, emblemSemantics as Function1<*, *>), composer,
                )
                // The title appears only when enabled is true. The else branch opens an empty
                // group so that both paths close with the same endGroup below.
                if (enabled) {
                    composer.startReplaceGroup(595385475)
                    LayoutBasics.spacer(Sizing.height(modifier, 18f), composer)
                    // With unlocked true this yields the fixed name followed by " Unlocked"; with
                    // false, " Locked".
                    val unlockMode = "EXAMPLECHAT" + if (unlocked) " Unlocked" else " Locked"
                    val titleWeight = FontWeights.emphasized
                    TextComposables.text(
                        unlockMode, null, primaryColor, TextUnits.sp(18), null, titleWeight, null, 0L, TextAlignment(3), 0L,
                        0, false, 0, 0, null, composer, 199680, 0, 130514,
                    )
                } else {
                    composer.startReplaceGroup(587974429)
                }
                // Closes, in order, the enabled/else group, the header column node (flag true) and
                // the outer header group.
                composer.endGroup(false)
                composer.endGroup(true)
                composer.endGroup(false)
            }
            // The lower panel exists only when enabled is false. Otherwise an empty group is
            // opened and then closed by the shared endGroup at the very end.
            if (!enabled) {
                composer.startReplaceGroup(-16851794)
                // The panel is anchored bottom center, fills the width up to a 400 dp cap, is
                // padded at the bottom by subtitlePad and scrolls vertically, so its content stays
                // reachable when height runs short.
                val panelModifier = BasicComposables.verticalScroll(
                    LayoutBasics.padding(
                        Sizing.fillMaxWidth(Sizing.widthIn(scope.align(modifier, Alignments.bottomCenter), 0f, 400f, 1), 1f),
                        0f, 0f, 0f, subtitlePad, 7,
                    ),
                    BasicComposables.rememberScrollState(composer), true,
                )
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(panelModifier, composer)
                val constructor = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The node setters are held in locals because the status box and the dot row below
                // reuse them.
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                Updaters.set(columnPolicy, setMeasurePolicy, composer)
                val setLocals = NodeOps.setLocals
                Updaters.set(locals, setLocals, composer)
                val setKeyHash = NodeOps.setKeyHash
                Updaters.setCompositeKeyHash(composer, keyHash, setKeyHash)
                val applyKeyHash = NodeOps.applyKeyHash
                Updaters.applyKeyHashChanges(applyKeyHash, composer)
                val setModifier = NodeOps.setModifier
                Updaters.set(materialized, setModifier, composer)
                // Compact panels repeat the logo here (48 dp, 12 dp top padding) along with the
                // emblem, because the header was left empty for exactly this case.
                if (compactPad) {
                    composer.startReplaceGroup(-269935706)
                    BasicComposables.image(
                        PainterResources.painterResource(R.drawable.ic_logo, 0, composer), "EXAMPLECHAT",
                        Clipping.clip(
                            LockScreenParts.animatedEntry(
                                Sizing.size(LayoutBasics.padding(modifier, 0f, 12f, 0f, 0f, 13), 48f), 0, 0f, composer, 6, 3,
                            ),
                            Shapes.circle,
                        ),
                        null, null, 0f, composer, 8, 120,
                    )
                    LayoutBasics.spacer(Sizing.height(modifier, 20f), composer)
                    val progressValue = (progress.value() as Number).toFloat()
                    val emblemModifier = LockScreenParts.animatedEntry(Sizing.size(modifier, 64f), 35, 0f, composer, 54, 2)
                    val unlockedChanged = composer.changedBoolean(unlocked)
                    var emblemSemantics = composer.rememberedValue()
                    if (unlockedChanged || emblemSemantics === emptyMarker) {
                        emblemSemantics = EmblemSemantics(1, unlocked)
                        composer.updateRememberedValue(emblemSemantics)
                    }
                    LockEmblem.draw(
                        progressValue, 0, primaryColor, secondaryColor,
                        SemanticsModifiers.semantics(emblemModifier, false, emblemSemantics as Function1<*, *>), composer,
                    )
                    // The else branch ends its group directly. Here the helper that adds the 18 dp
                    // gap must also close the compact group.
                    ComposeUtil.heightSpacerEndGroup(modifier, 18f, composer, false)
                } else {
                    composer.startReplaceGroup(-278114188)
                    composer.endGroup(false)
                }
                // The heading depends only on unlocked; pinEnabled and fingerprintEnabled do not
                // change it.
                val heading = if (unlocked) "Unlocked" else "Unlock to use EXAMPLECHAT"
                val entryOffset = 8f
                // The heading and hint share the 8 dp offset and differ only in the second
                // argument, 15 versus 30.
                val headingModifier = LockScreenParts.animatedEntry(modifier, 15, entryOffset, composer, 438, 0)
                val headingSize = TextUnits.sp(17)
                val headingLineHeight = TextUnits.sp(22)
                TextComposables.text(
                    heading, headingModifier, primaryColor, headingSize, null, FontWeights.emphasized, null, 0L,
                    TextAlignment(3), headingLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 129488,
                )
                LayoutBasics.spacer(Sizing.height(modifier, 6f), composer)
                // Checked top-down, so unlocked wins over both methods. With both pinEnabled and
                // fingerprintEnabled false, the fingerprint text is still chosen.
                val hint = if (unlocked) {
                    "Opening EXAMPLECHAT"
                } else if (pinEnabled && fingerprintEnabled) {
                    "Enter your PIN or use a fingerprint"
                } else if (pinEnabled) {
                    "Enter your PIN"
                } else {
                    "Use your fingerprint to unlock"
                }
                val hintSize = TextUnits.sp(15)
                val hintLineHeight = TextUnits.sp(20)
                val hintModifier = LockScreenParts.animatedEntry(modifier, 30, entryOffset, composer, 438, 0)
                TextComposables.text(
                    hint, hintModifier, textColor, hintSize, null, null, null, 0L, TextAlignment(3), hintLineHeight,
                    0, false, 0, 0, null, composer, 3072, 6, 129520,
                )
                // The status strip has a fixed 42 dp height, so switching between a message, dots
                // or nothing does not move the keypad below it.
                val statusModifier = Sizing.height(Sizing.fillMaxWidth(modifier, 1f), 42f)
                val densityChanged = composer.changed(density)
                // The non-short-circuit or runs both change checks on every pass, which keeps slot
                // reads in order. The layer is rebuilt when density or the animationState instance
                // changes, and its mode 0 moves the strip vertically by animationState's value,
                // converted from dp through density.
                val statusChanged = densityChanged or composer.changedInstance(animationState)
                var statusLayer = composer.rememberedValue()
                if (statusChanged || statusLayer === emptyMarker) {
                    statusLayer = PinLockGraphicsLayer(density, animationState)
                    composer.updateRememberedValue(statusLayer)
                }
                val statusLayered = GraphicsModifiers.graphicsLayer(statusModifier, statusLayer as Function1<*, *>)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false)
                val boxKeyHash = composer.compoundKeyHash.hashCode()
                val boxLocals = composer.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(statusLayered, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(boxPolicy, setMeasurePolicy, composer)
                Updaters.set(boxLocals, setLocals, composer)
                kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                Updaters.set(boxMaterialized, setModifier, composer)
                // A non-null message takes over the strip. Dots appear only when there is no
                // message and pinEnabled is true; otherwise the strip stays empty.
                val currentMessage = message
                if (currentMessage != null) {
                    composer.startReplaceGroup(315179475)
                    val messageSize = TextUnits.sp(13)
                    var messageSemantics = composer.rememberedValue()
                    // No key is checked, so this semantics object is created once and then kept
                    // for the life of the slot.
                    if (messageSemantics === emptyMarker) {
                        messageSemantics = FixedSemantics(1)
                        composer.updateRememberedValue(messageSemantics)
                    }
                    val messageModifier = SemanticsModifiers.semantics(modifier, false, messageSemantics as Function1<*, *>)
                    TextComposables.text(
                        currentMessage, messageModifier, messageColor, messageSize, null, null, null, 0L, TextAlignment(3),
                        0L, 0, false, 0, 0, null, composer, 3072, 0, 130544,
                    )
                    composer.endGroup(false)
                } else if (pinEnabled) {
                    composer.startReplaceGroup(315504572)
                    val enteredLength = pinLength
                    // The target is 1 while at least one digit is entered and 0 when none are,
                    // reached with a 110 ms tween.
                    val dotsVisible = FloatAnimations.animateFloat(
                        if (enteredLength > 0) 1.0f else 0.0f, Specs.tween<Float>(110, 0, null, 6), "pin-dots-visible", composer, 3120, 20,
                    )
                    val dotsModifier = Sizing.height(modifier, 40f)
                    val visibleChanged = composer.changed(dotsVisible)
                    var dotsLayer = composer.rememberedValue()
                    // The dots layer captures the animation object and is rebuilt only when
                    // changed reports that object as different, not on each frame.
                    if (visibleChanged || dotsLayer === emptyMarker) {
                        dotsLayer = DotsLayer(dotsVisible, 0)
                        composer.updateRememberedValue(dotsLayer)
                    }
                    val dotsLayered = GraphicsModifiers.graphicsLayer(dotsModifier, dotsLayer as Function1<*, *>)
                    val lengthChanged = composer.changedInt(enteredLength)
                    var countSemantics = composer.rememberedValue()
                    // The count semantics is keyed on the entered length, and clearAndSetSemantics
                    // puts it in place of whatever the individual dots would report.
                    if (lengthChanged || countSemantics === emptyMarker) {
                        countSemantics = PinCountSemantics(enteredLength, 0)
                        composer.updateRememberedValue(countSemantics)
                    }
                    val dotsSemantics = SemanticsModifiers.clearAndSetSemantics(dotsLayered, countSemantics as Function1<*, *>)
                    // The dots sit in a row 10 dp apart, vertically centered.
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(10f), Alignments.centerVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierMaterializer.materialize(dotsSemantics, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(rowPolicy, setMeasurePolicy, composer)
                    Updaters.set(rowLocals, setLocals, composer)
                    kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    Updaters.set(rowMaterialized, setModifier, composer)
                    composer.startReplaceGroup(-1614795257)
                    // Draws maxPinLength dots and fills those whose index is below pinLength. A
                    // length of 2 with a maximum of 4 gives filled, filled, empty, empty. A length
                    // above the maximum fills every dot, and a maximum of zero draws none.
                    for (index in 0 until maxPinLength) {
                        LockScreenParts.pinDot(index < enteredLength, primaryColor, composer, 0)
                    }
                    // Nothing else in this branch closes the loop group, the dot row node or the
                    // branch group, so this call ends them together; the middle true matches the
                    // node.
                    GroupEnds.endGroups(composer, false, true, false)
                } else {
                    composer.startReplaceGroup(304917018)
                    composer.endGroup(false)
                }
                // Closes the status strip's box node.
                composer.endGroup(true)
                // Copied once so the keypad and the fingerprint-only path pass the same color and
                // callback.
                val actionColor = dotColor
                val fingerprintAction = onFingerprintClick
                // With PIN entry on, a full keypad is built. Without it, only a larger fingerprint
                // key is shown, or nothing.
                if (pinEnabled) {
                    composer.startReplaceGroup(-266441200)
                    // The keypad layer is keyed on the progress instance, the same one the emblem
                    // reads.
                    val progressChanged = composer.changedInstance(progress)
                    var keypadLayer = composer.rememberedValue()
                    if (progressChanged || keypadLayer === emptyMarker) {
                        keypadLayer = KeypadLayer(progress, 0)
                        composer.updateRememberedValue(keypadLayer)
                    }
                    val keypadLayered = GraphicsModifiers.graphicsLayer(modifier, keypadLayer as Function1<*, *>)
                    val lockedSemantics: UiModifier
                    // When unlocked, the keypad's semantics are cleared and replaced by a fixed
                    // object; when locked, the base modifier passes through unchanged. Each branch
                    // opens and closes its own replace group, so the slots stay aligned when
                    // unlocked flips.
                    if (unlocked) {
                        composer.startReplaceGroup(-562777978)
                        var hiddenSemantics = composer.rememberedValue()
                        if (hiddenSemantics === emptyMarker) {
                            hiddenSemantics = FixedSemantics(2)
                            composer.updateRememberedValue(hiddenSemantics)
                        }
                        lockedSemantics = SemanticsModifiers.clearAndSetSemantics(modifier, hiddenSemantics as Function1<*, *>)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-562777034)
                        composer.endGroup(false)
                        lockedSemantics = modifier
                    }
                    val keypadModifier = keypadLayered.then(lockedSemantics)
                    // The keypad is a centered column with 14 dp between rows; keys within a row
                    // are 28 dp apart.
                    val keypadPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(14f), centerHorizontally, composer, 54)
                    val keypadKeyHash = composer.compoundKeyHash.hashCode()
                    val keypadLocals = composer.currentLocals()
                    val keypadMaterialized = ModifierMaterializer.materialize(keypadModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(NodeOps.constructor)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(keypadPolicy, NodeOps.setMeasurePolicy, composer)
                    Updaters.set(keypadLocals, NodeOps.setLocals, composer)
                    Updaters.setCompositeKeyHash(composer, keypadKeyHash, NodeOps.setKeyHash)
                    Updaters.applyKeyHashChanges(NodeOps.applyKeyHash, composer)
                    Updaters.set(keypadMaterialized, NodeOps.setModifier, composer)
                    composer.startReplaceGroup(-1606417089)
                    // Digits 1-9 in three rows of three
                    for (row in 0 until 3) {
                        val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(28f), Alignments.top, composer, 6)
                        val rowKeyHash = composer.compoundKeyHash.hashCode()
                        val rowLocals = composer.currentLocals()
                        val rowMaterialized = ModifierMaterializer.materialize(modifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(NodeOps.constructor)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(rowPolicy, NodeOps.setMeasurePolicy, composer)
                        Updaters.set(rowLocals, NodeOps.setLocals, composer)
                        Updaters.setCompositeKeyHash(composer, rowKeyHash, NodeOps.setKeyHash)
                        Updaters.applyKeyHashChanges(NodeOps.applyKeyHash, composer)
                        Updaters.set(rowMaterialized, NodeOps.setModifier, composer)
                        composer.startReplaceGroup(-1222512138)
                        for (column in 1 until 4) {
                            // Row 0 gives 1, 2, 3 and row 2 gives 7, 8, 9; zero is drawn
                            // separately in the bottom row.
                            val digit = row * 3 + column
                            // The non-short-circuit or runs all three change checks on every pass
                            // so that every slot is read. The click object is rebuilt when
                            // unlocked, the callback or the digit changes.
                            val digitChanged = composer.changedBoolean(unlocked) or composer.changed(onDigitClick) or
                                composer.changedInt(digit)
                            var digitClick = composer.rememberedValue()
                            if (digitChanged || digitClick === emptyMarker) {
                                digitClick = DigitClick(digit, onDigitClick, unlocked)
                                composer.updateRememberedValue(digitClick)
                            }
                            LockScreenParts.digitKey(
                                digit, keySize, primaryColor, keyColor, keyPressedColor, digitClick as Function0<*>, composer, 0,
                            )
                        }
                        // Closes the per-row loop group and then the row node.
                        composer.endGroup(false)
                        composer.endGroup(true)
                    }
                    // Closes the group that wraps the three digit rows.
                    composer.endGroup(false)
                    // Bottom row: delete, zero and fingerprint
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(28f), Alignments.top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(NodeOps.constructor)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(rowPolicy, NodeOps.setMeasurePolicy, composer)
                    Updaters.set(rowLocals, NodeOps.setLocals, composer)
                    Updaters.setCompositeKeyHash(composer, rowKeyHash, NodeOps.setKeyHash)
                    Updaters.applyKeyHashChanges(NodeOps.applyKeyHash, composer)
                    Updaters.set(rowMaterialized, NodeOps.setModifier, composer)
                    // The delete action is keyed the same way as the digits: on unlocked and its
                    // own callback.
                    val unlockedChanged = composer.changedBoolean(unlocked)
                    val deleteChanged = unlockedChanged or composer.changed(onDeleteClick)
                    var deleteAction = composer.rememberedValue()
                    if (deleteChanged || deleteAction === emptyMarker) {
                        deleteAction = GuardedAction(unlocked, onDeleteClick, 0)
                        composer.updateRememberedValue(deleteAction)
                    }
                    // The delete key gets keySize, a label, the copied dotColor, the remembered
                    // action and a remembered icon lambda built with primaryColor.
                    LockScreenParts.actionKey(
                        keySize, "Delete digit", actionColor, deleteAction as Function0<*>,
                        ComposableLambdas.rememberLambda(923145396, ActionIcon(primaryColor, 0), composer), composer, 24624,
                    )
                    // Zero has its own click type because its digit is fixed, so only unlocked and
                    // the callback key it.
                    val zeroChanged = composer.changedBoolean(unlocked) or composer.changed(onDigitClick)
                    var zeroClick = composer.rememberedValue()
                    if (zeroChanged || zeroClick === emptyMarker) {
                        zeroClick = ZeroClick(onDigitClick, unlocked)
                        composer.updateRememberedValue(zeroClick)
                    }
                    LockScreenParts.digitKey(
                        0, keySize, primaryColor, keyColor, keyPressedColor, zeroClick as Function0<*>, composer, 6,
                    )
                    // When enabled, the fingerprint key takes the right-hand slot of the bottom
                    // row, next to zero.
                    if (fingerprintEnabled) {
                        composer.startReplaceGroup(216765344)
                        val fingerprintChanged = composer.changedBoolean(unlocked) or composer.changed(fingerprintAction)
                        var fingerprintClick = composer.rememberedValue()
                        if (fingerprintChanged || fingerprintClick === emptyMarker) {
                            fingerprintClick = GuardedAction(unlocked, fingerprintAction, 1)
                            composer.updateRememberedValue(fingerprintClick)
                        }
                        LockScreenParts.actionKey(
                            keySize, "Use fingerprint", actionColor, fingerprintClick as Function0<*>,
                            ComposableLambdas.rememberLambda(-685704711, ActionIcon(primaryColor, 1), composer), composer, 24624,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-408632480)
                        // Without fingerprint, a spacer of the key size takes its place, so the
                        // row keeps three equal slots and zero stays in the middle.
                        LayoutBasics.spacer(Sizing.size(modifier, keySize), composer)
                        composer.endGroup(false)
                    }
                    // The three flags match the bottom row node, the keypad column node and the
                    // pinEnabled branch group, which this call closes.
                    GroupEnds.endGroups(composer, true, true, false)
                } else {
                    if (fingerprintEnabled) {
                        composer.startReplaceGroup(-263488574)
                        // Without a keypad, the lone fingerprint key is 76 dp, larger than either
                        // keypad size.
                        val fingerprintKeySize = 76f
                        val fingerprintChanged = composer.changedBoolean(unlocked) or composer.changed(fingerprintAction)
                        var fingerprintClick = composer.rememberedValue()
                        if (fingerprintChanged || fingerprintClick === emptyMarker) {
                            // The rebuild rule is the same as for the keypad's fingerprint key:
                            // unlocked and the copied callback.
                            fingerprintClick = GuardedAction(unlocked, fingerprintAction, 2)
                            composer.updateRememberedValue(fingerprintClick)
                        }
                        LockScreenParts.actionKey(
                            fingerprintKeySize, "Use fingerprint", actionColor, fingerprintClick as Function0<*>,
                            ComposableLambdas.rememberLambda(2127820037, ActionIcon(primaryColor, 2), composer), composer, 24630,
                        )
                    } else {
                        composer.startReplaceGroup(-278114188)
                    }
                    // Closes whichever group the fingerprint test opened.
                    composer.endGroup(false)
                }
                // Closes the panel column node.
                composer.endGroup(true)
            } else {
                composer.startReplaceGroup(-24878004)
            }
            // Closes either the panel group or the empty group opened when enabled is true.
            composer.endGroup(false)
        } else {
            // Nothing needs redoing, so the composer skips past this group and keeps the existing
            // tree.
            composer.skipToGroupEnd()
        }
    }
}
