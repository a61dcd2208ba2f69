/*
 * Draws a FontVariant's display name in two ways, chosen by $r8$classId. Variant 0 emits a layout
 * node padded with 13 and 8, shows the name at 14sp in the variant's weight, family and style, and
 * adds a two-line glyph label at 11sp. Variant 1 shows only the name at 17sp with the same font
 * rules. Both skip drawing and call W() when the T check on the incoming flags returns false.
 */
package app.chat;

import app.common.Dimens;
import app.state2.ComposeUtils;
import l3.Modifier2;
import l3.ModifierCompanion;
import l3.ModifierChain;
import l4.ComposeNodes;
import l4.NodeFactory;
import l4.NodeConstants;
import t1.PaddingModifiers;
import t1.BoxLayout;
import t1.BoxMeasure;
import t1.Arrangement2;
import t1.WeightModifier;
import s3.Color2;
import h5.Indent;
import u1.Preconditions;
import u2.TextComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class TitleTextLambda implements Function2 {
    public final int $r8$classId;
    public final FontVariant $item;

    public TitleTextLambda(FontVariant fontVariant, int i) {
        this.$r8$classId = i;
        this.$item = fontVariant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // With incoming flags 2 the check receives 0 and false; with 3 it receives 1 and
                // true.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    Modifier2 padded = PaddingModifiers.absolutePadding(ModifierCompanion.INSTANCE, 13, 8);
                    // The measure policy is built from Arrangement2.start and l3.c_2.k before the
                    // node is set up, so it can be applied in the first updateNode call below.
                    BoxMeasure measurePolicy = BoxLayout.measurePolicy(Arrangement2.start, l3.c_2.k, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    Modifier2 materialized = ModifierChain.materialize(padded, composer);
                    ComposeNodes.Companion.getClass();
                    NodeFactory nodeFactory = NodeConstants.factory;
                    // Node setup runs in a fixed sequence: composer.g0(), then
                    // composer.l(nodeFactory) or composer.q0() depending on composer.S, then the
                    // five updates, then the two texts, and finally composer.q(true).
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    // Updates are applied in this order: measure policy, local map, key hash, node
                    // update, then the materialised modifier.
                    ComposeUtils.updateNode(measurePolicy, NodeConstants.setMeasurePolicy, composer);
                    ComposeUtils.updateNode(localMap, NodeConstants.setLocalMap, composer);
                    ComposeUtils.updateKeyHash(composer, hashCode, NodeConstants.setKeyHash);
                    ComposeUtils.applyNodeUpdate(NodeConstants.nodeUpdate, composer);
                    ComposeUtils.updateNode(materialized, NodeConstants.setModifier, composer);
                    FontVariant fontVariant = this.$item;
                    String str = fontVariant.displayName;
                    int i = 0;
                    long j2 = Color2.contentColor;
                    long fontSize = Dimens.sp(14);
                    a5.n_2 fontWeight = DoodleOverlayKt.fontWeightFor(fontVariant);
                    // Only FontVariant.Italic gets style 1; every other variant uses 0.
                    if (fontVariant == FontVariant.Italic) {
                        i = 1;
                    }
                    a5.l fontFamily = DoodleOverlayKt.fontFamilyFor(fontVariant);
                    // The weight is the constant 1.0, so this check always passes, and
                    // coerceAtMost leaves the weight at 1.0.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // The name is drawn in contentColor with a WeightModifier of 1.0 whose flag is
                    // true, using the weight and family chosen above.
                    TextComponents.Text(str, new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true), j2, fontSize, new a5.j_2(i), fontFamily, fontWeight, 0L, null, 0L, 0, false, 1, 0, null, composer, 3456, 3072, 122752);
                    long fontSize2 = Dimens.sp(11);
                    long fontSize3 = Dimens.sp(8);
                    // The second text is two glyphs separated by a newline, so they render on two
                    // lines at 11sp, with Indent(3) and an 8sp value as further arguments.
                    TextComponents.Text("\u2303\n\u2304", null, j2, fontSize2, null, null, null, 0L, new Indent(3), fontSize3, 0, false, 0, 0, null, composer, 3462, 6, 129522);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                x2.s_2 composer2 = (x2.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int italic = 1;
                if (composer2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    FontVariant fontVariant2 = this.$item;
                    String str2 = fontVariant2.displayName;
                    long j5 = Color2.contentColor;
                    long fontSize4 = Dimens.sp(17);
                    a5.n_2 fontWeight2 = DoodleOverlayKt.fontWeightFor(fontVariant2);
                    // Same italic rule as variant 0: only FontVariant.Italic maps to 1.
                    int style = fontVariant2 != FontVariant.Italic ? 0 : italic;
                    a5.l fontFamily2 = DoodleOverlayKt.fontFamilyFor(fontVariant2);
                    // Unlike variant 0, there is no surrounding node, padding, weight modifier or
                    // glyph label.
                    TextComponents.Text(str2, null, j5, fontSize4, new a5.j_2(style), fontFamily2, fontWeight2, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3456, 0, 130946);
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
        }
    }
}
