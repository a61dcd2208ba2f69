/*
 * Renders one of fifteen small UI pieces, picked by the kind fixed at construction, for a Composer
 * and a changed-flags int. Each piece is shaped by a single color and a muted boolean. Kind 0 and
 * the default branch hand both fields to another composable. Every other kind first asks the
 * composer whether to run and calls skipToGroupEnd when it should not. The layout kinds (1, 10 and
 * 13) build their row or column nodes by hand: start the node, create it or reuse it, apply the
 * setters in a fixed order, emit the children, then close each node with endGroup(true) in reverse
 * order of opening.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import app.common.Dimens;
import fonts.FontWeight;
import shapes.ArrangementDefaults;
import shapes.ArrangementToken;
import vectors.ImageVectors;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import textstyle.TextDecorationStyle;
import checks.Checks;
import modifier.Alignment;
import modifier.ModifierChain;
import modifier.ModifierCompanion;
import modifier.Modifier2;
import modifier.VerticalAlignment;
import node.ComposeLayoutSetter;
import node.ComposeNodes;
import node.ComposeSetter;
import node.NodeConstants;
import node.NodeFactory;
import background.BackgroundModifiers;
import iconpack.CollectionUtils;
import draw.BorderModifier;
import app.signal.keys.ButtonCore;
import app.signal.keys.ChatIcon;
import icons.ChatIconSet;
import graphics.Color2;
import graphics.ColorUtils;
import layout.BoxKt;
import layout.BoxLayout;
import layout.BoxMeasure;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.WeightModifier;
import layout.Arrangement2;
import preconditions.Preconditions;
import material.DividerComponents;
import material.LocalColorScheme;
import material.SurfaceComponents;
import material.TextComponents;
import material.TextKt;
import material.ThemeColors;
import app.chat.AppActions;
import app.chat.ChatComposables;
import app.chat.MessageActionLambda;
import app.chat.state.TextConfig;
import app.chat.state.TextDecoration;
import app.state2.Composer;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.avatar.AvatarComposables;
import app.call.CallHelpers;

/**
 * Function2 whose first argument is the Composer and whose second is the changed-flags number;
 * invoke always returns Unit.INSTANCE.
 */
public final class ContentLambda implements Function2 {
    /**
     * Selects the switch branch in invoke; values 0 to 13 have their own case and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Packed color value that each branch uses as a tint, background, text color or divider color.
     */
    public final long color;
    /**
     * Boolean that swaps labels, icons, alpha levels or colors in most branches, for example
     * "Unmute" versus "Mute" in kind 3.
     */
    public final boolean muted;

