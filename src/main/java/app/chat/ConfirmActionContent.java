/*
 * Composable body for a confirmation dialog whose layout depends on kind. Kind 0 draws a
 * full-width, width-limited rounded card in the theme's surface color and remembers a kind-1
 * instance, built from the same six captured values, as the card's content. Any other kind lays
 * out a padded column holding a bold title, the message text and an end-aligned row of two text
 * buttons. Both branches skip their work and return Unit when the composer reports that nothing
 * needs recomposing.
 */
package app.chat;

import common.SpacingOutlines;
import font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import labels.ButtonLabelContent;
import lambda.ComposableLambda;
import lambda.ComposableLambdas;
import layout.AlignmentProvider;
import layout.Arrangement2;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import layout.PaddingValues2;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import material.ButtonComposables;
import material.Clickables;
import material.LocalColorScheme;
import material.TextComponents;
import material.ThemeColors;
import node.ComposeLayoutSetter;
import node.ComposeSetter;
import node.NodeConstants;
import node.NodeFactory;
import shape.ArrangementDefaults;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import ui.Alignment;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;
import units.TextUnits;

/**
 * Fits the two-argument composable shape: invoke receives the Composer and the changed-flags int,
 * and returns Unit in every branch.
 */
public final class ConfirmActionContent implements Function2 {
    public final Function0 $onCancel;
    public final String $cancelLabel;
    /**
     * Chooses the branch in invoke: 0 for the outer card, any other value for the inner column.
     */
    public final int kind;
    public final String $confirmLabel;
    public final Function0 $onConfirm;
    public final String $messageText;
    public final String $titleText;

    /**
     * kind is the last parameter, and the title, message, callbacks and labels must be passed in
     * this order; the kind-0 branch relies on that when it builds its kind-1 copy.
     */
    public ConfirmActionContent(String titleText, String messageText, Function0 onConfirm, Function0 onCancel, String cancelLabel, String confirmLabel, int i) {
        this.kind = i;
        this.$titleText = titleText;
        this.$messageText = messageText;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$cancelLabel = cancelLabel;
        this.$confirmLabel = confirmLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldExecute receives the low bit of changed and whether the two low bits
                // differ from 2; when it returns false, skipToGroupEnd keeps the previous output
                // for this group.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Dialog card whose body is the second variant of this class
                    Clickables.card(SizeModifiers.fillMaxWidth(SizeModifiers.widthIn(ModifierCompanion.INSTANCE, 0.0F, 292, 1), 1.0F), ArrangementDefaults.rounded(24),
                            ((ThemeColors) composer.consume(LocalColorScheme.KEY)).surface, 0L, 6, 12, null,
                            ComposableLambdas.remember(-1369104017, new ConfirmActionContent(this.$titleText, this.$messageText, this.$onConfirm, this.$onCancel, this.$cancelLabel, this.$confirmLabel, 1), composer),
                            composer, 12804102, 72);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // gap (10) is reused three times: as the column's last padding value, as the
                    // height of the spacer above the buttons, and as the horizontal padding of the
                    // first button.
                    float gap = 10;
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // Four padding values wrap the column's content; only the last is shared with
                    // the spacer and button padding through gap.
                    Modifier2 columnModifier = PaddingModifiers.padding(modifier, 20, 18, 14, gap);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.start, composer, 0);
                    // The key hash and local map are read before the node is opened because the
                    // setters below write them into it.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierChain.materialize(columnModifier, composer);
                    NodeFactory factory = NodeConstants.constructor;
                    // Opens the column node. On first insertion a node is created from the
                    // factory, otherwise the existing one is reused; the matching close is the
                    // second end(true) at the end of this branch.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                    // The measure policy, local map, key hash, deferred setup and modifier are
                    // applied in this order to the freshly opened node.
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
                    long titleSize = TextUnits.sp(19);
                    long titleLineHeight = TextUnits.sp(23);
                    FontWeight titleWeight = FontWeight.BOLD;
                    // Title uses 19sp text on a 23sp line height in bold; every other style
                    // argument is left at the value the flag ints select.
                    TextComponents.text(this.$titleText, null, 0L, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 0, false, 0, 0, null, composer, 199680,
                            6, 130006);
                    // The returned value becomes the message's font size, on a 19sp line height.
                    long messageSize = SpacingOutlines.spacerThenSp(modifier, 8, composer, 14);
                    long messageLineHeight = TextUnits.sp(19);
                    TextComponents.text(this.$messageText, null, 0L, messageSize, null, null, null, 0L, null, messageLineHeight, 0, false, 0, 0, null, composer, 3072,
                            6, 130038);
                    // A gap-high (10) spacer separates the message from the button row.
                    PaddingModifiers.spacer(SizeModifiers.height(modifier, gap), composer);
                    // Aligns the button row to the end of the column rather than filling its
                    // width.
                    AlignmentProvider alignEnd = new AlignmentProvider(Alignment.end);
                    // Buttons are spaced 2 apart and centered vertically within the row.
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement2.spacedBy(2), Alignment.centerVertically, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                    Modifier2 rowMaterialized = ModifierChain.materialize(alignEnd, composer);
                    // Opens the row node inside the column; the first end(true) below closes it,
                    // so it must come before the column's close.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(rowPolicy, setMeasurePolicy, composer);
                    ComposeUtils.set(rowLocalMap, setLocalMap, composer);
                    // c_2.v receives the row key hash, the key-hash setter and the deferred setup,
                    // the same inputs the column passed in two separate calls.
                    kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, deferredSetup);
                    ComposeUtils.set(rowMaterialized, setModifier, composer);
                    // Both buttons get a minimum height of 36 through heightIn.
                    float minHeight = 36;
                    Modifier2 firstButtonModifier = SizeModifiers.heightIn(modifier, minHeight, 0.0F, 2);
                    float verticalPadding = 4;
                    // First button is padded 10 (gap) horizontally and 4 vertically.
                    PaddingValues2 firstButtonPadding = new PaddingValues2(gap, verticalPadding, gap, verticalPadding);
                    ComposableLambda firstButtonContent = UnitStartScreenKt.firstButtonContent;
                    // Confirm button calls onConfirm; its label comes from the shared
                    // firstButtonContent lambda, not from the captured labels.
                    ButtonComposables.textButton(this.$onConfirm, firstButtonModifier, false, null, null, firstButtonPadding, firstButtonContent, composer, 817889328, 380);
                    Modifier2 secondButtonModifier = SizeModifiers.heightIn(modifier, minHeight, 0.0F, 2);
                    float horizontalPadding = 12;
                    // Second button is padded 12 horizontally and keeps the same 4 vertical
                    // padding.
                    PaddingValues2 secondButtonPadding = new PaddingValues2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    // Label content is a ButtonLabelContent built with 15 and both captured
                    // labels, remembered under a fixed key so the composer can reuse it across
                    // recompositions.
                    ComposableLambda secondButtonContent = ComposableLambdas.remember(1456467837, new ButtonLabelContent(15, this.$cancelLabel, this.$confirmLabel), composer);
                    // Second button calls onCancel when clicked.
                    ButtonComposables.textButton(this.$onCancel, secondButtonModifier, false, null, null, secondButtonPadding, secondButtonContent, composer, 817889328, 380);
                    // Closes the row node first and then the column node, matching the two
                    // startReusableNode calls in reverse order.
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
