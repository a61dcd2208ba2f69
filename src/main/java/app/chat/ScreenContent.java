/*
 * Composable content for several chat screen parts, selected by kind. Kind 0 shows a link preview
 * card and the default kind an action row, both by delegation. Kind 1 lays out a reaction row: an
 * emoji, a label, two icon buttons around a bordered counter, all sharing one label, reaction and
 * pending map. Kind 2 lays out a column with a titled header row and a surface whose elevation and
 * shadow follow two states. The loosely typed content, extra and action fields hold different
 * types for each kind, filled by the matching constructor.
 */
package app.chat;

import app.ui.ActionBarContent;
import a5.FontWeight;
import c2.ArrangementDefaults;
import c2.ArrangementToken;
import app.common.Dimens;
import f3.ComposableLambda;
import f3.ComposableLambdas;
import h5.TextAlignment;
import i5.LoadResult;
import j3.PendingMap;
import l3.Alignment;
import l3.Modifier;
import l3.ModifierChain;
import l3.ModifierCompanion;
import l3.VerticalAlignment;
import l4.ComposeLayoutSetter;
import l4.ComposeSetter;
import l4.NodeConstants;
import l4.NodeFactory;
import n1.BorderSpec;
import n1.BorderStrokes;
import app.emoji.ChannelReaction;
import app.emoji.LinkPreview;
import s3.Color2;
import s3.ColorUtils;
import t1.Arrangement2;
import t1.BoxLayout;
import t1.ColumnKt;
import t1.ColumnMeasurePolicy;
import t1.PaddingModifiers;
import t1.RowMeasurePolicy;
import t1.SizeModifiers;
import t1.WeightModifier;
import u1.Preconditions;
import u2.ButtonComposables;
import u2.SurfaceComponents;
import u2.TextComponents;
import app.chat.state.TextOptions;
import app.chat.state.TextStyleSpec;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.Composers;
import androidx.compose.runtime.CompositionLocalMap;
import x2.MutableState;
import app.state2.ReadableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ScreenContent implements Function2 {
    /**
     * Selects the case in invoke: 0 is the link preview, 1 the reaction counter row, 2 the column
     * with header and surface, and anything else the action row.
     */
    public final int kind;
    /**
     * Kind 0 expects a LinkPreview, kind 1 a ChannelReaction, kind 2 a MutableState holding a
     * Boolean, and other kinds a String title. The casts in invoke throw ClassCastException on a
     * mismatch.
     */
    public final Object content;
    public final boolean darkMode;
    public final long textColor;
    public final long accentColor;
    public final long secondaryColor;
    /**
     * Holds a Function1 for kind 0, a String label for kind 1, a ReadableState of LoadResult for
     * kind 2 and a Modifier for the default kind.
     */
    public final Object extra;
    /**
     * Holds a Function0 for kind 0 and the default kind, a PendingMap for kind 1 and a
     * MutableState for kind 2.
     */
    public final Object action;

    /**
     * General constructor taking a Function0 action, the type that kind 0 and the default kind
     * cast action to.
     */
    public ScreenContent(Object content, boolean darkMode, long textColor, long accentColor, long secondaryColor,
            Object extra, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.darkMode = darkMode;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.secondaryColor = secondaryColor;
        this.extra = extra;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    LinkPreview preview = (LinkPreview) content;
                    Function1 onExtra = (Function1) this.extra;
                    Function0 onAction = (Function0) this.action;
                    Composer composer = (Composer) composerObject;
                    // changedObject is not consulted here; the mask passed to LinkPreviewCard
                    // comes from resolveId(385).
                    int changed = ComposeUtils.resolveId(385);
                    ChatMessageUtils.LinkPreviewCard(preview, darkMode, this.textColor, accentColor, secondaryColor,
                            onExtra, onAction, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ChannelReaction reaction = (ChannelReaction) content;
                    String label = (String) this.extra;
                    PendingMap pending = (PendingMap) this.action;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Skips to the group end when the low two bits of changed equal 2. Otherwise
                    // it creates the row on first insertion or updates the existing one.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                        Modifier fillWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                        float spacing = 8;
                        // The row fills the width and is padded with 10 and the shared spacing of
                        // 8. The same 8 also spaces the row's children.
                        Modifier padded = PaddingModifiers.paddingHV(fillWidth, 10, spacing);
                        VerticalAlignment centerVertically = Alignment.CenterVertically;
                        RowMeasurePolicy rowPolicy = BoxLayout.Row(Arrangement2.spacedBy(spacing), centerVertically,
                                composer, 54);
                        // The key hash, current locals and materialized modifier are taken before
                        // the node starts. They are then written in a fixed order: measure policy,
                        // locals, key, layout init, modifier.
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap locals = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierChain.materialize(padded, composer);
                        NodeFactory factory = NodeConstants.Constructor;
                        // Starting a reusable node must be matched by composer.end(true) at 551.
                        // The node is created while inserting and reused on later passes.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.set(rowPolicy, NodeConstants.SetMeasurePolicy, composer);
                        ComposeUtils.set(locals, NodeConstants.SetLocals, composer);
                        ComposeUtils.setInt(composer, hashCode, NodeConstants.SetCompositeKey);
                        ComposeUtils.initLayout(NodeConstants.InitLayout, composer);
                        ComposeUtils.set(materialized, NodeConstants.SetModifier, composer);
                        String emoji = reaction.emoji;
                        // The emoji uses font size 26 inside a 38-wide slot with text alignment 3.
                        TextStyleSpec style = new TextStyleSpec(0L, Dimens.fontSize(26), null, null, null, 0L, 0, 0L,
                                new TextOptions(), 0, 16252925);
                        float iconSize = 38;
                        TextComponents.Text(emoji, SizeModifiers.width(modifier, iconSize), 0L, 0L, null, null, null, 0L,
                                new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, 48, 0, 65020);
                        long fontSize = Dimens.fontSize(15);
                        FontWeight weight = FontWeight.Medium;
                        // With the literal weight 1.0 this guard never throws. coerceAtMost caps
                        // the weight at Float.MAX_VALUE and leaves 1.0 unchanged, so the label
                        // takes the width left over after the fixed-size children.
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE),
                                true);
                        long textColor = this.textColor;
                        TextComponents.Text("Shown count", weightModifier, textColor, fontSize, null, weight, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131024);
                        // All three changed calls run on every pass because of non-short-circuit
                        // |. A change to the label, the reaction or the pending map rebuilds this
                        // callback.
                        boolean decreaseChanged = composer.changed(label) | composer.changed(reaction)
                                | composer.changed(pending);
                        Object rememberedDecrease = composer.rememberedValue();
                        ComposerEmpty empty = Composers.Empty;
                        if (decreaseChanged || rememberedDecrease == empty) {
                            // CounterUpdater variant 0 is bound to the first button and variant 1
                            // (at 543) to the second. Both close over the same label, reaction and
                            // pending map, so they act on one counter.
                            rememberedDecrease = new CounterUpdater(label, reaction, pending, 0);
                            composer.updateRememberedValue(rememberedDecrease);
                        }
                        Function0 onDecrease = (Function0) rememberedDecrease;
                        float buttonSize = 34;
                        // Both icon buttons are 34 square. This one's icon is ActionBarContent
                        // variant 27 tinted with the accent color; the second button uses variant
                        // 28 with the secondary color.
                        ButtonComposables.IconButton(onDecrease, SizeModifiers.size(modifier, buttonSize), false, null,
                                null, ComposableLambdas.composableLambda(-18253430,
                                        new ActionBarContent(accentColor, 27), composer),
                                composer, 196656, 28);
                        // The counter box is 76 wide and 38 high, the same height as the emoji
                        // slot.
                        Modifier counterModifier = SizeModifiers.height(SizeModifiers.width(modifier, 76), iconSize);
                        ArrangementToken shape = ArrangementDefaults.create(12);
                        boolean dark = darkMode;
                        // In dark mode the counter gets a fixed dark background and a white border
                        // at 0.08 alpha. In light mode it gets a white background and a fixed
                        // border color.
                        long background = dark ? ColorUtils.colorOf(4279245091L) : Color2.White;
                        float borderWidth = 1;
                        long borderColor;
                        if (dark) {
                            borderColor = Color2.withAlpha(0.08F, Color2.White);
                        } else {
                            borderColor = ColorUtils.colorOf(4292928746L);
                        }
                        BorderSpec border = BorderStrokes.of(borderWidth, borderColor);
                        // ScreenContentLambda5 variant 2 draws the counter's inside from the same
                        // label, text color, pending map and reaction that the buttons capture.
                        ComposableLambda counterContent = ComposableLambdas.composableLambda(-957713780,
                                new ScreenContentLambda5(2, label, textColor, pending, reaction), composer);
                        float elevation = 0;
                        // Tonal and shadow elevation are both 0, so only the 1-wide border
                        // outlines the counter.
                        SurfaceComponents.Surface(counterModifier, shape, background, 0L, elevation, elevation, border,
                                counterContent, composer, 12804102, 8);
                        boolean increaseChanged = composer.changed(label) | composer.changed(reaction)
                                | composer.changed(pending);
                        Object rememberedIncrease = composer.rememberedValue();
                        if (increaseChanged || rememberedIncrease == empty) {
                            rememberedIncrease = new CounterUpdater(label, reaction, pending, 1);
                            composer.updateRememberedValue(rememberedIncrease);
                        }
                        ButtonComposables.IconButton((Function0) rememberedIncrease,
                                SizeModifiers.size(modifier, buttonSize), false, null, null,
                                ComposableLambdas.composableLambda(251113331,
                                        new ActionBarContent(secondaryColor, 28), composer),
                                composer, 196656, 28);
                        // Closes the row node started at 481; leaving it out would leave the
                        // composer's node nesting unbalanced.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // elevated holds a Boolean that both sets the surface elevation and is passed
                    // into the surface content. shadow holds a LoadResult whose value becomes the
                    // shadow elevation.
                    MutableState elevated = (MutableState) content;
                    ReadableState shadow = (ReadableState) this.extra;
                    MutableState state = (MutableState) this.action;
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                        // The column fills the width, takes the default padding, and then gets one
                        // more padding of 10 from paddingSides.
                        Modifier columnModifier = PaddingModifiers.paddingSides(
                                PaddingModifiers.paddingDefault(SizeModifiers.fillMaxWidth(modifier, 1.0F)), 0.0F, 0.0F,
                                0.0F, 10, 7);
                        ColumnMeasurePolicy columnPolicy = ColumnKt.Column(Arrangement2.Top,
                                Alignment.CenterHorizontally, composer, 0);
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap locals = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierChain.materialize(columnModifier, composer);
                        NodeFactory factory = NodeConstants.Constructor;
                        // Outer column node, closed at 632 after the header row and surface, so
                        // both become its children.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSetter setMeasurePolicy = NodeConstants.SetMeasurePolicy;
                        ComposeUtils.set(columnPolicy, setMeasurePolicy, composer);
                        ComposeSetter setLocals = NodeConstants.SetLocals;
                        ComposeUtils.set(locals, setLocals, composer);
                        Integer hash = hashCode;
                        ComposeSetter setCompositeKey = NodeConstants.SetCompositeKey;
                        ComposeUtils.setInt(composer, hash, setCompositeKey);
                        ComposeLayoutSetter initLayout = NodeConstants.InitLayout;
                        ComposeUtils.initLayout(initLayout, composer);
                        ComposeSetter setModifier = NodeConstants.SetModifier;
                        ComposeUtils.set(materialized, setModifier, composer);
                        // The header row is full width and 48 high, with 18 and 8 passed to
                        // paddingSides.
                        Modifier rowModifier = PaddingModifiers.paddingSides(
                                SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48), 18, 0.0F, 8, 0.0F,
                                10);
                        VerticalAlignment centerVertically = Alignment.CenterVertically;
                        RowMeasurePolicy rowPolicy = BoxLayout.Row(Arrangement2.Start, centerVertically, composer, 48);
                        int rowHashCode = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
                        Modifier rowMaterialized = ModifierChain.materialize(rowModifier, composer);
                        // Nested row node, closed at 620 before the surface is emitted. That makes
                        // the surface a sibling of the row inside the column rather than a child
                        // of the row.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.set(rowPolicy, setMeasurePolicy, composer);
                        ComposeUtils.set(rowLocals, setLocals, composer);
                        // Applies the row's key hash together with the composite-key and
                        // layout-init setters in a single call, where the column used two separate
                        // calls.
                        kotlin.collections.c_2.v(rowHashCode, composer, setCompositeKey, composer, initLayout);
                        ComposeUtils.set(rowMaterialized, setModifier, composer);
                        long fontSize = Dimens.fontSize(22);
                        FontWeight weight = FontWeight.SemiBold;
                        // The same weight guard as in kind 1 with weight 1.0, so the "Contacts"
                        // title fills the row's remaining width.
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE),
                                true);
                        long textColor = this.textColor;
                        TextComponents.Text("Contacts", weightModifier, textColor, fontSize, null, weight, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 199686, 0, 131024);
                        composer.end(true);
                        // The surface is full width and 44 high, with a background chosen by
                        // darkMode. Its elevation is 2 while elevated holds true and 0 otherwise.
                        // Its shadow elevation is read from the LoadResult state each time this
                        // runs.
                        SurfaceComponents.Surface(
                                SizeModifiers.height(PaddingModifiers.paddingHVDefaults(
                                        SizeModifiers.fillMaxWidth(modifier, 1.0F), 14, 0.0F, 2), 44),
                                ArrangementDefaults.create(13),
                                ColorUtils.colorOf(darkMode ? 4279311139L : 4294046452L), 0L,
                                ((Boolean) elevated.getValue()).booleanValue() ? (float) 2 : 0,
                                ((LoadResult) shadow.getValue()).value, null,
                                ComposableLambdas.composableLambda(-1113170021,
                                        new MessageStatusLambda(accentColor, secondaryColor, textColor, state, elevated),
                                        composer),
                                composer, 12582918, 72);
                        // Closes the column node. It has to come after the surface so the surface
                        // stays inside the column.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = (String) content;
                    Modifier rowModifier = (Modifier) this.extra;
                    Function0 onAction = (Function0) this.action;
                    Composer composer = (Composer) composerObject;
                    // As in kind 0, changedObject is ignored and the mask comes from
                    // resolveId(24577).
                    int changed = ComposeUtils.resolveId(24577);
                    AppActions.ActionRow(title, darkMode, this.textColor, accentColor, secondaryColor, rowModifier,
                            onAction, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 1 constructor: it sets kind to 1 so the casts in that case match these parameter types.
     */
    public ScreenContent(ChannelReaction content, long textColor, String extra, PendingMap action, boolean darkMode,
            long accentColor, long secondaryColor) {
        kind = 1;
        this.content = content;
        this.textColor = textColor;
        this.extra = extra;
        this.action = action;
        this.darkMode = darkMode;
        this.accentColor = accentColor;
        this.secondaryColor = secondaryColor;
    }

    /**
     * Kind 2 constructor: content is the elevated flag state, extra the LoadResult state, and
     * action the state passed into the surface content.
     */
    public ScreenContent(boolean darkMode, long textColor, MutableState content, ReadableState extra, long accentColor,
            long secondaryColor, MutableState action) {
        kind = 2;
        this.darkMode = darkMode;
        this.textColor = textColor;
        this.content = content;
        this.extra = extra;
        this.accentColor = accentColor;
        this.secondaryColor = secondaryColor;
        this.action = action;
    }
}
