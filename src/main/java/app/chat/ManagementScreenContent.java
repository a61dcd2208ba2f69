/*
 * Composable content for a "Discard changes" confirmation, with the layout chosen by kind. Kind 0
 * draws a full-width card padded by 22 with a corner of 27 and a fixed packed color, and remembers
 * a kind-1 instance with the same captured values as its body. Any other kind lays out a column
 * with a white bold title, a slightly transparent message and an end-aligned row of cancel and
 * discard buttons. Both click actions are kept in the composer: the cancel action is rebuilt only
 * when the draw state changes, and the discard action only when one of its nine inputs changes.
 */
package app.chat;

import actions.DiscardAction;
import focus.FocusManager;
import font.FontWeight;
import graphics.Color2;
import graphics.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lambda.ComposableLambdas;
import layout.Arrangement2;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import material.ButtonComposables;
import material.Clickables;
import material.TextComponents;
import node.ComposeLayoutSetter;
import node.ComposeSetter;
import node.NodeConstants;
import node.NodeFactory;
import outlines.LayoutOutlines;
import platform.ActionCallback;
import shape.ArrangementDefaults;
import app.state2.ComposeUtils;
import app.story.StateActions;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import androidx.compose.runtime.CompositionLocalMap;
import state.EmptyMarker;
import androidx.compose.runtime.MutableState;
import ui.Alignment;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;
import units.TextUnits;

/**
 * Fits the two-argument composable shape: invoke receives the Composer and the changed-flags int,
 * and returns Unit in every branch.
 */
public final class ManagementScreenContent implements Function2 {
    public final FocusManager $callbackState;
    public final ActionCallback $callbackState2;
    public final Function0 $onDismiss;
    /**
     * Chooses the branch in invoke: 0 for the outer card, any other value for the inner column.
     */
    public final int kind;
    public final MutableState $sheetState;
    public final MutableState $drawState;
    public final MutableState $accentState;
    public final MutableState $pendingState;
    public final MutableState $textState;
    public final MutableState $labelState;