    /**
     * Stores kind, color and muted; the leading int is not stored in any field.
     */
    public ContentLambda(int i, int kind, long color, boolean muted) {
        this.kind = kind;
        this.muted = muted;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to Composer and the second to Number before using
        // them.
        Composer $composer;
        switch (this.kind) {
            case 0:
                $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Passes updateChangedFlags(1) rather than the incoming flags, so the callee
                // receives a fixed flag value whatever the caller sent.
                PinKeypadView.PinStatusAnimation(this.muted, this.color, $composer, ComposeUtils.updateChangedFlags((int) 1));
                return Unit.INSTANCE;
            case 1: {
                $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                // Follows the Compose changed-flags convention: when the low two bits of $changed
                // equal 2 (for example $changed = 2), the second argument is false and the
                // composer may skip; with $changed = 3 or 0 it is true and the body runs.
                if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    // The 9 and 8 are reused later: 9 is the gap between the badge and the text
                    // column, and 8 is the trailing spacer width.
                    float horizontalGap = 9;
                    float verticalGap = 8;
                    ModifierCompanion modifierCompanion = ModifierCompanion.Default;
                    Modifier2 paddingSymmetric = PaddingModifiers.paddingSymmetric(modifierCompanion, horizontalGap, verticalGap);
                    VerticalAlignment centerVertically = Alignment.CenterVertically;
                    // Builds a row that places children from the start and centers them
                    // vertically; it is applied to the node opened just below.
                    BoxMeasure rowMeasurePolicy = BoxLayout.rowMeasurePolicy(Arrangement2.Start, centerVertically, $composer, 48);
                    // The key hash and the composition-local map are read before startNode, so the
                    // values set on the new node describe this call site.
                    int num = Long.hashCode($composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = $composer.currentCompositionLocalMap();
                    Modifier2 materialize = ModifierChain.materialize(paddingSymmetric, $composer);
                    ComposeNodes.Instance.getClass();
                    NodeFactory constructor = NodeConstants.Constructor;
                    // Opens the row node; it is closed by the endGroup(true) at the end of this
                    // case, after the divider and spacer.
                    $composer.startNode();
                    // On the first composition a new node is built from the factory; on
                    // recomposition the existing node is reused and only the setters below update
                    // it.
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    // Setters run in this order: measure policy, local map, composite key hash,
                    // layout init, modifier; the nested column and the layouts in kinds 10 and 13
                    // repeat the same sequence.
                    ComposeSetter setMeasurePolicy = NodeConstants.SetMeasurePolicy;
                    ComposeUtils.set(rowMeasurePolicy, setMeasurePolicy, $composer);
                    ComposeSetter setLocalMap = NodeConstants.SetLocalMap;
                    ComposeUtils.set(currentCompositionLocalMap, setLocalMap, $composer);
                    Integer keyHash = num;
                    ComposeSetter setCompositeKeyHash = NodeConstants.SetCompositeKeyHash;
                    ComposeUtils.update($composer, keyHash, setCompositeKeyHash);
                    ComposeLayoutSetter setLayout = NodeConstants.SetLayout;
                    ComposeUtils.initLayout(setLayout, $composer);
                    ComposeSetter setModifier = NodeConstants.SetModifier;
                    ComposeUtils.set(materialize, setModifier, $composer);
                    Modifier2 badgeSize = SizeModifiers.size(modifierCompanion, 48);
                    ArrangementToken shape = ArrangementDefaults.shape;
                    ComposableLambda channelBadgeContent = ChatComposables.channelBadgeContent;
                    long j3 = this.color;
                    // A 48-sized badge filled with this.color, drawn in the default shape and
                    // holding the shared channel badge content.
                    SurfaceComponents.Surface(badgeSize, shape, j3, 0L, 0, 0.0F, null, channelBadgeContent, $composer, 12607878, 104);
                    PaddingModifiers.Spacer(SizeModifiers.width(modifierCompanion, horizontalGap), $composer);
                    // weight must be positive
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // A weight of 1 makes the text column take whatever row width is left after
                    // the badge, the spacer, the divider and the trailing spacer; coerceAtMost
                    // caps the value at Float.MAX_VALUE.
                    WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement2.Top, Alignment.Start, $composer, 0);
                    int num2 = Long.hashCode($composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap2 = $composer.currentCompositionLocalMap();
                    Modifier2 materialize2 = ModifierChain.materialize(weight, $composer);
                    // Opens the nested column inside the row; the endGroup(true) after the two
                    // texts closes it.
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    ComposeUtils.set(columnMeasurePolicy, setMeasurePolicy, $composer);
                    ComposeUtils.set(currentCompositionLocalMap2, setLocalMap, $composer);
                    // Receives the column's key hash together with the same key-hash and layout
                    // setters that the row applied through update and initLayout.
                    kotlin.collections.c_2.v(num2, $composer, setCompositeKeyHash, $composer, setLayout);
                    ComposeUtils.set(materialize2, setModifier, $composer);
                    boolean z = this.muted;
                    // The muted flag chooses between two fixed title colors; the subtitle below
                    // makes the same kind of choice.
                    long colorOf = ColorUtils.colorOf(z ? 4294310139L : 4279705899L);
                    long sp = Dimens.sp(13.5d);
                    long sp2 = Dimens.sp(16);
                    TextComponents.Text("Fennlow channel", null, colorOf, sp, null, FontWeight.medium, null, 0L, null, sp2, 0, false, 0, 0, null, $composer, 199686, 6, 130002);
                    TextComponents.Text("Checking access\u2026", null, ColorUtils.colorOf(z ? 4289709012L : 4284774278L), Dimens.sp(11.5d), null, null, null, 0L, null, Dimens.sp(14), 0, false, 0, 0, null, $composer, 3078, 6, 130034);
                    // Closes the column first, so the divider and spacer that follow become
                    // children of the row, to the right of the text.
                    $composer.endGroup(true);
                    // Divider sized 16, drawn in this.color, with 1.8 passed as the float
                    // thickness argument.
                    DividerComponents.Divider(SizeModifiers.size(modifierCompanion, 16), j3, (float) 1.8d, 0L, 0, $composer, 438, 24);
                    // The trailing spacer uses verticalGap (8) as its width, not horizontalGap
                    // (9).
                    PaddingModifiers.Spacer(SizeModifiers.width(modifierCompanion, verticalGap), $composer);
                    // Closes the row node opened at the top of this case.
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                $composer = (Composer) obj;
                int $changed2 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed2 & 1, ($changed2 & 3) != 2)) {
                    boolean z6 = this.muted;
                    long j = this.color;
                    // A 20-sized surface whose fill depends on muted: primary at 14% alpha when
                    // muted, otherwise onSurface at 8%. Its content is an ActionBarContent built
                    // with this.color and kind 10, wrapped in a composable lambda with a fixed
                    // key.
                    SurfaceComponents.Surface(SizeModifiers.size(ModifierCompanion.Default, 20), ArrangementDefaults.shape, z6 ? Color2.withAlpha(0.14f, Color2.primary) : Color2.withAlpha(0.08f, Color2.onSurface), 0L, 0.0F, 0.0F, null, ComposableLambdas.composableLambda(39436676, new ActionBarContent(j, 10), $composer), $composer, 12582918, 120);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                $composer = (Composer) obj;
                int $changed3 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed3 & 1, ($changed3 & 3) != 2)) {
                    // The label names the action to take, so a muted state shows "Unmute".
                    String str = this.muted ? "Unmute" : "Mute";
                    long sp3 = Dimens.sp(16);
                    long lineHeight = Dimens.sp(18);
                    TextConfig textConfig;
                    // Builds a text configuration carrying a fresh TextDecoration and passes it as
                    // the style argument of Text below.
                    textConfig = new TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, new TextDecoration(), 0, 16252927);
                    // Uses this.color for the text, at size 16 and line height 18.
                    TextComponents.Text(str, null, this.color, sp3, null, null, null, 0L, null, lineHeight, 0, false, 0, 0, textConfig, $composer, 3072, 6, 64498);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                $composer = (Composer) obj;
                int $changed4 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed4 & 1, ($changed4 & 3) != 2)) {
                    // Shows the bell-off icon when muted and the bell icon otherwise, at size 22
                    // and tinted with this.color; kind 6 shows the same choice at size 21.
                    TextKt.Icon(this.muted ? CollectionUtils.bellOff() : ChatIcon.bell(), null, SizeModifiers.size(ModifierCompanion.Default, 22), this.color, $composer, 432, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                $composer = (Composer) obj;
                int $changed5 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed5 & 1, ($changed5 & 3) != 2)) {
                    String str2 = this.muted ? "Unmute notifications" : "Mute notifications";
                    long sp4 = Dimens.sp(14.5d);
                    // Text at size 14.5 in this.color; unlike kind 3 it passes a zero line height
                    // and no text configuration.
                    TextComponents.Text(str2, null, this.color, sp4, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 3072, 0, 131058);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                $composer = (Composer) obj;
                int $changed6 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed6 & 1, ($changed6 & 3) != 2)) {
                    TextKt.Icon(this.muted ? CollectionUtils.bellOff() : ChatIcon.bell(), null, SizeModifiers.size(ModifierCompanion.Default, 21), this.color, $composer, 432, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                $composer = (Composer) obj;
                int $changed7 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed7 & 1, ($changed7 & 3) != 2)) {
                    // Padding is built with the default-argument helper; the trailing 5 is its
                    // mask of defaulted arguments.
                    Modifier2 paddingEdges$default = PaddingModifiers.paddingEdges$default(ModifierCompanion.Default, 0.0F, 10, 0.0F, 8, 5);
                    long j7 = this.color;
                    // Draws a 42 by 4 bar clipped to a rounded shape of radius 99, which is far
                    // above the 4 height so the ends come out fully rounded. It is filled with
                    // this.color at 48% alpha when muted and 28% otherwise.
                    BoxKt.Box(BackgroundModifiers.background(BorderModifier.clipShape(SizeModifiers.height(SizeModifiers.width(paddingEdges$default, 42), 4), ArrangementDefaults.roundedShape(99)), Color2.withAlpha(this.muted ? 0.48f : 0.28f, j7), ColorUtils.rectangleShape), $composer, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                $composer = (Composer) obj;
                int $changed8 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed8 & 1, ($changed8 & 3) != 2)) {
                    ImageVector arrowIcon = ImageVectors.arrowIcon();
                    // Full opacity when muted, 28% alpha otherwise; the order is the reverse of
                    // the fixed label and icon swaps above, where muted shows the "un-" variant.
                    long tint = Color2.withAlpha(this.muted ? 1.0f : 0.28f, this.color);
                    TextKt.Icon(arrowIcon, null, SizeModifiers.size(ModifierCompanion.Default, 21), tint, $composer, 432, 0);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                $composer = (Composer) obj;
                int $changed9 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed9 & 1, ($changed9 & 3) != 2)) {
                    boolean z2 = this.muted;
                    // The only icon branch that passes a content description ("Unmute selected" or
                    // "Mute selected") and passes no size modifier.
                    TextKt.Icon(z2 ? CollectionUtils.bellOff() : ChatIcon.bell(), z2 ? "Unmute selected" : "Mute selected", null, this.color, $composer, 0, 4);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                $composer = (Composer) obj;
                int $changed10 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed10 & 1, ($changed10 & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.Default;
                    // Column with padding 16 whose children are spaced 13 apart; it holds the
                    // title, the balance row and three info cards.
                    Modifier2 padding = PaddingModifiers.padding(modifierCompanion, 16);
                    ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement2.spacedBy(13), Alignment.Start, $composer, 6);
                    int num3 = Long.hashCode($composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap3 = $composer.currentCompositionLocalMap();
                    Modifier2 materialize3 = ModifierChain.materialize(padding, $composer);
                    ComposeNodes.Instance.getClass();
                    NodeFactory constructor = NodeConstants.Constructor;
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = NodeConstants.SetMeasurePolicy;
                    ComposeUtils.set(columnMeasurePolicy2, setMeasurePolicy, $composer);
                    ComposeSetter setLocalMap = NodeConstants.SetLocalMap;
                    ComposeUtils.set(currentCompositionLocalMap3, setLocalMap, $composer);
                    Integer keyHash = num3;
                    ComposeSetter setCompositeKeyHash = NodeConstants.SetCompositeKeyHash;
                    ComposeUtils.update($composer, keyHash, setCompositeKeyHash);
                    ComposeLayoutSetter setLayout = NodeConstants.SetLayout;
                    ComposeUtils.initLayout(setLayout, $composer);
                    ComposeSetter setModifier = NodeConstants.SetModifier;
                    ComposeUtils.set(materialize3, setModifier, $composer);
                    // The title color is read from the theme's color scheme, not from this.color.
                    long textColor = ((ThemeColors) $composer.consume(LocalColorScheme.local)).textColor;
                    long sp5 = Dimens.sp(16);
                    long sp6 = Dimens.sp(21);
                    TextComponents.Text("How the wallet is used", null, textColor, sp5, null, FontWeight.semibold, null, 0L, null, sp6, 0, false, 0, 0, null, $composer, 199686, 6, 130002);
                    // Inner row with children spaced 10 apart and aligned to the bottom; it holds
                    // the two balance tiles.
                    BoxMeasure rowMeasurePolicy2 = BoxLayout.rowMeasurePolicy(Arrangement2.spacedBy(10), Alignment.Bottom, $composer, 6);
                    int num4 = Long.hashCode($composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap4 = $composer.currentCompositionLocalMap();
                    Modifier2 materialize4 = ModifierChain.materialize(modifierCompanion, $composer);
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    ComposeUtils.set(rowMeasurePolicy2, setMeasurePolicy, $composer);
                    ComposeUtils.set(currentCompositionLocalMap4, setLocalMap, $composer);
                    kotlin.collections.c_2.v(num4, $composer, setCompositeKeyHash, $composer, setLayout);
                    ComposeUtils.set(materialize4, setModifier, $composer);
                    // weight must be positive
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Each tile gets its own weight of 1, so the two tiles split the row width
                    // equally.
                    WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    boolean z3 = this.muted;
                    // The muted flag is passed on to both balance tiles.
                    AppActions.balanceRow(weight, "Service fee", "300 USDT", z3, $composer, 432);
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // The amounts are fixed strings: the 300 USDT fee plus the 500 USDT starting
                    // balance make up the 800 USDT named in the first info card.
                    AppActions.balanceRow(new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), "Start balance", "500 USDT", z3, $composer, 432);
                    // Closes the inner row, so the info cards below stack in the outer column.
                    $composer.endGroup(true);
                    ImageVector infoIcon = Checks.infoIcon();
                    long j = this.color;
                    // All three cards share this.color as their accent; the second card's text
                    // adds 5,000 to 500 to get 5,500.
                    AppActions.infoCard(infoIcon, j, "800 USDT is deducted after joining", "300 USDT is the service fee and 500 USDT is deposited as the client-side 10X Exness starting capital.", $composer, 3504);
                    AppActions.infoCard(ButtonCore.capitalIcon(), j, "Fennlow adds trading capital", "After the 800 USDT join payment is received, Fennlow  adds  5,000 USDof its own capital  to the 500 USD , taking the account equity up to 5,500 USD.", $composer, 3504);
                    AppActions.infoCard(ChatIcon.profitIcon(), j, "Profit share and wallet withdrawal", "Trading is handled on the 10X Exness account with 50/50 profit share. After day 4, the client's profit share is transferred into their investment wallet; from there, they can request payout.", $composer, 3504);
                    // Closes the outer column opened at the start of this case.
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                $composer = (Composer) obj;
                int $changed11 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed11 & 1, ($changed11 & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.Default;
                    boolean z3 = this.muted;
                    long j8 = this.color;
                    // The two branches use different replaceable-group keys, so a change of muted
                    // swaps the emitted content instead of updating one slot in place.
                    if (z3) {
                        $composer.startReplaceableGroup(377175446);
                        // When muted, shows a divider sized 18 in a fixed color with thickness 2,
                        // and passes this.color at 14% alpha as the fourth argument.
                        DividerComponents.Divider(SizeModifiers.size(modifierCompanion, 18), ColorUtils.colorOf(4280986606L), 2, Color2.withAlpha(0.14f, j8), 0, $composer, 438, 16);
                        $composer.endGroup(false);
                    } else {
                        $composer.startReplaceableGroup(377568309);
                        // When not muted, shows the default icon at size 21, tinted with
                        // this.color.
                        TextKt.Icon(ChatIconSet.defaultIcon(), null, SizeModifiers.size(modifierCompanion, 21), j8, $composer, 432, 0);
                        $composer.endGroup(false);
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                $composer = (Composer) obj;
                int $changed12 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed12 & 1, ($changed12 & 3) != 2)) {
                    boolean z17 = this.muted;
                    long j = this.color;
                    // Same pattern as kind 2, but at size 22 and with a MessageActionLambda built
                    // from this.color and kind 13 as its content.
                    SurfaceComponents.Surface(SizeModifiers.size(ModifierCompanion.Default, 22), ArrangementDefaults.shape, z17 ? Color2.withAlpha(0.14f, Color2.primary) : Color2.withAlpha(0.08f, Color2.onSurface), 0L, 0.0F, 0.0F, null, ComposableLambdas.composableLambda(-1302496395, new MessageActionLambda(j, 13, (byte) 0), $composer), $composer, 12582918, 120);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                $composer = (Composer) obj;
                int $changed13 = ((Number) obj2).intValue();
                if ($composer.shouldExecute($changed13 & 1, ($changed13 & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.Default;
                    Modifier2 paddingSymmetric2 = PaddingModifiers.paddingSymmetric(modifierCompanion, 22, 18);
                    // Column that centers its children horizontally and has symmetric padding of
                    // 22 and 18.
                    ColumnMeasurePolicy columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(Arrangement2.Top, Alignment.CenterHorizontally, $composer, 48);
                    int num5 = Long.hashCode($composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap5 = $composer.currentCompositionLocalMap();
                    Modifier2 materialize5 = ModifierChain.materialize(paddingSymmetric2, $composer);
                    ComposeNodes.Instance.getClass();
                    NodeFactory constructor = NodeConstants.Constructor;
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    ComposeUtils.set(columnMeasurePolicy3, NodeConstants.SetMeasurePolicy, $composer);
                    ComposeUtils.set(currentCompositionLocalMap5, NodeConstants.SetLocalMap, $composer);
                    ComposeUtils.update($composer, num5, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.initLayout(NodeConstants.SetLayout, $composer);
                    ComposeUtils.set(materialize5, NodeConstants.SetModifier, $composer);
                    Modifier2 badgeSize = SizeModifiers.size(modifierCompanion, 58);
                    ArrangementToken shape = ArrangementDefaults.shape;
                    long badgeColor = ColorUtils.colorOf(4281569516L);
                    // A 58-sized badge in one fixed color whose alpha is 24% when muted and 14%
                    // otherwise; it holds the shared cloud badge content.
                    SurfaceComponents.Surface(badgeSize, shape, Color2.withAlpha(this.muted ? 0.24f : 0.14f, badgeColor), 0L, 0.0F, 0.0F, null, ChatComposables.cloudBadgeContent, $composer, 12582918, 120);
                    // An 11-high spacer separates the badge from the title.
                    PaddingModifiers.Spacer(SizeModifiers.height(modifierCompanion, 11), $composer);
                    long textColor2 = ((ThemeColors) $composer.consume(LocalColorScheme.local)).textColor;
                    FontWeight semibold2 = FontWeight.semibold;
                    TextComponents.Text("Your personal cloud", null, textColor2, Dimens.sp(17), null, semibold2, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 199686, 0, 131026);
                    // The subtitle size is computed by CallHelpers from the companion modifier and
                    // the value 4, not set as a fixed sp value.
                    long subtitleSize = CallHelpers.textSize(modifierCompanion, 4, $composer, 12);
                    // Text style built from the constant 3 and passed as the alignment-position
                    // argument of the subtitle.
                    TextDecorationStyle centerStart = new TextDecorationStyle(3);
                    TextComponents.Text("Text stays forever. Photos, videos, and files expire after 48 hours.", null, this.color, subtitleSize, null, null, null, 0L, centerStart, 0L, 0, false, 0, 0, null, $composer, 3078, 0, 130546);
                    // Closes the column node; the badge, spacer and both texts are its children.
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Fallback for any kind not handled above: forwards muted and color to the
                // window-blur composable with fixed changed flags.
                AvatarComposables.updateWindowBlur(this.muted, this.color, $composer, ComposeUtils.updateChangedFlags((int) 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor that takes muted first, then color, then kind.
     */
    public ContentLambda(boolean z, long j, int i) {
        this.kind = i;
        this.muted = z;
        this.color = j;
    }

    /**
     * Constructor that takes color first, then muted, then kind.
     */
    public ContentLambda(long j, boolean z, int i) {
        this.kind = i;
        this.color = j;
        this.muted = z;
    }
}
