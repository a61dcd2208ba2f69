/*
 * Compose callback whose behavior is chosen by kind, which is fixed by the constructor used. Kind
 * 0 clamps a trim range and reports it, and kind 1 forwards to ChatComposables.ToggleCard. Kind 2
 * draws a column with a title, a formatted value and a "weekly growth" label. Any other kind draws
 * a box holding a tinted button, a "Paying for" label with the chosen purpose, and a down-arrow
 * icon. The long field is a duration in kind 0 but the tint color in kinds 2 and 3. Every branch
 * returns Unit.
 */
package app.story;

import app.chat.ActionItem;
import app.chat.ChatComposables;
import app.chat.InvestPaymentPurpose;
import app.chat.ProgramScreenContent;
import app.common.AppUtils;
import app.common.Dimens;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.CompositionLocal2;
import androidx.compose.runtime.CompositionLocalMap;
import app.video.StringFormatter;
import a5.FontWeight;
import c2.ArrangementDefaults;
import f3.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import l3.Alignment;
import l3.Modifier2;
import l3.ModifierChain;
import l3.ModifierCompanion;
import l4.ComposeLayoutSetter;
import l4.ComposeNodes;
import l4.ComposeSetter;
import l4.NodeConstants;
import l4.NodeFactory;
import s3.Color2;
import t1.Arrangement2;
import t1.BoxLayout;
import t1.BoxMeasure;
import t1.ColumnKt;
import t1.ColumnMeasurePolicy;
import t1.PaddingModifiers;
import t1.SizeModifiers;
import t1.WeightModifier;
import u1.Preconditions;
import u2.ButtonDefaults2;
import u2.LocalColorScheme;
import u2.TextComponents;
import u2.TextKt;
import u2.ThemeColors;

public final class ContentLambda2 implements Function2 {
    /**
     * Set only by the constructors: 0 for trim, 1 for toggle card, 2 for action item, 3 for
     * payment purpose. The switch handles any other value like 3.
     */
    public final int kind;
    public final long durationMs;
    public final boolean enabled;
    /**
     * Holds a Function1 for kind 0, a Modifier2 for kind 1, an ActionItem for kind 2, and an
     * InvestPaymentPurpose for kind 3, which that branch allows to be null.
     */
    public final Object payload;

