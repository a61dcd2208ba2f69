/*
 * Holds six composable bodies behind one Function2, chosen by kind. Three untyped slots and one
 * color mean different things per kind. Kind 0 draws three typing dots, 1 a message field with a
 * status line and character counter, 2 a padded text field tied to an editor state and a reaction,
 * and 3 a reply preview with an accent bar. Kind 4 draws an icon row, and any other kind an entry
 * row. Each branch of invoke casts the slots back to the types its constructor stored, so a slot
 * of the wrong type fails there with a ClassCastException.
 */
package app.chat;

import app.common.Dimens;
import app.composables.ComposableLambda;
import app.coroutines.SwitchLambda;
import app.draw.ClipModifiers;
import app.font.FontWeight;
import app.foundation.BackgroundModifiers;
import app.graphics.ColorUtils;
import app.layout.Arrangement2;
import app.layout.BoxLayout;
import app.layout.Boxes;
import app.layout.ColumnLayout;
import app.layout.ColumnMeasurePolicy;
import app.layout.FillModifier;
import app.layout.HorizontalArrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.layout.WeightModifier;
import app.material.LocalColorScheme;
import app.material.OutlinedTextFields;
import app.material.TextComponents;
import app.material.ThemeColors;
import app.emoji.ChannelReaction;
import app.node.ComposeLayoutSetter;
import app.node.ComposeNodes;
import app.node.ComposeSetter;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.preconditions.Preconditions;
import app.shape.ArrangementDefaults;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import x2.MutableState;
import app.state2.ReadableState;
import app.text.TextStyle;
import app.ui.Alignment;
import app.ui.Modifier;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import app.ui.VerticalAlignment;
import d2.h1_2;
import app.ui2.TextFieldComponents;
import app.vector.VectorIcon;
import j3.PendingMap;
import app.widgets.EntryRows;
import app.widgets.RichText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Composable content lambdas; {@code kind} selects which one runs.
 */
