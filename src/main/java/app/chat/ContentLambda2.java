/*
 * Draws composable content whose branch is picked by kind, and each constructor fixes that kind: 0
 * for the one taking a List and a Set, 1 for the one taking a String and a Rect2, and 2 for the
 * one taking a Function2. Kind 0 emits a padded row that holds a weighted lazy row of items and a
 * round toggle box with an arrow icon. Kinds 1 and 2 pass every captured field on to
 * AppActions.titleRow or AppActions.optionList. Fields are shared across kinds with different
 * runtime types, so each branch casts them back to what its constructor stored.
 */
package app.chat;

import java.util.List;
import java.util.Set;

import app.checks.Preconditions;
import app.common.AppUtils;
import androidx.compose.ui.layout.MeasurePolicy;
import app.draw.BorderModifier;
import app.foundation.BackgroundModifiers;
import app.foundation.ClickableKt;
import app.geometry.Rect2;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.haptics.HapticFeedback;
import app.icons.ImageVectors;
import app.layout.Arrangement;
import app.layout.Arrangement2;
import app.layout.BoxKt;
import app.layout.BoxLayout;
import app.layout.BoxMeasure;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.layout.WeightModifier;
import app.material.TextKt;
import app.node.ComposeLayoutSetter;
import app.node.ComposeSetter;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.shape.ArrangementDefaults;
import app.signal.keys.LazyRowKt;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.Alignment2;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.graphics.vector.ImageVector;

// Composable lambda with three variants picked by kind: the list row itself, and restart lambdas for two screens.
public final class ContentLambda2 implements Function2 {
    /**
     * Chooses the branch in invoke; the constructors set only 0, 1 or 2, and 2 is handled by the
     * default branch.
     */
    public final int kind;
    /**
     * A List of entries for kinds 0 and 2 and a String for kind 1; invoke casts it per kind, so a
     * mismatched type throws ClassCastException.
     */
    public final Object items;
    /**
     * A Set for kind 0, a Rect2 for kind 1, and a Function1 passed as the select handler for kind
     * 2.
     */
    public final Object selected;
    /**
     * In kind 0 it picks both the toggle background and the icon tint; kinds 1 and 2 pass it
     * through.
     */
    public final boolean enabled;
    public final boolean showBadge;
    /**
     * Holds the HapticFeedback for kind 0, a String for kind 1 and a Function1 for kind 2.
     */
    public final Object theme;
    /**
     * A Function0 for kinds 0 and 1 (in kind 0 it is the toggle's click action) and a Function2 of
     * row content for kind 2.
     */
    public final Function content;
    public final Function1 onClick;

