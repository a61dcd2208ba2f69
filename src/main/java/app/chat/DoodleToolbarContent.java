/*
 * Composable content for a floating tool panel. The constructor picks one of three kinds, and the
 * fields are loosely typed so invoke casts them back for each kind. Kind 0 draws a full-size
 * dimmed backdrop whose tap runs onTap, with a rounded surface centered on it; that surface's
 * content is a new instance of this class in kind 1. Kind 1 builds a scrolling column: a header
 * row with the icon swatch, the label and description and an optional close button, followed by
 * the caller's content lambda. Kind 2 passes its fields to ChatMessageUtils.ChatSwipeActions.
 */
package app.chat;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import app.common.Dimens;
import fonts.FontWeight;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import shapes.ArrangementDefaults;
import shapes.Shape;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import uicore.Alignment;
import uicore.Modifier2;
import uicore.ModifierChain;
import uicore.ModifierCompanion;
import uinode.ComposeNodes;
import uinode.NodeConstants;
import uinode.NodeFactory;
import foundation.BackgroundModifiers;
import foundation.ClickableKt;
import draw.BorderModifier;
import icons.GenericFileType;
import graphics.Color2;
import graphics.ColorUtils;
import layout.Arrangement;
import layout.Arrangement2;
import layout.BoxKt;
import layout.BoxLayout;
import layout.BoxMeasure;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.ColumnScope;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.WeightModifier;
import checks.Preconditions;
import material.ButtonDefaults2;
import material.IconKt;
import material.TextComponents;
import androidx.compose.ui.graphics.vector.ImageVector;
import interaction.AnimationState;
import widgets.ToolIconContent;