    /**
     * The six states are stored as draw, pending, sheet, text, label and accent, in that order,
     * and kind comes last; the kind-0 branch passes its fields back in the same order.
     */
    public ManagementScreenContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, FocusManager focusManager, ActionCallback actionCallback, Function0 function0, int i) {
        this.kind = i;
        this.$drawState = mutableState;
        this.$pendingState = mutableState2;
        this.$sheetState = mutableState3;
        this.$textState = mutableState4;
        this.$labelState = mutableState5;
        this.$accentState = mutableState6;
        this.$callbackState = focusManager;
        this.$callbackState2 = actionCallback;
        this.$onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldExecute receives the low bit of changed and whether the two low bits
                // differ from 2; when it returns false, the group is skipped to its end.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Dialog card whose body is the second variant of this class
                    Clickables.card(PaddingModifiers.symmetricPaddingWithDefaults(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 22, 0.0F, 2),
                            ArrangementDefaults.rounded(27), ColorUtils.color(4281348144L), 0L, 0.0F, 14, null,
                            ComposableLambdas.remember(216679422, new ManagementScreenContent(this.$drawState, this.$pendingState, this.$sheetState, this.$textState, this.$labelState, this.$accentState, this.$callbackState, this.$callbackState2, this.$onDismiss, 1), composer),
                            composer, 12779910, 88);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // spacing (18) is both the third padding value of the column and the height of
                    // the spacer between title and message.
                    float spacing = 18;
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Modifier2 columnModifier = PaddingModifiers.padding(modifier, 25, 24, spacing, 13);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierChain.materialize(columnModifier, composer);
                    NodeFactory factory = NodeConstants.constructor;
                    // Opens the column node, creating it on insertion and reusing it otherwise;
                    // the last end(true) of this branch closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                    ComposeUtils.set(columnPolicy, setMeasurePolicy, composer);
                    ComposeSetter setLocalMap = NodeConstants.setLocalMap;
                    ComposeUtils.set(localMap, setLocalMap, composer);
                    Integer boxedKeyHash = keyHash;
                    ComposeSetter setKeyHash = NodeConstants.setKeyHash;
                    ComposeUtils.setKeyHash(composer, boxedKeyHash, setKeyHash);
                    ComposeLayoutSetter deferredSetup = NodeConstants.deferredSetup;
                    ComposeUtils.applyDeferred(deferredSetup, composer);
                    ComposeSetter setModifier = NodeConstants.setModifier;
                    ComposeUtils.set(materialized, setModifier, composer);
                    // Title text is white; the message below reuses the same color at 0.94 alpha.
                    long titleColor = Color2.white;
                    long titleSize = TextUnits.sp(22);
                    long titleLineHeight = TextUnits.sp(27);
                    // Title uses 22sp text on a 27sp line height in bold.
                    TextComponents.text("Discard changes", null, titleColor, titleSize, null, FontWeight.BOLD, null, 0L, null, titleLineHeight, 0, false, 0, 0,
                            null, composer, 200070, 6, 130002);
                    PaddingModifiers.spacer(SizeModifiers.height(modifier, spacing), composer);
                    // Message uses 17sp text on a 23sp line height.
                    TextComponents.text("Are you sure you want to discard all changes?", null, Color2.withAlpha(0.94F, titleColor),
                            TextUnits.sp(17), null, null, null, 0L, null, TextUnits.sp(23), 0, false, 0, 0, null, composer, 3462, 6,
                            130034);
                    // spacerThenFillWidth receives 29 and 1.0F; its result becomes the modifier of
                    // the button row.
                    Modifier2 rowModifier = LayoutOutlines.spacerThenFillWidth(modifier, 29, composer, modifier, 1.0F);
                    // Arrangement2.end places both buttons at the end of the row, centered
                    // vertically.
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement2.end, Alignment.centerVertically, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                    Modifier2 rowMaterialized = ModifierChain.materialize(rowModifier, composer);
                    // Opens the row node; the first end(true) below closes it, before the column.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(rowPolicy, setMeasurePolicy, composer);
                    ComposeUtils.set(rowLocalMap, setLocalMap, composer);
                    // c_2.v receives the row key hash, the key-hash setter and the deferred setup,
                    // the same inputs the column applied in two separate calls.
                    kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, deferredSetup);
                    ComposeUtils.set(rowMaterialized, setModifier, composer);
                    MutableState drawState = this.$drawState;
                    // The cancel action is rebuilt when drawState changed or the slot still holds
                    // EMPTY. On first composition the slot is EMPTY, so a StateActions of kind 5
                    // bound to drawState is created and stored; later recompositions with the same
                    // drawState reuse that stored object.
                    boolean drawChanged = composer.changed(drawState);
                    Object cancelAction = composer.rememberedValue();
                    EmptyMarker empty = ComposerEmpty.EMPTY;
                    if (drawChanged || cancelAction == empty) {
                        cancelAction = new StateActions((x2.c1_2) drawState, 5);
                        composer.updateRememberedValue(cancelAction);
                    }
                    ButtonComposables.textButton((Function0) cancelAction, null, false, null, null, null, UnitStartScreenKt.cancelButtonContent, composer, 805306368, 510);
                    // Each check is joined with | rather than ||, so all nine changed calls run on
                    // every composition even after one has already reported a change.
                    boolean drawStateChanged = composer.changed(drawState);
                    MutableState pendingState = this.$pendingState;
                    boolean anyChanged = drawStateChanged | composer.changed(pendingState);
                    MutableState sheetState = this.$sheetState;
                    anyChanged = anyChanged | composer.changed(sheetState);
                    MutableState textState = this.$textState;
                    anyChanged = anyChanged | composer.changed(textState);
                    MutableState labelState = this.$labelState;
                    anyChanged = anyChanged | composer.changed(labelState);
                    MutableState accentState = this.$accentState;
                    anyChanged = anyChanged | composer.changed(accentState);
                    FocusManager callbackState = this.$callbackState;
                    // The focus manager is tested with changedInstance, while the states, the
                    // action callback and onDismiss are tested with changed.
                    anyChanged = anyChanged | composer.changedInstance(callbackState);
                    ActionCallback callbackState2 = this.$callbackState2;
                    anyChanged = anyChanged | composer.changed(callbackState2);
                    Function0 onDismiss = this.$onDismiss;
                    anyChanged = anyChanged | composer.changed(onDismiss);
                    Object discardAction = composer.rememberedValue();
                    // A DiscardAction is built on first composition or when any input changed. Its
                    // arguments run onDismiss, action callback, focus manager and then the six
                    // states, which differs from this class's constructor order.
                    if (anyChanged || discardAction == empty) {
                        DiscardAction action = new DiscardAction(onDismiss, callbackState2, callbackState, drawState, pendingState, sheetState, textState, labelState, accentState);
                        composer.updateRememberedValue(action);
                        discardAction = action;
                    }
                    // Discard button runs the remembered action, with its label from
                    // discardButtonContent.
                    ButtonComposables.textButton((Function0) discardAction, null, false, null, null, null, UnitStartScreenKt.discardButtonContent, composer, 805306368, 510);
                    // Closes the row node first and then the column node, matching the two opens
                    // in reverse order.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