    /**
     * Kind 3. A null purpose is drawn as a prompt to choose one.
     */
    public ContentLambda2(long durationMs, boolean enabled, InvestPaymentPurpose investPaymentPurpose) {
        this.kind = 3;
        this.durationMs = durationMs;
        this.enabled = enabled;
        this.payload = investPaymentPurpose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function1 trimCommitted = (Function1) this.payload;
                // The two arguments are the proposed start and end as boxed Longs. A cast fails if
                // either has another type.
                long longValue = ((Long) obj).longValue();
                long longValue2 = ((Long) obj2).longValue();
                // When disabled, or when the duration is zero or negative, trimCommitted is not
                // called at all.
                if (this.enabled) {
                    long duration = this.durationMs;
                    TrimRange trimRange;
                    if (duration <= 0L) {
                        trimRange = null;
                    } else {
                        // Keep the range inside the duration and at least 500 ms (or the whole duration) long
                        long minLength = Math.min(500L, duration);
                        // coerceIn needs min <= max. minLength never exceeds duration, and end is
                        // at least minLength, so end - minLength is never negative. Example:
                        // duration 2000, start 1800 and end 1900 give minLength 500 and end 1900.
                        // Start is then clamped into 0..1400, to 1400, giving the range
                        // 1400..1900.
                        long end = RangesKt.coerceIn(longValue2, minLength, duration);
                        // With duration 300, minLength is 300, so end is forced to 300 and start
                        // to 0, and the range covers the whole clip.
                        long start = RangesKt.coerceIn(longValue, 0L, end - minLength);
                        trimRange = new TrimRange(start, end);
                    }
                    if (trimRange != null) {
                        trimCommitted.invoke(trimRange);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Modifier2 modifier2 = (Modifier2) this.payload;
                // The second argument is the changed-flags Integer. It is unboxed but not used;
                // the flags from changedFlags(385) are passed instead.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatComposables.ToggleCard(this.enabled, this.durationMs, modifier2, composer, ComposeUtils.changedFlags(385));
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // shouldSkip gets bit 0 of the flags and whether bits 0-1 differ from 2. When it
                // returns false, skipToGroupEnd below keeps the earlier output and nothing is
                // emitted.
                if (composer2.shouldSkip(intValue & 1, (intValue & 3) != 2)) {
                    Modifier2 paddedModifier = PaddingModifiers.padding(ModifierCompanion.INSTANCE, 7, 9);
                    ColumnMeasurePolicy measurePolicy = ColumnKt.measurePolicy(Arrangement2.Top, Alignment.CenterStart, composer2, 54);
                    int keyHash = Long.hashCode(composer2.compositeKey);
                    CompositionLocalMap currentCompositionLocalMap = composer2.currentCompositionLocalMap();
                    Modifier2 materializeModifier = ModifierChain.materialize(paddedModifier, composer2);
                    ComposeNodes.Companion.getClass();
                    NodeFactory nodeFactory = NodeConstants.factory;
                    // Opens a node that endGroup(true) closes at the end of this branch. While
                    // inserting, a new node is created from the factory; otherwise the existing
                    // node is reused.
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeSetter composeSetter = NodeConstants.measurePolicySetter;
                    // The measure policy, locals, key hash, layout and modifier are set on each
                    // pass, so a reused node picks up the current values.
                    ComposeUtils.set(measurePolicy, composeSetter, composer2);
                    ComposeSetter composeSetter2 = NodeConstants.localMapSetter;
                    ComposeUtils.set(currentCompositionLocalMap, composeSetter2, composer2);
                    ComposeSetter composeSetter3 = NodeConstants.keyHashSetter;
                    ComposeUtils.setInt(composer2, keyHash, composeSetter3);
                    ComposeLayoutSetter composeLayoutSetter = NodeConstants.layoutSetter;
                    ComposeUtils.setLayout(composeLayoutSetter, composer2);
                    ComposeSetter composeSetter4 = NodeConstants.modifierSetter;
                    ComposeUtils.set(materializeModifier, composeSetter4, composer2);
                    ActionItem actionItem = (ActionItem) this.payload;
                    String title = actionItem.title;
                    long color = this.durationMs;
                    long titleColor = color;
                    // Enabled keeps the color from durationMs, and disabled swaps in the scheme's
                    // textPrimary. Each branch opens its own replaceable group with a distinct
                    // key, so the composer can tell which branch ran last time.
                    if (this.enabled) {
                        composer2.startReplaceableGroup(176516988);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceableGroup(176518331);
                        titleColor = ((ThemeColors) composer2.consume(LocalColorScheme.COMPOSITION_LOCAL)).textPrimary;
                        composer2.endGroup(false);
                    }
                    long dimen = Dimens.dimen(12);
                    long dimen2 = Dimens.dimen(15);
                    FontWeight fontWeight = FontWeight.Medium;
                    TextComponents.Text(title, null, titleColor, dimen, null, fontWeight, null, 0L, null, dimen2, 0, false, 1, 0, null, composer2, 199680, 3078, 121810);
                    PaddingModifiers.Spacer(SizeModifiers.sizeModifier(ModifierCompanion.INSTANCE, 3), composer2);
                    // StringFormatter formats the value with "~" and "%". The value is then
                    // colored by the same enabled rule as the title, under different group keys.
                    String formatted = StringFormatter.format(actionItem.value, "~", "%");
                    long valueColor = color;
                    if (this.enabled) {
                        composer2.startReplaceableGroup(176532316);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceableGroup(176533659);
                        valueColor = ((ThemeColors) composer2.consume(LocalColorScheme.COMPOSITION_LOCAL)).textPrimary;
                        composer2.endGroup(false);
                    }
                    long dimen3 = Dimens.dimen(18);
                    long dimen4 = Dimens.dimen(21);
                    TextComponents.Text(formatted, null, valueColor, dimen3, null, fontWeight, null, 0L, null, dimen4, 0, false, 1, 0, null, composer2, 199680, 3078, 121810);
                    // The label always uses the scheme's textSecondary, whatever enabled is.
                    TextComponents.Text("weekly growth", null, ((ThemeColors) composer2.consume(LocalColorScheme.COMPOSITION_LOCAL)).textSecondary, Dimens.dimen(9), null, null, null, 0L, null, Dimens.dimen(12), 0, false, 1, 0, null, composer2, 3078, 3078, 121842);
                    // Closes the column node opened by startReusableNode.
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same skip test as kind 2; a false result skips the whole box.
                if (composer3.shouldSkip(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Modifier2 paddedModifier2 = PaddingModifiers.padding(ModifierCompanion.INSTANCE, 14, 13);
                    // The outer box, padded 14 and 13, holds the button, a spacer, a weighted
                    // column and the icon, in that order.
                    BoxMeasure measurePolicy2 = BoxLayout.measurePolicy(Arrangement2.Center, Alignment.Center, composer3, 48);
                    int keyHash2 = Long.hashCode(composer3.compositeKey);
                    CompositionLocalMap currentCompositionLocalMap2 = composer3.currentCompositionLocalMap();
                    Modifier2 materializeModifier2 = ModifierChain.materialize(paddedModifier2, composer3);
                    ComposeNodes.Companion.getClass();
                    NodeFactory nodeFactory2 = NodeConstants.factory;
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(nodeFactory2);
                    } else {
                        composer3.useNode();
                    }
                    ComposeSetter composeSetter5 = NodeConstants.measurePolicySetter;
                    ComposeUtils.set(measurePolicy2, composeSetter5, composer3);
                    ComposeSetter composeSetter6 = NodeConstants.localMapSetter;
                    ComposeUtils.set(currentCompositionLocalMap2, composeSetter6, composer3);
                    ComposeSetter composeSetter7 = NodeConstants.keyHashSetter;
                    ComposeUtils.setInt(composer3, keyHash2, composeSetter7);
                    ComposeLayoutSetter composeLayoutSetter2 = NodeConstants.layoutSetter;
                    ComposeUtils.setLayout(composeLayoutSetter2, composer3);
                    ComposeSetter composeSetter8 = NodeConstants.modifierSetter;
                    ComposeUtils.set(materializeModifier2, composeSetter8, composer3);
                    // The button color is the durationMs color at alpha 0.18 when enabled and 0.12
                    // otherwise. Its content is a ProgramScreenContent built from the same color.
                    ButtonDefaults2.Button(SizeModifiers.widthModifier(ModifierCompanion.INSTANCE, 34), ArrangementDefaults.DEFAULT_SHAPE, Color2.copy(this.enabled ? 0.18f : 0.12f, this.durationMs), 0L, 0.0f, 0.0f, null, ComposableLambdas.composableLambda(724462254, new ProgramScreenContent(this.durationMs, 25), composer3), composer3, 12582918, 120);
                    PaddingModifiers.Spacer(SizeModifiers.heightModifier(ModifierCompanion.INSTANCE, 11), composer3);
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    // The inner column takes weight 1 with fill true. It reuses the node factory
                    // and setters fetched for the outer box.
                    WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
                    ColumnMeasurePolicy measurePolicy3 = ColumnKt.measurePolicy(Arrangement2.Bottom, Alignment.CenterEnd, composer3, 0);
                    int keyHash3 = Long.hashCode(composer3.compositeKey);
                    CompositionLocalMap currentCompositionLocalMap3 = composer3.currentCompositionLocalMap();
                    Modifier2 materializeModifier3 = ModifierChain.materialize(weightModifier, composer3);
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(nodeFactory2);
                    } else {
                        composer3.useNode();
                    }
                    ComposeUtils.set(measurePolicy3, composeSetter5, composer3);
                    ComposeUtils.set(currentCompositionLocalMap3, composeSetter6, composer3);
                    // This call receives the key hash with its setter and the layout setter,
                    // standing where the outer node calls setInt and setLayout.
                    kotlin.collections.c_2.v(keyHash3, composer3, composeSetter7, composer3, composeLayoutSetter2);
                    ComposeUtils.set(materializeModifier3, composeSetter8, composer3);
                    CompositionLocal2 compositionLocal2 = LocalColorScheme.COMPOSITION_LOCAL;
                    TextComponents.Text("Paying for", null, ((ThemeColors) composer3.consume(compositionLocal2)).textSecondary, Dimens.dimen(12), null, null, null, 0L, null, Dimens.dimen(16), 0, false, 0, 0, null, composer3, 3078, 6, 130034);
                    InvestPaymentPurpose investPaymentPurpose = (InvestPaymentPurpose) this.payload;
                    // A null purpose means none is chosen yet, so the placeholder "Choose paying
                    // for first" is shown in textSecondary and Normal weight. A chosen purpose
                    // shows its title in textPrimary and Bold.
                    String purposeTitle = investPaymentPurpose != null ? investPaymentPurpose.getTitle() : "Choose paying for first";
                    InvestPaymentPurpose investPaymentPurpose2 = (InvestPaymentPurpose) this.payload;
                    long textColor;
                    // The two color branches open replaceable groups with distinct keys, as the
                    // kind 2 branch does.
                    if (investPaymentPurpose2 == null) {
                        composer3.startReplaceableGroup(1621304109);
                        textColor = ((ThemeColors) composer3.consume(compositionLocal2)).textSecondary;
                        composer3.endGroup(false);
                    } else {
                        composer3.startReplaceableGroup(1621407060);
                        textColor = ((ThemeColors) composer3.consume(compositionLocal2)).textPrimary;
                        composer3.endGroup(false);
                    }
                    long dimen5 = Dimens.dimen(14);
                    long dimen6 = Dimens.dimen(18);
                    InvestPaymentPurpose investPaymentPurpose3 = (InvestPaymentPurpose) this.payload;
                    FontWeight fontWeight2 = investPaymentPurpose3 == null ? FontWeight.Normal : FontWeight.Bold;
                    TextComponents.Text(purposeTitle, null, textColor, dimen5, null, fontWeight2, null, 0L, null, dimen6, 2, false, 2, 0, null, composer3, 3072, 3126, 119762);
                    // Closes the inner column. The icon that follows is a child of the outer box,
                    // which the next endGroup(true) closes.
                    composer3.endGroup(true);
                    TextKt.Icon(AppUtils.getKeyboardArrowDownIcon(), null, SizeModifiers.widthModifier(ModifierCompanion.INSTANCE, 22), ((ThemeColors) composer3.consume(compositionLocal2)).textSecondary, composer3, 432, 0);
                    composer3.endGroup(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ContentLambda2(boolean enabled, long durationMs, Modifier2 modifier2, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.durationMs = durationMs;
        this.payload = modifier2;
    }

    /**
     * Kind 0. function1 receives each clamped TrimRange.
     */
    public ContentLambda2(boolean enabled, long durationMs, Function1 function1) {
        this.kind = 0;
        this.enabled = enabled;
        this.durationMs = durationMs;
        this.payload = function1;
    }

    /**
     * Kind 2. durationMs is used as the text color when enabled.
     */
    public ContentLambda2(ActionItem actionItem, boolean enabled, long durationMs) {
        this.kind = 2;
        this.payload = actionItem;
        this.enabled = enabled;
        this.durationMs = durationMs;
    }
}