public final class DoodleToolbarContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 draws the backdrop and panel, 1 the panel body, 2 hands off to
     * the swipe actions.
     */
    public final int kind;
    /**
     * Holds a ComposableLambda in kinds 0 and 1 and a Function0 in kind 2. The doodle and shape
     * fields also hold different types per kind, so each branch casts them back.
     */
    public final Function content;
    public final Object doodle;
    public final boolean selected;
    public final boolean showClose;
    public final Function0 onTap;
    public final Object shape;
    public final String label;
    public final String description;

    /**
     * The kind 1 constructor. Kind 0 calls it to build the panel body and passes its own fields
     * through.
     */
    public DoodleToolbarContent(ComposableLambda content, AdminFloatingToolColors doodle, boolean selected, boolean showClose, Function0 onTap, ImageVector shape, String label, String description) {
        this.kind = 1;
        this.content = content;
        this.doodle = doodle;
        this.selected = selected;
        this.showClose = showClose;
        this.onTap = onTap;
        this.shape = shape;
        this.label = label;
        this.description = description;
    }

    /**
     * The kind 0 constructor, for the backdrop and panel.
     */
    public DoodleToolbarContent(boolean selected, Function0 onTap, AdminFloatingToolColors doodle, ComposableLambda content, boolean showClose, ImageVector shape, String label, String description) {
        this.kind = 0;
        this.selected = selected;
        this.onTap = onTap;
        this.doodle = doodle;
        this.content = content;
        this.showClose = showClose;
        this.shape = shape;
        this.label = label;
        this.description = description;
    }

    /**
     * The kind 2 constructor. Here content and shape hold the favorite and close actions, and
     * flags is never stored.
     */
    public DoodleToolbarContent(boolean selected, ChatPeerProfile doodle, String label, String description, boolean showClose, Function0 onTap, Function0 content, Function0 shape, int flags) {
        this.kind = 2;
        this.selected = selected;
        this.doodle = doodle;
        this.label = label;
        this.description = description;
        this.showClose = showClose;
        this.onTap = onTap;
        this.content = content;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // The fields are cast back to the kind 0 types. A value built by another
                // constructor would throw ClassCastException here.
                AdminFloatingToolColors toolColors = (AdminFloatingToolColors) this.doodle;
                ComposableLambda icon = (ComposableLambda) this.content;
                ImageVector labelText = (ImageVector) this.shape;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // When the low two bits of changed are 2, shouldExecute may return false. The
                // branch then skips to its group end instead of emitting again.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The backdrop fills its parent with black at 0.42 alpha when selected and
                    // 0.28 otherwise.
                    Modifier2 backgroundModifier = BackgroundModifiers.background(SizeModifiers.FillMaxSize, Color2.withAlpha(this.selected ? 0.42f : 0.28f, Color2.Black), ColorUtils.RectangleShape);
                    Object cacheKey = composer.rememberedValue();
                    // An empty slot gets a new interaction state from c_2.t; otherwise the
                    // remembered one is reused. The clickable therefore keeps one state object
                    // across recompositions.
                    Object stateObject = cacheKey == ComposerEmpty2.Empty ? kotlin.collections.c_2.t(composer) : cacheKey;
                    Modifier2 clickableModifier = ClickableKt.clickable(backgroundModifier, (AnimationState) stateObject, null, false, null, this.onTap, 28);
                    MeasurePolicy boxPolicy = BoxKt.measurePolicy(Alignment.Center, false);
                    int rowFactoryId = Long.hashCode(composer.compositionKey);
                    CompositionLocalMap localMap = composer.compositionLocalMap();
                    Modifier2 chainModifier = ModifierChain.materialize(clickableModifier, composer);
                    ComposeNodes.Instance.getClass();
                    NodeFactory factory = NodeConstants.Factory;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Writes the measure policy, locals, key hash, layout setter and modifier onto
                    // the box in that order, before its children are emitted.
                    ComposeUtils.setNodeValue(boxPolicy, NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(localMap, NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setHash(composer, rowFactoryId, NodeConstants.SetKeyHash);
                    ComposeUtils.setLayoutSetter(NodeConstants.ApplyLayout, composer);
                    ComposeUtils.setNodeValue(chainModifier, NodeConstants.SetModifier, composer);
                    // The panel is padded by symmetricDefault with 24 and 0, fills the width, and
                    // passes its height through heightIn with 0 and 430.
                    Modifier2 rowModifier = PaddingModifiers.symmetricDefault(ModifierCompanion.Instance, 24, 0.0f, 2);
                    Modifier2 weightModifier = SizeModifiers.fillMaxWidth(rowModifier, 1.0f);
                    Modifier2 tappableRowModifier = SizeModifiers.heightIn(weightModifier, 0.0f, 430, 1);
                    Object cacheKey2 = composer.rememberedValue();
                    Object stateObject2 = cacheKey2 == ComposerEmpty2.Empty ? kotlin.collections.c_2.t(composer) : cacheKey2;
                    Object cacheKey3 = composer.rememberedValue();
                    // The panel gets its own remembered click action, separate from the backdrop's
                    // onTap: a DefaultValueSupplier(11) built once and stored.
                    if (cacheKey3 == ComposerEmpty2.Empty) {
                        cacheKey3 = new DefaultValueSupplier(11);
                        composer.updateRememberedValue(cacheKey3);
                    }
                    Modifier2 rowClickableModifier = ClickableKt.clickable(tappableRowModifier, (AnimationState) stateObject2, null, false, null, (Function0) cacheKey3, 28);
                    Shape shape = ArrangementDefaults.roundedShape(28);
                    long containerColor = toolColors.panel;
                    float elevation = 0;
                    // elevationLook is 10 when not selected and 0 when selected, and the surface
                    // color comes from toolColors.panel.
                    float elevationLook = !this.selected ? 10 : 0;
                    // The panel body reuses this class in kind 1 through the first constructor. It
                    // carries the same icon lambda, colors, selected and showClose flags,
                    // callback, vector, label and description.
                    ComposableLambda content = ComposableLambdas.create(1980690179, new DoodleToolbarContent(icon, toolColors, this.selected, this.showClose, this.onTap, labelText, (String) this.label, (String) this.description), composer);
                    ButtonDefaults2.surface(rowClickableModifier, shape, containerColor, 0L, elevation, elevationLook, null, content, composer, 12607488, 72);
                    // Closes the centered box node that holds the surface.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ComposableLambda icon2 = (ComposableLambda) this.content;
                AdminFloatingToolColors toolColors2 = (AdminFloatingToolColors) this.doodle;
                ImageVector labelText2 = (ImageVector) this.shape;
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                // Kind 1 uses the same skip rule as kind 0: when the low two bits of changed are
                // 2, the composer may skip the body.
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    Modifier2 outerModifier = PaddingModifiers.all(ModifierCompanion.Instance, 18);
                    // The body has 18 of padding on every side and scrolls vertically with a
                    // remembered scroll state. Its children are spaced 14 apart and aligned to the
                    // start.
                    Modifier2 panelModifier = BackgroundModifiers.verticalScroll(outerModifier, BackgroundModifiers.rememberScroll(composer2), true);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.measurePolicy(Arrangement2.spacedBy(14), Alignment.Start, composer2, 6);
                    int columnFactoryId = Long.hashCode(composer2.compositionKey);
                    CompositionLocalMap columnLocalMap = composer2.compositionLocalMap();
                    Modifier2 columnChainModifier = ModifierChain.materialize(panelModifier, composer2);
                    ComposeNodes.Instance.getClass();
                    NodeFactory columnFactory = NodeConstants.Factory;
                    composer2.startNode();
                    // On first composition the column node is created, and later the existing one
                    // is reused. Each nested node below repeats this create-or-reuse step.
                    if (composer2.inserting) {
                        composer2.createNode(columnFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeUtils.setNodeValue(columnPolicy, NodeConstants.SetMeasurePolicy, composer2);
                    ComposeUtils.setNodeValue(columnLocalMap, NodeConstants.SetLocalMap, composer2);
                    ComposeUtils.setHash(composer2, columnFactoryId, NodeConstants.SetKeyHash);
                    ComposeUtils.setLayoutSetter(NodeConstants.ApplyLayout, composer2);
                    ComposeUtils.setNodeValue(columnChainModifier, NodeConstants.SetModifier, composer2);
                    // The header row uses start arrangement and top alignment.
                    BoxMeasure rowPolicy = BoxLayout.measurePolicy(Arrangement2.Start, Alignment.Top, composer2, 48);
                    int rowFactoryId2 = Long.hashCode(composer2.compositionKey);
                    CompositionLocalMap rowLocalMap = composer2.compositionLocalMap();
                    Modifier2 rowChainModifier = ModifierChain.materialize(ModifierCompanion.Instance, composer2);
                    // Every nested node here is created from the same NodeConstants.Factory taken
                    // for the column.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(columnFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeUtils.setNodeValue(rowPolicy, NodeConstants.SetMeasurePolicy, composer2);
                    ComposeUtils.setNodeValue(rowLocalMap, NodeConstants.SetLocalMap, composer2);
                    kotlin.collections.c_2.v(rowFactoryId2, composer2, NodeConstants.SetKeyHash, composer2, NodeConstants.ApplyLayout);
                    ComposeUtils.setNodeValue(rowChainModifier, NodeConstants.SetModifier, composer2);
                    Modifier2 swatchModifier = SizeModifiers.size(ModifierCompanion.Instance, 42);
                    Shape swatchShape = ArrangementDefaults.roundedShape(16);
                    // The icon swatch is 42 square with 16 rounding, tinted by the accent color at
                    // 0.20 alpha when selected and 0.13 otherwise. ToolIconContent receives the
                    // colors and the vector.
                    long swatchColor = Color2.withAlpha(this.selected ? 0.20f : 0.13f, toolColors2.accent);
                    ComposableLambda iconContent = ComposableLambdas.create(193775928, new ToolIconContent(26, toolColors2, labelText2), composer2);
                    ButtonDefaults2.surface(swatchModifier, swatchShape, swatchColor, 0L, 0.0f, 0.0f, null, iconContent, composer2, 12582918, 120);
                    float spacerSize = 12;
                    PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.Instance, spacerSize), composer2);
                    // The weight must be greater than zero. The constant 1 passes, and
                    // coerceAtMost caps it at Float.MAX_VALUE before it becomes the text column's
                    // weight modifier.
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    WeightModifier flexibleWeight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    Arrangement columnArrangement = Arrangement2.Top;
                    ColumnMeasurePolicy textColumnPolicy = ColumnKt.measurePolicy(columnArrangement, Alignment.Start, composer2, 0);
                    int textColumnFactoryId = Long.hashCode(composer2.compositionKey);
                    CompositionLocalMap textColumnLocalMap = composer2.compositionLocalMap();
                    Modifier2 textColumnChainModifier = ModifierChain.materialize(flexibleWeight, composer2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(columnFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeUtils.setNodeValue(textColumnPolicy, NodeConstants.SetMeasurePolicy, composer2);
                    ComposeUtils.setNodeValue(textColumnLocalMap, NodeConstants.SetLocalMap, composer2);
                    kotlin.collections.c_2.v(textColumnFactoryId, composer2, NodeConstants.SetKeyHash, composer2, NodeConstants.ApplyLayout);
                    ComposeUtils.setNodeValue(textColumnChainModifier, NodeConstants.SetModifier, composer2);
                    long textPrimaryColor = toolColors2.text;
                    // The label uses 20sp text on 24sp lines in the text color. The description
                    // below it uses 12sp on 16sp lines in the muted color.
                    long labelFontSize = Dimens.sp(20);
                    long labelLineHeight = Dimens.sp(24);
                    TextComponents.LabelText((String) this.label, null, textPrimaryColor, labelFontSize, null, FontWeight.Normal, null, 0L, null, labelLineHeight, 2, false, 1, 0, null, composer2, 199680, 3126, 119762);
                    long secondaryColor = toolColors2.muted;
                    long detailFontSize = Dimens.sp(12);
                    long detailLineHeight = Dimens.sp(16);
                    TextComponents.LabelText((String) this.description, null, secondaryColor, detailFontSize, null, null, null, 0L, null, detailLineHeight, 2, false, 2, 0, null, composer2, 3072, 3126, 119794);
                    // Closes the text column node.
                    composer2.endGroup(true);
                    // Both branches open a replaceable group, so the endGroup(false) after them
                    // always has a group to close. Only the showClose branch emits the close
                    // button.
                    if (this.showClose) {
                        composer2.startReplaceableGroup(353440207);
                        PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.Instance, 8), composer2);
                        Modifier2 sizedModifier = SizeModifiers.size(ModifierCompanion.Instance, 28);
                        Shape closeShape = ArrangementDefaults.Default;
                        // The close button is 28 square and clipped to the default shape. It is
                        // filled with white at 0.10 alpha when selected and black at 0.055
                        // otherwise.
                        long closeBackground = this.selected ? Color2.White : Color2.Black;
                        float closeAlpha = this.selected ? 0.10f : 0.055f;
                        Modifier2 closeBackgroundModifier = BackgroundModifiers.background(BorderModifier.clip(sizedModifier, closeShape), Color2.withAlpha(closeAlpha, closeBackground), ColorUtils.RectangleShape);
                        Object cacheKey4 = composer2.rememberedValue();
                        Object stateObject3 = cacheKey4 == ComposerEmpty2.Empty ? kotlin.collections.c_2.t(composer2) : cacheKey4;
                        // Tapping close runs the same onTap as the backdrop, with its own
                        // remembered interaction state.
                        Modifier2 closeClickableModifier = ClickableKt.clickable(closeBackgroundModifier, (AnimationState) stateObject3, null, false, null, this.onTap, 28);
                        MeasurePolicy closeIconPolicy = BoxKt.measurePolicy(Alignment.Center, false);
                        int closeIconFactoryId = Long.hashCode(composer2.compositionKey);
                        CompositionLocalMap closeIconLocalMap = composer2.compositionLocalMap();
                        Modifier2 closeIconChainModifier = ModifierChain.materialize(closeClickableModifier, composer2);
                        composer2.startNode();
                        if (composer2.inserting) {
                            composer2.createNode(columnFactory);
                        } else {
                            composer2.useNode();
                        }
                        ComposeUtils.setNodeValue(closeIconPolicy, NodeConstants.SetMeasurePolicy, composer2);
                        ComposeUtils.setNodeValue(closeIconLocalMap, NodeConstants.SetLocalMap, composer2);
                        kotlin.collections.c_2.v(closeIconFactoryId, composer2, NodeConstants.SetKeyHash, composer2, NodeConstants.ApplyLayout);
                        ComposeUtils.setNodeValue(closeIconChainModifier, NodeConstants.SetModifier, composer2);
                        ImageVector closeIcon = GenericFileType.closeIcon();
                        long closeTint = toolColors2.muted;
                        Modifier2 closeModifier = SizeModifiers.size(ModifierCompanion.Instance, 15);
                        String closeDescription = "Close";
                        // Draws a close icon of size 15 in the muted color, with Close as its
                        // content description.
                        IconKt.icon(closeIcon, closeDescription, closeModifier, closeTint, composer2, 432, 0);
                        composer2.endGroup(true);
                    } else {
                        composer2.startReplaceableGroup(83035205);
                    }
                    composer2.endGroup(false);
                    // Closes the header row. The caller's content then runs inside the column,
                    // below the header, with ColumnScope and the tool colors.
                    composer2.endGroup(true);
                    icon2.invoke(ColumnScope.Instance, toolColors2, composer2, 6);
                    // Closes the scrolling column node.
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Kind 2 casts doodle back to ChatPeerProfile and content and shape to the two
                // extra actions. It passes a new changed mask of 1 instead of the incoming one.
                ChatPeerProfile peerProfile = (ChatPeerProfile) this.doodle;
                Function0 favoriteAction = (Function0) this.content;
                Function0 closeAction = (Function0) this.shape;
                Composer chatRowOverlays = (Composer) p1;
                ((Integer) p2).intValue();
                ChatMessageUtils.ChatSwipeActions(this.selected, peerProfile, (String) this.label, (String) this.description, this.showClose, this.onTap, favoriteAction, closeAction, chatRowOverlays, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