    /**
     * Builds the kind 1 variant; the flags argument is not kept, because invoke computes its own
     * change flags.
     */
    public ContentLambda2(String items, Rect2 selected, boolean enabled, boolean showBadge, String theme, Function0 content, Function1 onClick, int flags) {
        this.kind = 1;
        this.items = items;
        this.selected = selected;
        this.enabled = enabled;
        this.showBadge = showBadge;
        this.theme = theme;
        this.content = content;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the packed change flags as a Number; every branch returns
        // Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                List list = (List) this.items;
                Set set = (Set) this.selected;
                HapticFeedback hapticFeedback = (HapticFeedback) this.theme;
                Function0 function0 = (Function0) this.content;
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed = 2 gives false and lets the composer skip to the else branch,
                // while changed = 3 or 0 gives true. Bit 0 is passed separately.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier2 rowPadding = PaddingModifiers.paddingSymmetric(modifierCompanion, 6, 5);
                    Arrangement rowSpacing = Arrangement2.spacedBy(4);
                    Alignment2 alignment2 = Alignment.centerVertically;
                    // The row spaces its children 4 units apart and centres them vertically; it is
                    // padded 6 and 5 on its two axes.
                    BoxMeasure rowPolicy = BoxLayout.rowMeasurePolicy(rowSpacing, alignment2, composer, 54);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocalMap();
                    Modifier2 rowModifier = ModifierChain.materialize(rowPadding, composer);
                    NodeFactory nodeFactory = NodeConstants.factory;
                    // Opens a reusable layout node, creating it on first insertion and reusing the
                    // existing one otherwise. Measure policy, locals, key hash, layout and
                    // modifier are then written in this fixed order.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                    ComposeUtils.setNodeValue(rowPolicy, setMeasurePolicy, composer);
                    ComposeSetter setLocals = NodeConstants.setLocals;
                    ComposeUtils.setNodeValue(locals, setLocals, composer);
                    Integer num = keyHash;
                    ComposeSetter setKeyHash = NodeConstants.setKeyHash;
                    ComposeUtils.setCompositeKeyHash(composer, num, setKeyHash);
                    ComposeLayoutSetter applyLayout = NodeConstants.applyLayout;
                    ComposeUtils.runLayoutSetter(applyLayout, composer);
                    ComposeSetter setModifier = NodeConstants.setModifier;
                    ComposeUtils.setNodeValue(rowModifier, setModifier, composer);
                    // Weight 1.0 passes the positivity check and is capped at Float.MAX_VALUE
                    // before it wraps the lazy row.
                    float weight = 1.0f;
                    if (!(weight > 0.0d)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), true);
                    Arrangement itemSpacing = Arrangement2.spacedBy(2);
                    // Non-short-circuit | makes every changed() call run on every pass, so the
                    // composer reads its slots in the same order each time.
                    boolean argsChanged = composer.changed(list) | composer.changed(set) | composer.changed(hapticFeedback);
                    Function1 onClick = this.onClick;
                    boolean invalid = argsChanged | composer.changedInstance(onClick);
                    // The cached item content comes from the composer slot. EMPTY means nothing
                    // was stored yet, so the first pass always builds it.
                    Object itemContent = composer.rememberedValue();
                    // Rebuild the item content only when one of its inputs changed.
                    if (invalid || itemContent == ComposerEmpty2.EMPTY) {
                        // ListContentLambda captures the list, the selection set, the haptics and
                        // onClick; the trailing 2 selects its variant.
                        itemContent = new ListContentLambda(list, set, hapticFeedback, onClick, 2);
                        composer.updateRememberedValue(itemContent);
                    }
                    LazyRowKt.lazyRow(weightModifier, null, null, itemSpacing, alignment2, null, false, null, (Function1) itemContent, composer, 221184, 462);
                    // The toggle is a 36-unit box clipped to a circle. Its background is the
                    // accent color at 0.11 alpha when enabled and a fixed color otherwise, and a
                    // click runs function0.
                    Modifier2 clipped = BorderModifier.clip(SizeModifiers.size(modifierCompanion, 36), ArrangementDefaults.circle);
                    boolean enabled = this.enabled;
                    Modifier2 toggleModifier = ClickableKt.clickable(BackgroundModifiers.background(clipped, enabled ? Color2.copyWithAlpha(0.11F, Color2.accentColor) : ColorUtils.color(4293322988L), ColorUtils.rectangleShape), false, null, null, function0, 15);
                    // The box centres its single icon child.
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.center, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap boxLocals = composer.currentLocalMap();
                    Modifier2 modifiers = ModifierChain.materialize(toggleModifier, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNodeValue(measurePolicy, setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(boxLocals, setLocals, composer);
                    kotlin.collections.c_2.v(hashCode, composer, setKeyHash, composer, applyLayout);
                    ComposeUtils.setNodeValue(modifiers, setModifier, composer);
                    // showBadge picks the up arrow, otherwise the down arrow; enabled picks one of
                    // two fixed tints for a 26-unit icon.
                    ImageVector icon = this.showBadge ? ImageVectors.keyboardArrowUpIcon() : AppUtils.getKeyboardArrowDownIcon();
                    long longValue = enabled ? ColorUtils.color(4293587962L) : ColorUtils.color(4284442994L);
                    TextKt.icon(icon, null, SizeModifiers.size(modifierCompanion, 26), longValue, composer, 432, 0);
                    // The two end(true) calls close the toggle box and then the row, in reverse of
                    // the two startReusableNode calls.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 action = (Function0) this.content;
                Function1 callback = this.onClick;
                // Re-enters titleRow with the captured arguments. The change flags of 1 set bit 0,
                // which the shouldExecute check reads as changed & 1.
                AppActions.titleRow((String) this.items, (Rect2) this.selected, this.enabled, this.showBadge, (String) this.theme, action, callback, (Composer) obj, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                // Kind 2 stores a Function2 in content, the select handler in selected and a
                // Function1 in theme, and casts each back here before calling optionList.
                Function2 rowContent = (Function2) this.content;
                Function1 clickHandler = this.onClick;
                Function1 selectHandler = (Function1) this.selected;
                AppActions.optionList(this.enabled, (List) this.items, this.showBadge, clickHandler, selectHandler, (Function1) this.theme, rowContent, (Composer) obj, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 0 row variant; theme receives the HapticFeedback, and the argument order
     * differs from the field order.
     */
    public ContentLambda2(List items, Set selected, HapticFeedback theme, Function1 onClick, boolean enabled, Function0 content, boolean showBadge) {
        this.kind = 0;
        this.items = items;
        this.selected = selected;
        this.theme = theme;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.showBadge = showBadge;
    }

    /**
     * Builds the kind 2 variant; the flags argument is not kept.
     */
    public ContentLambda2(boolean enabled, List items, boolean showBadge, Function1 onClick, Function1 selected, Function1 theme, Function2 content, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.items = items;
        this.showBadge = showBadge;
        this.onClick = onClick;
        this.selected = selected;
        this.theme = theme;
        this.content = content;
    }
}