public final class ScreenContentLambda5 implements Function2 {
    /**
     * Values 0 to 4 each have their own branch in invoke; every other value reaches the entry-row
     * branch.
     */
    public final int kind;
    /**
     * Used by each branch that draws: as the dot color, counter color, text-field style color,
     * reply label color, icon-row color and entry-row color.
     */
    public final long color;
    /**
     * The types of these three slots depend on kind. For kind 0 all three are the dot value
     * states; for kind 1 they are the text, busy and status states.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kinds 0 and 2 can only be built through this constructor, and nothing here checks that the
     * slots fit the kind.
     */
    public ScreenContentLambda5(int kind, Object first, long color, Object second, Object third) {
        this.kind = kind;
        this.color = color;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    ReadableState firstDot = (ReadableState) first;
                    ReadableState secondDot = (ReadableState) second;
                    ReadableState thirdDot = (ReadableState) third;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    // changed carries the caller's flags. The second argument is false only when
                    // its low two bits equal 2; when shouldExecute returns false, the stored group
                    // is skipped with skipToGroupEnd.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The row holding the dots is 32 high, with padding 13.
                        Modifier modifier = PaddingModifiers.paddingDefault(
                                SizeModifiers.height(ModifierCompanion.INSTANCE, 32), 13, 0.0F, 2);
                        // Children are spaced 4 apart and centered vertically.
                        MeasurePolicy policy = BoxLayout.measurePolicy(Arrangement2.spacedBy(4),
                                Alignment.centerVertically, composer, 54);
                        // The key hash, locals and materialized modifier are taken before the node
                        // starts, because they are applied to the node about to be created or
                        // reused.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierChain.materialize(modifier, composer);
                        ComposeNodes.Companion.getClass();
                        NodeFactory factory = NodeConstants.constructor;
                        composer.startReusableNode();
                        // On first insertion a new layout node is built from the factory; on later
                        // compositions the existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The policy, locals, key hash and modifier are applied only after the
                        // node exists, so these calls must follow startReusableNode.
                        ComposeUtils.setNodeValue(policy, NodeConstants.setMeasurePolicy, composer);
                        ComposeUtils.setNodeValue(locals, NodeConstants.setLocalMap, composer);
                        ComposeUtils.setCompositeKeyHash(composer, keyHash, NodeConstants.setCompositeKeyHash);
                        ComposeUtils.runUpdate(NodeConstants.updateLayout, composer);
                        ComposeUtils.setNodeValue(materialized, NodeConstants.setModifier, composer);
                        // Each dot takes the current value of its own state as a float, and all
                        // three share the stored color.
                        float floatValue = ((Number) firstDot.getValue()).floatValue();
                        long color = this.color;
                        ChatMessageUtils.typingDot(floatValue, color, composer, 0);
                        ChatMessageUtils.typingDot(((Number) secondDot.getValue()).floatValue(), color, composer, 0);
                        ChatMessageUtils.typingDot(((Number) thirdDot.getValue()).floatValue(), color, composer, 0);
                        // Closes the row node opened above.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState text = (MutableState) first;
                    MutableState busy = (MutableState) second;
                    // Cast as MutableState but only read here.
                    ReadableState statusText = (MutableState) third;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The outer column is top-arranged and start-aligned, holding the field
                        // and then the status row.
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement2.top,
                                Alignment.start, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap locals = composer.currentLocals();
                        ModifierCompanion base = ModifierCompanion.INSTANCE;
                        Modifier materialized = ModifierChain.materialize(base, composer);
                        ComposeNodes.Companion.getClass();
                        NodeFactory factory = NodeConstants.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                        ComposeUtils.setNodeValue(columnPolicy, setMeasurePolicy, composer);
                        ComposeSetter setLocalMap = NodeConstants.setLocalMap;
                        ComposeUtils.setNodeValue(locals, setLocalMap, composer);
                        Integer integer = keyHash;
                        ComposeSetter setKeyHash = NodeConstants.setCompositeKeyHash;
                        ComposeUtils.setCompositeKeyHash(composer, integer, setKeyHash);
                        ComposeLayoutSetter updateLayout = NodeConstants.updateLayout;
                        ComposeUtils.runUpdate(updateLayout, composer);
                        ComposeSetter setModifier = NodeConstants.setModifier;
                        ComposeUtils.setNodeValue(materialized, setModifier, composer);
                        String value = (String) text.getValue();
                        Modifier fieldModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
                        // The field is disabled while the busy flag is set.
                        boolean enabled = !StateFlags.isSet(busy);
                        // The value-change callback is a StateSetter on text. It is remembered and
                        // rebuilt only when the text state object itself changes or the slot is
                        // empty.
                        boolean textChanged = composer.changed(text);
                        Object onValueChange = composer.rememberedValue();
                        if (textChanged || onValueChange == ComposerEmpty2.EMPTY) {
                            onValueChange = new StateSetter(text, 1);
                            composer.updateRememberedValue(onValueChange);
                        }
                        Function1 function = (Function1) onValueChange;
                        // Label and placeholder are shared composable lambdas from
                        // ChatComposables.
                        ComposableLambda label = ChatComposables.messageLabel;
                        ComposableLambda placeholder = ChatComposables.messagePlaceholder;
                        ReadableState textState = text;
                        OutlinedTextFields.outlinedTextField(value, function, fieldModifier, enabled, null, label,
                                placeholder, null, null, null, false, null, null, null,
                                false, 9, 5, null, null, composer, 14156160, 905969664, 7601968);
                        // A full-width row below the field, padded 8, holds the status text and
                        // the counter.
                        Modifier rowModifier = PaddingModifiers.paddingEdges(SizeModifiers.fillMaxWidth(base, 1.0F),
                                0.0F, 8, 0.0F, 0.0F, 13);
                        MeasurePolicy rowPolicy = BoxLayout.measurePolicy(Arrangement2.spaceBetween, Alignment.top,
                                composer, 6);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap rowLocals = composer.currentLocals();
                        Modifier rowMaterialized = ModifierChain.materialize(rowModifier, composer);
                        // Opens the row node nested inside the column, reusing the factory and
                        // setters fetched for the column.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.setNodeValue(rowPolicy, setMeasurePolicy, composer);
                        ComposeUtils.setNodeValue(rowLocals, setLocalMap, composer);
                        kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, updateLayout);
                        ComposeUtils.setNodeValue(rowMaterialized, setModifier, composer);
                        // A null status is shown as an empty text.
                        String status = (String) statusText.getValue();
                        if (status == null) {
                            status = "";
                        }
                        // The status color is the theme's secondaryText, read through the
                        // color-scheme composition local.
                        long statusColor = ((ThemeColors) composer.consume(LocalColorScheme.local)).secondaryText;
                        long fontSize = Dimens.sp(13);
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // The clamp leaves the weight at 1, and the status text gets a
                        // WeightModifier with that weight and the true flag.
                        float weight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
                        TextComponents.text(status, new WeightModifier(weight, true), statusColor, fontSize, null, null,
                                null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 3072, 0, 131056);
                        // Characters left out of the 700 allowed
                        String remaining = String.valueOf(700 - ((String) textState.getValue()).length());
                        // The counter reads the same text state as the field, so 12 characters
                        // show 688 and 705 characters show -5. It is drawn at 13 sp in the stored
                        // color.
                        long counterSize = Dimens.sp(13);
                        TextComponents.text(remaining, null, this.color, counterSize, null, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 3072,
                                0, 131058);
                        // The two ends close the row and then the column, innermost first.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String text = (String) first;
                    PendingMap editorState = (PendingMap) second;
                    ChannelReaction item = (ChannelReaction) third;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        h1_2 keyboardOptions = new h1_2(0, 3, 0, 123);
                        Object defaultStyle = TextStyle.DEFAULT;
                        long fontSize = Dimens.sp(16);
                        a5.l weight = FontWeight.NORMAL;
                        long color = this.color;
                        // The style uses the stored color at 16 sp and normal weight.
                        TextStyle style = new TextStyle(color, fontSize, weight, null, null, 0L, 3, 0L, null, 0,
                                16744440);
                        FillModifier fill = SizeModifiers.fillWidth;
                        float padding = 8;
                        // Full width with padding 8 and 8.
                        Modifier modifier = PaddingModifiers.paddingXY(fill, padding, padding);
                        // The value-change lambda captures editorState and item. It is remembered
                        // and rebuilt only when either of them changes or the slot is empty.
                        boolean argsChanged = composer.changed(editorState) | composer.changed(item);
                        Object onValueChange = composer.rememberedValue();
                        if (argsChanged || onValueChange == ComposerEmpty2.EMPTY) {
                            onValueChange = new SwitchLambda(20, editorState, item);
                            composer.updateRememberedValue(onValueChange);
                        }
                        // No layout node is opened in this branch, so unlike kinds 0, 1 and 3 it
                        // makes no composer.end call.
                        TextFieldComponents.basicTextField(text, (Function1) onValueChange, modifier, false, false,
                                style, keyboardOptions, null, true, 0, 0, null, null, null,
                                null, null, composer, 102236544, 0, 65176);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ChannelProfileColorSpec palette = (ChannelProfileColorSpec) first;
                    String author = (String) second;
                    ReadableState preview = (MutableState) third;
                    Composer composer = (Composer) o1;
                    int changed = (Integer) o2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ModifierCompanion base = ModifierCompanion.INSTANCE;
                        // The outer row has padding 12 and 9 and is start-arranged and vertically
                        // centered. It holds the accent bar, a spacer and a text column.
                        Modifier modifier = PaddingModifiers.paddingXY(base, 12, 9);
                        HorizontalArrangement start = Arrangement2.start;
                        VerticalAlignment centerVertically = Alignment.centerVertically;
                        MeasurePolicy rowPolicy = BoxLayout.measurePolicy(start, centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierChain.materialize(modifier, composer);
                        ComposeNodes.Companion.getClass();
                        NodeFactory factory = NodeConstants.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                        ComposeUtils.setNodeValue(rowPolicy, setMeasurePolicy, composer);
                        ComposeSetter setLocalMap = NodeConstants.setLocalMap;
                        ComposeUtils.setNodeValue(locals, setLocalMap, composer);
                        Integer integer = keyHash;
                        ComposeSetter setKeyHash = NodeConstants.setCompositeKeyHash;
                        ComposeUtils.setCompositeKeyHash(composer, integer, setKeyHash);
                        ComposeLayoutSetter updateLayout = NodeConstants.updateLayout;
                        ComposeUtils.runUpdate(updateLayout, composer);
                        ComposeSetter setModifier = NodeConstants.setModifier;
                        ComposeUtils.setNodeValue(materialized, setModifier, composer);
                        // Accent bar on the left of the quoted message
                        Boxes.box(BackgroundModifiers.background(ClipModifiers.clip(
                                SizeModifiers.height(SizeModifiers.width(base, 3), 34), ArrangementDefaults.rounded(2)),
                                palette.getAccentValue(), ColorUtils.RECTANGLE), composer,
                                0);
                        // An 8-wide gap between the bar and the text column.
                        PaddingModifiers.spacer(SizeModifiers.width(base, 8), composer);
                        // The column has the preview row on top and the Reply preview label below
                        // it.
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement2.top,
                                Alignment.start, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap columnLocals = composer.currentLocals();
                        Modifier columnMaterialized = ModifierChain.materialize(base, composer);
                        // The column node nests inside the outer row and reuses the same factory
                        // and setters.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.setNodeValue(columnPolicy, setMeasurePolicy, composer);
                        ComposeUtils.setNodeValue(columnLocals, setLocalMap, composer);
                        kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, updateLayout);
                        ComposeUtils.setNodeValue(columnMaterialized, setModifier, composer);
                        // The inner row inside the column holds the preview text, a 4-wide gap,
                        // then the author name.
                        MeasurePolicy innerRowPolicy = BoxLayout.measurePolicy(start, centerVertically, composer, 48);
                        int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap innerLocals = composer.currentLocals();
                        Modifier innerMaterialized = ModifierChain.materialize(base, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.setNodeValue(innerRowPolicy, setMeasurePolicy, composer);
                        ComposeUtils.setNodeValue(innerLocals, setLocalMap, composer);
                        kotlin.collections.c_2.v(innerKeyHash, composer, setKeyHash, composer, updateLayout);
                        ComposeUtils.setNodeValue(innerMaterialized, setModifier, composer);
                        // The preview state's current string is drawn through RichText.
                        RichText.richText((String) preview.getValue(), null, 19, composer, 384, 2);
                        PaddingModifiers.spacer(SizeModifiers.width(base, 4), composer);
                        // The author name uses the palette accent, the same as the bar, at 13 sp
                        // and semi-bold.
                        TextComponents.text(author, null, palette.getAccentValue(), Dimens.sp(13), null, FontWeight.SEMI_BOLD,
                                null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 199680, 0, 131026);
                        // Closing the inner row here makes the label below the column's second
                        // child rather than part of the row.
                        composer.end(true);
                        long fontSize = Dimens.sp(14);
                        TextComponents.text("Reply preview", null, this.color, fontSize, null, null, null, 0L, null,
                                0L, 0, false, 0, 0,
                                null, composer, 3078, 0, 131058);
                        // Closes the column, then the outer row, in nesting order.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    VectorIcon icon = (VectorIcon) first;
                    String label = (String) second;
                    String detail = (String) third;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    // Unlike kinds 0 to 3, this branch has no skip check. A fixed mask of 3505
                    // goes through updateChangedFlags, and o2 must be non-null or getClass throws.
                    int flags = ComposeUtils.updateChangedFlags(3505);
                    // IconRows.iconRow receives the icon, the stored color, the label and the
                    // detail, in that order.
                    IconRows.iconRow(icon, this.color, label, detail, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached by kind 5 and by any kind outside 0 to 4.
                    ChatEntry entry = (ChatEntry) first;
                    String title = (String) second;
                    String subtitle = (String) third;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    // A fixed mask of 1 goes through updateChangedFlags, and no skip check is
                    // made.
                    int flags = ComposeUtils.updateChangedFlags(1);
                    EntryRows.entryRow(entry, title, subtitle, this.color, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 5, which invoke sends to the entry-row branch. The entry, title and subtitle go
     * to first, second and third.
     */
    public ScreenContentLambda5(ChatEntry entry, String title, String subtitle, long color, int flags) {
        kind = 5;
        first = entry;
        second = title;
        third = subtitle;
        this.color = color;
    }

    /**
     * Fixes kind 3, storing the palette in first, the author in second and the preview state in
     * third.
     */
    public ScreenContentLambda5(ChannelProfileColorSpec palette, long color, String author, MutableState preview) {
        kind = 3;
        first = palette;
        this.color = color;
        second = author;
        third = preview;
    }

    /**
     * Fixes kind 1, storing the text, busy and statusText states in first, second and third. The
     * color sits between them in the parameter list.
     */
    public ScreenContentLambda5(MutableState text, MutableState busy, long color, MutableState statusText) {
        kind = 1;
        first = text;
        second = busy;
        this.color = color;
        third = statusText;
    }

    /**
     * Fixes kind 4, storing the icon, label and detail in first, second and third.
     */
    public ScreenContentLambda5(VectorIcon icon, long color, String label, String detail, int flags) {
        kind = 4;
        first = icon;
        this.color = color;
        second = label;
        third = detail;
    }
}
