/*
 * Composable content callbacks that receive a Composer and a changed-flags int, and pick their
 * output by kind from one stored int. Kinds 0 to 4, 7 and 8 hand that int to another composable.
 * Kinds 5, 6, 9, 10 and any other value draw text or a decorated box themselves. Those drawing
 * branches run their body only when the composer's shouldExecute check passes, and otherwise skip
 * to the group end. Every branch returns Unit.
 */
package update;

import app.chat.AppActions;
import app.chat.ChatMessageUtils;
import app.common.AppUtils;
import app.common.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import font.FontWeight;
import ui.Alignment;
import ui.ModifierChain;
import ui.ModifierCompanion;
import ui.Modifier2;
import node.ComposeNodes;
import node.NodeConstants;
import node.NodeFactory;
import drawing.BackgroundModifiers;
import arrangement.ArrangementDefaults;
import graphics.Color2;
import graphics.ColorUtils;
import graphics.GradientBrush;
import layout.BoxKt;
import layout.PaddingModifiers;
import material.TextComponents;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ContentLambda implements Function2 {

    /**
     * Selects the branch in invoke; any value other than 0 to 10 falls through to the default
     * plain-text branch.
     */
    public final int kind;
    /**
     * For kinds 0 to 3 this is a changed-flags word that is passed on. For the other kinds it is
     * the number that is shown, clamped, or turned into a colour.
     */
    public final int value;

    /**
     * The argument order is value first, then kind, which is the reverse of the field order.
     */
    public ContentLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // This branch takes its flags from the stored value, with bit 0 set, rather than
                // from the incoming int. Kinds 1 to 3 repeat the same call.
                Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.UpdatePrompt(ComposeUtils.updateChangedFlags(this.value | 1), $composer);
                return Unit.INSTANCE;

            case 1:
                Composer $composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.UpdatePrompt(ComposeUtils.updateChangedFlags(this.value | 1), $composer2);
                return Unit.INSTANCE;

            case 2:
                Composer $composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.UpdatePrompt(ComposeUtils.updateChangedFlags(this.value | 1), $composer3);
                return Unit.INSTANCE;

            case 3:
                Composer $composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.UpdatePrompt(ComposeUtils.updateChangedFlags(this.value | 1), $composer4);
                return Unit.INSTANCE;

            case 4:
                Composer $composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here value is data passed as the first argument, and the flags are a fixed 1
                // sent through updateChangedFlags.
                ChatMessageUtils.CountItem(this.value, ComposeUtils.updateChangedFlags(1), $composer5);
                return Unit.INSTANCE;

            case 5:
                Composer $composer6 = (Composer) obj;
                int $changed2 = ((Number) obj2).intValue();
                // The second argument is false only when the low two bits equal 2; for example 6 &
                // 3 = 2 gives false, while 0, 1 or 3 give true. When the check fails, the body is
                // skipped through skipToGroupEnd.
                if ($composer6.shouldExecute($changed2 & 1, ($changed2 & 3) != 2)) {
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.center, false);
                    int compositeKeyHash = Long.hashCode($composer6.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = $composer6.currentLocalMap();
                    Modifier2 materializedModifier = ModifierChain.materialize(ModifierCompanion.empty, $composer6);
                    ComposeNodes.Companion.getClass();
                    NodeFactory constructor = NodeConstants.factory;
                    // A layout node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    $composer6.startReusableNode();
                    if ($composer6.inserting) {
                        $composer6.createNode(constructor);
                    } else {
                        $composer6.useNode();
                    }
                    // The measure policy, local map, key hash, update and modifier are applied to
                    // the node before the child text is emitted.
                    ComposeUtils.set(measurePolicy, NodeConstants.setMeasurePolicy, $composer6);
                    ComposeUtils.set(currentCompositionLocalMap, NodeConstants.setLocalMap, $composer6);
                    ComposeUtils.setCompositeKeyHash($composer6, compositeKeyHash, NodeConstants.setKeyHash);
                    ComposeUtils.applyUpdate(NodeConstants.update, $composer6);
                    ComposeUtils.set(materializedModifier, NodeConstants.setModifier, $composer6);
                    // Shows value as white bold 11sp text inside the centred box. The trailing
                    // ints are the masks that Text expects for its supplied and defaulted
                    // arguments.
                    TextComponents.Text(String.valueOf(this.value), null, Color2.white, Dimens.sp(11), null, FontWeight.bold, null, 0, null, 0, 0, false, 0, 0, null, $composer6, 200064, 0, 131026);
                    // This closes the node opened by startReusableNode, so it must stay paired
                    // with that call on the same path.
                    $composer6.endNode(true);
                } else {
                    $composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 6:
                Composer $composer7 = (Composer) obj;
                int $changed3 = ((Number) obj2).intValue();
                if ($composer7.shouldExecute($changed3 & 1, ($changed3 & 3) != 2)) {
                    // Counts above 99 are shown as 99, so 150 gives "99". Values of 99 or less,
                    // negatives included, pass through unchanged.
                    String value = String.valueOf(RangesKt.coerceAtMost(this.value, 99));
                    long color2 = Color2.white;
                    long A = Dimens.sp(10);
                    long A2 = Dimens.sp(12);
                    FontWeight v = FontWeight.bold;
                    // Draws 10sp white bold text with padding of 5 and 1, and passes a second 12sp
                    // size further along the argument list.
                    TextComponents.Text(value, PaddingModifiers.symmetricPadding(ModifierCompanion.empty, 5, 1), color2, A, null, v, null, 0, null, A2, 0, false, 0, 0, null, $composer7, 200112, 6, 130000);
                } else {
                    $composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 7:
                Composer $composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                AppActions.CountLabel(this.value, ComposeUtils.updateChangedFlags(1), $composer8);
                return Unit.INSTANCE;

            case 8:
                Composer $composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                AppActions.CountLabel(this.value, ComposeUtils.updateChangedFlags(1), $composer9);
                return Unit.INSTANCE;

            case 9:
                Composer $composer10 = (Composer) obj;
                int $changed4 = ((Number) obj2).intValue();
                if ($composer10.shouldExecute($changed4 & 1, ($changed4 & 3) != 2)) {
                    // Builds the modifier from the inside out. It adds padding of 3, then a
                    // gradient that runs red through magenta and back to red, then 4 more padding.
                    // Next comes a solid fill from ColorUtils.toColor(value), and last a 1-wide
                    // white border at 0.72 alpha, so a rainbow ring frames the solid colour.
                    BoxKt.Box(BackgroundModifiers.border(BackgroundModifiers.colorBackground(PaddingModifiers.padding(BackgroundModifiers.brushBackground(PaddingModifiers.padding(ModifierCompanion.empty, 3), new GradientBrush(CollectionsKt.<Color2>listOf(new s3.w_2(Color2.red), new s3.w_2(Color2.yellow), new s3.w_2(Color2.green), new s3.w_2(Color2.cyan), new s3.w_2(Color2.blue), new s3.w_2(Color2.magenta), new s3.w_2(Color2.red))), ArrangementDefaults.defaultToken, 4), 4), ColorUtils.toColor(this.value), ArrangementDefaults.defaultToken), 1, Color2.withAlpha(0.72f, Color2.white), ArrangementDefaults.defaultToken), $composer10, 0);
                } else {
                    $composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 10:
                Composer $composer11 = (Composer) obj;
                int $changed5 = ((Number) obj2).intValue();
                if ($composer11.shouldExecute($changed5 & 1, ($changed5 & 3) != 2)) {
                    // Builds the label from value and a "%" suffix, then draws it as white
                    // medium-weight 12sp text with padding of 9 and 5.
                    String percentText = android.support.v4.media.session.a_2.i(this.value, "%");
                    long color3 = Color2.white;
                    long A3 = Dimens.sp(12);
                    long A4 = Dimens.sp(14);
                    FontWeight fontWeight = FontWeight.medium;
                    TextComponents.Text(percentText, PaddingModifiers.symmetricPadding(ModifierCompanion.empty, 9, 5), color3, A3, null, fontWeight, null, 0, null, A4, 0, false, 0, 0, null, $composer11, 200112, 6, 130000);
                } else {
                    $composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                Composer $composer12 = (Composer) obj;
                int $changed6 = ((Number) obj2).intValue();
                if ($composer12.shouldExecute($changed6 & 1, ($changed6 & 3) != 2)) {
                    // Unmatched kinds draw value as plain text, with colour, size, weight and the
                    // other styling arguments left at their defaults.
                    TextComponents.Text(String.valueOf(this.value), null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, $composer12, 0, 0, 131070);
                } else {
                    $composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets value and kind the same way as the two-argument constructor.
     */
    public ContentLambda(int value, int flags, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
