/*
 * Builds a settings card. It is a padded column holding a header row (a rounded icon box, a title
 * and subtitle column, a toggle and a tick/cross switch), a thin full-width divider and a row of
 * two buttons. Every layout node is emitted with the same sequence: compute its measure policy,
 * key hash, local map and materialized modifier, call startNode, create or reuse the node, apply
 * those values, and later call endNode. Nesting comes only from the order of these
 * startNode/endNode pairs. Four callbacks (toggle, select, reset and apply) are remembered, and
 * each is rebuilt only when an input in its own change check reports a change.
 */
package app.chat;

import app.story.UiActionTask;
import app.messages.delete.DialogsKt;
import draw.BorderModifier;
import foundation.BackgroundModifiers;
import graphics.Color2;
import graphics.ColorUtils;
import graphics.ContentColor;
import haptic.HapticFeedback;
import icons.CollectionUtils;
import layout.Arrangement2;
import layout.BoxKt;
import layout.BoxLayout;
import layout.ColorsHelper;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.ContentPadding;
import layout.PaddingModifiers;
import layout.RowKt;
import layout.SizeModifiers;
import layout.VerticalArrangement;
import material.ButtonComposables;
import material.ButtonDefaults;
import material.TextComponents;
import material.TextKt;
import androidx.compose.ui.layout.MeasurePolicy;
import node.ComposeLayoutSetter;
import node.ComposeSetter;
import node.NodeConstants;
import node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import shape.ArrangementDefaults;
import shape.RoundedShape;
import text.FontWeight;
import ui.Alignment;
import ui.HorizontalAlignment;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;
import app.common.Dimens;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.collections.ComposeNodeUpdates;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChatPreviewContent implements Function2 {
    public final long backgroundColor;
    public final float elevation;
    public final boolean enabled;
    /**
     * Passed to the toggle, select and apply actions, and part of each of their change checks.
     */
    public final HapticFeedback viewModel;
    /**
     * Captured by all four remembered actions and included in every one of their change checks, so
     * replacing it rebuilds them all.
     */
    public final MutableState state;
    public final boolean showLabel;
    public final Function1 onSelect;
    public final long titleColor;
    public final long subtitleColor;
    public final CoroutineScope coroutineScope;
    public final MutableState selectionState;
    public final MutableState filterState;
    public final ChatBackgroundOption settings;
    /**
     * Captured by the reset and apply actions, but neither action's change check includes it, so a
     * new instance alone does not rebuild them.
     */
    public final MutableState listState;
    /**
     * Captured by the reset and apply actions, but like listState it is not part of either change
     * check.
     */
    public final MutableState draftState;

    public ChatPreviewContent(long backgroundColor, float elevation, boolean enabled, HapticFeedback viewModel, MutableState state, boolean showLabel, Function1 onSelect, long titleColor, long subtitleColor, CoroutineScope coroutineScope, MutableState selectionState, MutableState filterState, ChatBackgroundOption settings, MutableState listState, MutableState draftState) {
        this.backgroundColor = backgroundColor;
        this.elevation = elevation;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.state = state;
        this.showLabel = showLabel;
        this.onSelect = onSelect;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.coroutineScope = coroutineScope;
        this.selectionState = selectionState;
        this.filterState = filterState;
        this.settings = settings;
        this.listState = listState;
        this.draftState = draftState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) changedFlags;
        // Bit 1 set with bit 0 clear means the caller reported no change, which allows skipping;
        // any other combination runs the body.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // The same 16 is used for the outer padding and later as the apply button's corner
            // radius.
            float outerPadding = 16;
            Modifier2 paddedModifier = PaddingModifiers.padding(ModifierCompanion.INSTANCE, outerPadding);
            VerticalArrangement columnArrangement = Arrangement2.TOP;
            HorizontalAlignment startAlignment = Alignment.START;
            // This column policy (top arrangement, start alignment) is built again for the inner
            // text column with the same inputs.
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
            // Each node reads compositeKeyHash just before its own startNode, so the hash matches
            // that node's position in the tree.
            int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap columnLocals = composer.currentLocalMap();
            Modifier2 columnModifier = ModifierChain.materialize(paddedModifier, composer);
            // All five nodes in this card are created with this single factory.
            NodeFactory nodeFactory = NodeConstants.CONSTRUCTOR;
            composer.startNode();
            ComposeSetter setMeasurePolicy = NodeConstants.SET_MEASURE_POLICY;
            // inserting is true when this part of the tree is being composed for the first time,
            // so a node is created; otherwise the existing node is reused and only updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The setters run in a fixed order: measure policy, locals, key hash with the apply
            // block, then modifier. Every node below repeats that order.
            ComposeUtils.set(columnPolicy, setMeasurePolicy, composer);
            ComposeSetter setLocalMap = NodeConstants.SET_LOCAL_MAP;
            ComposeUtils.set(columnLocals, setLocalMap, composer);
            ComposeSetter setKeyHash = NodeConstants.SET_KEY_HASH;
            ComposeUtils.setKeyHash(composer, Integer.valueOf(columnKeyHash), setKeyHash);
            ComposeLayoutSetter applyBlock = NodeConstants.APPLY_BLOCK;
            ComposeUtils.apply(applyBlock, composer);
            ComposeSetter setModifier = NodeConstants.SET_MODIFIER;
            ComposeUtils.set(columnModifier, setModifier, composer);
            // The header row fills the width and centers its children vertically.
            Modifier2 headerModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
            BoxLayout headerPolicy = RowKt.rowMeasurePolicy(Arrangement2.START, Alignment.CENTER_VERTICALLY, composer, 48);
            int headerKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap headerLocals = composer.currentLocalMap();
            Modifier2 headerMaterialized = ModifierChain.materialize(headerModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(headerPolicy, setMeasurePolicy, composer);
            ComposeUtils.set(headerLocals, setLocalMap, composer);
            ComposeNodeUpdates.updateKeyHashAndApply(headerKeyHash, composer, setKeyHash, composer, applyBlock);
            ComposeUtils.set(headerMaterialized, setModifier, composer);
            // The icon container is a 38-unit square clipped to corners rounded by 11 percent
            // before its background is painted, so the fill follows the rounded shape.
            Modifier2 iconClip = BorderModifier.clip(SizeModifiers.size(ModifierCompanion.INSTANCE, 38), ArrangementDefaults.roundedCornerPercent(11));
            long iconBackground = ColorUtils.color(4283979478L);
            ContentColor contentColor = ColorUtils.RECTANGLE;
            Modifier2 iconBoxModifier = BackgroundModifiers.background(iconClip, iconBackground, contentColor);
            MeasurePolicy iconBoxPolicy = BoxKt.boxMeasurePolicy(Alignment.CENTER, false);
            int iconBoxKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap iconBoxLocals = composer.currentLocalMap();
            Modifier2 iconBoxMaterialized = ModifierChain.materialize(iconBoxModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(iconBoxPolicy, setMeasurePolicy, composer);
            ComposeUtils.set(iconBoxLocals, setLocalMap, composer);
            ComposeNodeUpdates.updateKeyHashAndApply(iconBoxKeyHash, composer, setKeyHash, composer, applyBlock);
            ComposeUtils.set(iconBoxMaterialized, setModifier, composer);
            // The 21-unit white icon sits centered in the 38-unit box because of the box's center
            // alignment.
            ImageVector chatIcon = CollectionUtils.chatIcon();
            long white = Color2.WHITE;
            TextKt.icon(chatIcon, null, SizeModifiers.size(ModifierCompanion.INSTANCE, 21), white, composer, 3504, 0);
            // This closes the icon box; the following children belong to the header row again.
            composer.endNode(true);
            // A 12-unit spacer separates the icon box from the text column.
            PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 12), composer);
            // Weight 1 with fill makes the text column take all the width left over, which pushes
            // the toggle and switch to the row's end.
            Modifier2 textColumnModifier = ColorsHelper.INSTANCE.weight(1.0f, ModifierCompanion.INSTANCE, true);
            ColumnMeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, startAlignment, composer, 0);
            int textColumnKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap textColumnLocals = composer.currentLocalMap();
            Modifier2 textColumnMaterialized = ModifierChain.materialize(textColumnModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(textColumnPolicy, setMeasurePolicy, composer);
            ComposeUtils.set(textColumnLocals, setLocalMap, composer);
            ComposeNodeUpdates.updateKeyHashAndApply(textColumnKeyHash, composer, setKeyHash, composer, applyBlock);
            ComposeUtils.set(textColumnMaterialized, setModifier, composer);
            TextComponents.text("GPU chat blur", null, this.titleColor, Dimens.sp(15), null, FontWeight.SEMI_BOLD, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
            TextComponents.text("Preview changes live", null, this.subtitleColor, Dimens.sp(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
            // This closes the text column.
            composer.endNode(true);
            HapticFeedback feedback = this.viewModel;
            boolean feedbackChanged = composer.changedInstance(feedback);
            MutableState previewState = this.state;
            boolean toggleChanged = feedbackChanged | composer.changed(previewState);
            // rememberedValue returns EMPTY on first composition, so the toggle action is created
            // then or whenever feedback or state changes.
            Object toggleAction = composer.rememberedValue();
            if (toggleChanged || toggleAction == ComposerEmpty2.EMPTY) {
                toggleAction = new HapticToggleAction(feedback, previewState, 2);
                composer.updateRememberedValue(toggleAction);
            }
            // The toggle gets the elevation and the shared enabled flag.
            ChatComponents.settingToggle(this.elevation, this.enabled, (Function0) toggleAction, null, composer, 0, 8);
            PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 8), composer);
            // The select callback is rebuilt when feedback, onSelect or state changes.
            boolean selectChanged = composer.changedInstance(feedback) | composer.changed(this.onSelect) | composer.changed(previewState);
            Object selectCallback = composer.rememberedValue();
            if (selectChanged || selectCallback == ComposerEmpty2.EMPTY) {
                selectCallback = new HapticSelectCallback(feedback, this.onSelect, previewState, 10);
                composer.updateRememberedValue(selectCallback);
            }
            // The switch shows showLabel and uses the same enabled flag as the toggle.
            DialogsKt.tickCrossSwitch(this.showLabel, (Function1) selectCallback, null, this.enabled, false, composer, 0, 52);
            // This closes the header row.
            composer.endNode(true);
            // The divider is a full-width box one unit tall, filled with backgroundColor and
            // padded above and below.
            BoxKt.box(BackgroundModifiers.background(SizeModifiers.height(PaddingModifiers.paddingWithMask(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 12, 0.0f, 8, 5), 1), this.backgroundColor, contentColor), composer, 0);
            Modifier2 actionsModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
            // The action row spaces its children 10 units apart and aligns them to the top.
            BoxLayout actionsPolicy = RowKt.rowMeasurePolicy(Arrangement2.spacedBy(10), Alignment.TOP, composer, 6);
            int actionsKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap actionsLocals = composer.currentLocalMap();
            Modifier2 actionsMaterialized = ModifierChain.materialize(actionsModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(actionsPolicy, setMeasurePolicy, composer);
            ComposeUtils.set(actionsLocals, setLocalMap, composer);
            ComposeNodeUpdates.updateKeyHashAndApply(actionsKeyHash, composer, setKeyHash, composer, applyBlock);
            ComposeUtils.set(actionsMaterialized, setModifier, composer);
            // The reset action is rebuilt only when state, the coroutine scope or selectionState
            // changes.
            boolean resetStateChanged = composer.changed(previewState);
            CoroutineScope coroutineScope = this.coroutineScope;
            boolean resetScopeChanged = resetStateChanged | composer.changedInstance(coroutineScope);
            MutableState selection = this.selectionState;
            boolean resetInputsChanged = resetScopeChanged | composer.changed(selection);
            MutableState list = this.listState;
            Object rememberedReset = composer.rememberedValue();
            MutableState draft = this.draftState;
            Object resetAction = rememberedReset;
            if (resetInputsChanged || rememberedReset == ComposerEmpty2.EMPTY) {
                resetAction = new PreviewResetAction(selection, coroutineScope, list, previewState, draft, 3);
                composer.updateRememberedValue(resetAction);
            }
            // The outlined button gets weight 1 and the filled button weight 1.35, so any free
            // width is split in a 1 to 1.35 ratio; for example, 235 units become 100 and 135.
            ButtonComposables.outlinedButton((Function0) resetAction, ColorsHelper.INSTANCE.weight(1.0f, ModifierCompanion.INSTANCE, true), false, null, null, null, ChatPreviewLambdas.outlinedButtonContent, composer, 805306368, 508);
            boolean applyStateChanged = composer.changedInstance(feedback) | composer.changed(previewState);
            CoroutineScope applyScope = this.coroutineScope;
            // The apply action's change check covers feedback, state, the scope, filterState and
            // settings.
            boolean applyScopeChanged = applyStateChanged | composer.changedInstance(applyScope) | composer.changed(this.filterState);
            MutableState filter = this.filterState;
            boolean applyInputsChanged = applyScopeChanged | composer.changed(this.settings);
            Object rememberedApply = composer.rememberedValue();
            Object applyAction = rememberedApply;
            if (applyInputsChanged || rememberedApply == ComposerEmpty2.EMPTY) {
                // The state holders are cast to this type, so they must also be instances of it,
                // or the cast throws ClassCastException.
                applyAction = new UiActionTask(feedback, this.settings, (x2.c1_2) filter, applyScope, (x2.c1_2) list, (x2.c1_2) previewState, (x2.c1_2) draft, 9);
                composer.updateRememberedValue(applyAction);
            }
            Modifier2 applyModifier = ColorsHelper.INSTANCE.weight(1.35f, ModifierCompanion.INSTANCE, true);
            RoundedShape applyShape = ArrangementDefaults.roundedCorner(outerPadding);
            ContentPadding defaultPadding = ButtonDefaults.contentPadding;
            // The filled button uses the rounded shape with radius 16 and white content color.
            ButtonComposables.button((Function0) applyAction, applyModifier, false, applyShape, ButtonDefaults.buttonColors(ColorUtils.color(4281569516L), white, 0L, 0L, composer, 12), null, null, null, null, ChatPreviewLambdas.buttonContent, composer, 805306368, 484);
            // This closes the action row.
            composer.endNode(true);
            // This closes the outer padded column, balancing the first startNode.
            composer.endNode(true);
        } else {
            // When skipped, the card's previously emitted content is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
