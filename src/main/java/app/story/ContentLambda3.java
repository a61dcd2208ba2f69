/*
 * Wraps one of two composable bodies as a Function2 taking a Composer and an Integer of changed
 * flags, with variant fixed by whichever constructor is used. Variant 0 only forwards its stored
 * list, amount, view, contact, flags and callbacks to StoriesScreenKt.storiesScreen. Variant 1
 * emits its own layout: a padded column with a title row that can include an icon, a subtitle
 * line, and a row holding a text button and a filled button. The Object fields hold different
 * types depending on the constructor, and invoke casts each slot back to match the variant.
 */
package app.story;

import java.util.List;

import app.chat.ButtonLabelContent;
import app.chat.state.TextConfig;
import app.emoji.SavedContact;
import app.graphics.Color2;
import app.lambda.ComposableLambdas;
import app.layout.Arrangement2;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.PaddingValues2;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeModifiers;
import app.material.ButtonComposables;
import app.material.ButtonDefaults;
import app.material.IconComposables;
import app.material.MaterialThemeLocal;
import app.material.TextComponents;
import app.material.ThemeColors;
import app.material.ThemeLocal;
import app.messages.delete.DialogsKt;
import app.node.ComposeNodes;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.shape.ArrangementDefaults;
import app.shape.ArrangementToken;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.text.FontWeight;
import app.ui.Alignment;
import app.ui.Alignment2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import app.ui.Modifier2;
import kotlin.Unit;
import kotlin.collections.c_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;

// Lambda function used as a Composable argument
public final class ContentLambda3 implements Function2 {
    // Selects which of the two lambda bodies runs
    public final int variant;
    /**
     * Variant 0 stores the story list here. Variant 1 stores the ImageVector, which may be null,
     * and then no icon row is drawn.
     */
    public final Object items;
    /**
     * Variant 0 passes it unchanged to storiesScreen. Variant 1 uses it as the fallback icon tint
     * and as the filled button's color.
     */
    public final long amount;
    /**
     * ChannelStoryView in variant 0. ThemeColors in variant 1, which supplies the title and
     * subtitle colors.
     */
    public final Object state;
    /**
     * SavedContact in variant 0. The title string in variant 1.
     */
    public final Object pages;
    /**
     * In variant 1, true disables both buttons and is also handed to the filled button's label
     * content.
     */
    public final boolean selected;
    /**
     * In variant 1, the filled button is enabled only when this is true and selected is false.
     */
    public final boolean flag;
    /**
     * In variant 1, onClick drives the text button and onDismiss drives the filled button.
     */
    public final Function0 onClick;
    /**
     * Function1 in variant 0. The subtitle string in variant 1.
     */
    public final Object label;
    public final Function0 onDismiss;
    /**
     * Function1 in variant 0. In variant 1 it is an optional Color2, and when it is non-null it
     * replaces amount as the icon tint.
     */
    public final Object extra;
    /**
     * Function2 in variant 0. In variant 1 it is the filled button's text, handed to
     * ButtonLabelContent.
     */
    public final Object detail;

    /**
     * The trailing int is not stored. invoke derives the flags for storiesScreen itself.
     */
    public ContentLambda3(List items, long amount, ChannelStoryView channelStoryView, SavedContact savedContact, boolean selected, boolean flag, Function0 onClick, Function1 label, Function0 onDismiss, Function1 extra, Function2 detail, int i) {
        this.variant = 0;
        this.items = items;
        this.amount = amount;
        this.state = channelStoryView;
        this.pages = savedContact;
        this.selected = selected;
        this.flag = flag;
        this.onClick = onClick;
        this.label = label;
        this.onDismiss = onDismiss;
        this.extra = extra;
        this.detail = detail;
    }

    /**
     * Fills the same Object slots with other types. The casts in the default branch of invoke rely
     * on exactly this mapping.
     */
    public ContentLambda3(ImageVector imageVector, ThemeColors themeColors, String title, String subtitle, Color2 color2, long amount, boolean selected, Function0 onClick, boolean flag, Function0 onDismiss, String buttonText) {
        this.variant = 1;
        this.items = imageVector;
        this.state = themeColors;
        this.pages = title;
        this.label = subtitle;
        this.extra = color2;
        this.amount = amount;
        this.selected = selected;
        this.onClick = onClick;
        this.flag = flag;
        this.onDismiss = onDismiss;
        this.detail = buttonText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object detail = this.detail;
        Object extra = this.extra;
        Object label = this.label;
        Object pages = this.pages;
        Object state = this.state;
        Object items = this.items;
        // Any variant other than 0 falls to the default branch, which is the only path taken by
        // the second constructor.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags passed to storiesScreen come from the constant 1, not from changedArg.
                int i2 = ComposeUtils.updateChangedFlags(1);
                StoriesScreenKt.storiesScreen((List) items, this.amount, (ChannelStoryView) state, (SavedContact) pages, this.selected, this.flag, this.onClick, (Function1) label, this.onDismiss, (Function1) extra, (Function2) detail, composer, i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The second argument is true unless the two low bits of changed equal 2. For
                // example, changed 2 gives false and changed 3 gives true. The first argument
                // passes bit 0. When shouldExecute returns false, the else branch skips the whole
                // group.
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The column gets 18 of padding and spaces its children 12 apart, aligned by
                    // Alignment.columnAlignment.
                    Modifier2 paddedModifier = PaddingModifiers.padding(ModifierCompanion.INSTANCE, 18);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement2.spacedBy(12), Alignment.columnAlignment, composer2, 6);
                    // Key hash, locals and materialized modifier are read before
                    // startReusableNode. After that, a new node is created or the existing one is
                    // reused, and the values are written into it.
                    int columnKeyHash = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap columnLocals = composer2.currentLocalMap();
                    Modifier2 columnModifier = ModifierChain.materialize(paddedModifier, composer2);
                    ComposeNodes.Companion.getClass();
                    NodeFactory nodeFactory = NodeConstants.factory;
                    composer2.startReusableNode();
                    boolean inserting = composer2.inserting;
                    // inserting is true when this node is composed for the first time. Otherwise
                    // the node from the previous pass is reused and only its values are updated.
                    if (inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    // The values are written in this order: measure policy, locals, key hash, node
                    // update, modifier. Both rows below repeat the same sequence.
                    ComposeUtils.setNodeValue(columnPolicy, NodeConstants.setMeasurePolicy, composer2);
                    ComposeUtils.setNodeValue(columnLocals, NodeConstants.setLocals, composer2);
                    ComposeUtils.applyKeyHash(composer2, Integer.valueOf(columnKeyHash), NodeConstants.setKeyHash);
                    ComposeUtils.runNodeUpdate(NodeConstants.updateNode, composer2);
                    ComposeUtils.setNodeValue(columnModifier, NodeConstants.setModifier, composer2);
                    // amount is read once here and used again below, as the icon tint fallback and
                    // as the button color.
                    long amount = this.amount;
                    Alignment2 alignment2 = Alignment.rowAlignment;
                    // Each case has its own replace-group key, so switching between a present and
                    // a null icon swaps the group instead of reusing slots from the other shape.
                    if (((ImageVector) items) != null) {
                        composer2.startReplaceGroup(-1216273130);
                        // The row lays out the icon, a spacer 10 wide and the title from the start
                        // edge, aligned by Alignment.rowAlignment.
                        RowMeasurePolicy iconRowPolicy = RowKt.rowMeasurePolicy(Arrangement2.start, alignment2, composer2, 48);
                        int iconRowKeyHash = Long.hashCode(composer2.compoundKeyHash);
                        CompositionLocalMap iconRowLocals = composer2.currentLocalMap();
                        Modifier2 iconRowModifier = ModifierChain.materialize(ModifierCompanion.INSTANCE, composer2);
                        composer2.startReusableNode();
                        boolean insertingIconRow = composer2.inserting;
                        if (insertingIconRow) {
                            composer2.createNode(nodeFactory);
                        } else {
                            composer2.useNode();
                        }
                        ComposeUtils.setNodeValue(iconRowPolicy, NodeConstants.setMeasurePolicy, composer2);
                        ComposeUtils.setNodeValue(iconRowLocals, NodeConstants.setLocals, composer2);
                        c_2.v(iconRowKeyHash, composer2, NodeConstants.setKeyHash, composer2, NodeConstants.updateNode);
                        ComposeUtils.setNodeValue(iconRowModifier, NodeConstants.setModifier, composer2);
                        // The tint starts as amount and is replaced by the value read from extra
                        // only when extra is non-null. For example, with extra null the icon is
                        // tinted with amount.
                        long iconTint = amount;
                        if (((Color2) extra) != null) {
                            iconTint = ((s3.w_2) extra).a;
                        }
                        // The icon is 22 in size and has a null content description.
                        IconComposables.icon((ImageVector) items, null, SizeModifiers.size(ModifierCompanion.INSTANCE, 22), iconTint, composer2, 432, 0);
                        PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 10), composer2);
                        long titleColor = ((ThemeColors) state).titleColor;
                        FontWeight fontWeight = FontWeight.bold;
                        w4.p0_2 textConfig = ((MaterialThemeLocal) composer2.consume(ThemeLocal.local)).titleStyle;
                        FontWeight fontWeight2 = fontWeight;
                        // The title is drawn bold, in the theme's title color, with the titleStyle
                        // read from ThemeLocal.
                        TextComponents.text((String) pages, null, titleColor, 0L, null, fontWeight2, null, 0L, null, 0L, 0, false, 0, 0, textConfig, composer2, 196608, 0, 65498);
                        // end(true) closes the row node and end(false) closes the replace group.
                        // This is the reverse of the order in which they were opened.
                        composer2.end(true);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(-1215478662);
                        long titleColor2 = ((ThemeColors) state).titleColor;
                        FontWeight fontWeight3 = FontWeight.bold;
                        w4.p0_2 textConfig2 = ((MaterialThemeLocal) composer2.consume(ThemeLocal.local)).titleStyle;
                        FontWeight fontWeight4 = fontWeight3;
                        TextComponents.text((String) pages, null, titleColor2, 0L, null, fontWeight4, null, 0L, null, 0L, 0, false, 0, 0, textConfig2, composer2, 196608, 0, 65498);
                        // Only the group is closed here, because this branch opens no node.
                        composer2.end(false);
                    }
                    // The subtitle is drawn under the title in both branches, using subtitleColor
                    // and the theme's subtitleStyle.
                    TextComponents.text((String) label, null, ((ThemeColors) state).subtitleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, ((MaterialThemeLocal) composer2.consume(ThemeLocal.local)).subtitleStyle, composer2, 0, 0, 65530);
                    composer2.startReplaceGroup(-1215003681);
                    composer2.end(false);
                    // The button row fills the full width and uses spaceBetween, with an 8-wide
                    // spacer between the text button and the filled button.
                    Modifier2 fullWidth = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                    RowMeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(Arrangement2.spaceBetween, alignment2, composer2, 54);
                    int buttonRowKeyHash = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap buttonRowLocals = composer2.currentLocalMap();
                    Modifier2 buttonRowModifier = ModifierChain.materialize(fullWidth, composer2);
                    composer2.startReusableNode();
                    boolean insertingButtonRow = composer2.inserting;
                    if (insertingButtonRow) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeUtils.setNodeValue(buttonRowPolicy, NodeConstants.setMeasurePolicy, composer2);
                    ComposeUtils.setNodeValue(buttonRowLocals, NodeConstants.setLocals, composer2);
                    c_2.v(buttonRowKeyHash, composer2, NodeConstants.setKeyHash, composer2, NodeConstants.updateNode);
                    ComposeUtils.setNodeValue(buttonRowModifier, NodeConstants.setModifier, composer2);
                    Modifier2 textButtonModifier = SizeModifiers.height(ModifierCompanion.INSTANCE, 48);
                    // The text button is 48 high and is disabled while selected is true.
                    boolean textButtonEnabled = !this.selected;
                    DialogsKt.textButton(this.onClick, textButtonModifier, textButtonEnabled, 0L, PaddingModifiers.paddingValues(14, 0.0f, 2), DialogsKt.defaultContent, composer2, 221232, 8);
                    PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 8), composer2);
                    long buttonColor = amount;
                    // Both conditions must hold. For example, flag true with selected true gives a
                    // disabled button, and flag true with selected false enables it.
                    boolean buttonEnabled = this.flag && !this.selected;
                    Modifier2 buttonModifier = SizeModifiers.height(ModifierCompanion.INSTANCE, 40);
                    long buttonColor2 = buttonColor;
                    // The filled button is 40 high and uses the shape created with 14, padding
                    // built from 16, and colors built from amount.
                    ArrangementToken buttonShape = ArrangementDefaults.create(14);
                    PaddingValues2 buttonPadding = PaddingModifiers.paddingValues(16, 0.0f, 2);
                    androidx.compose.foundation.layout.PaddingValues defaultPadding = ButtonDefaults.contentPadding;
                    // The label content is remembered under a fixed key and built from selected
                    // and the button text held in detail.
                    ButtonComposables.button(this.onDismiss, buttonModifier, buttonEnabled, buttonShape, ButtonDefaults.buttonColors(buttonColor2, Color2.defaultContent, 0L, 0L, composer2, 12), null, null, buttonPadding, null, ComposableLambdas.remember(-1644620630, new ButtonLabelContent(this.selected, (String) detail, 1), composer2), composer2, 817889328, 352);
                    // The first end closes the button row and the second closes the column,
                    // matching the two startReusableNode calls that are still open.
                    composer2.end(true);
                    composer2.end(true);
                } else {
                    // When skipping, the previously emitted column stays in place unchanged.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
