/*
 * Composes a small label centered in a padded box, built from the size rounded to a whole number
 * and the " dp" suffix. When highlighted is set the text uses a fixed highlight color; otherwise
 * it uses the supplied color.
 */
package app.chat;

import android.support.v4.media.session.a_2;

import app.common.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import app.graphics.ColorUtils;
import app.layout.BoxKt;
import app.layout.PaddingModifiers;
import app.material.TextComponents;
import app.node.ComposeNodes;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.text.FontWeight;
import app.ui.Alignment;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class DpLabel implements Function2 {

    /**
     * sizeDp is the value shown, rounded only for display; it does not size the label itself.
     */
    public final float sizeDp;
    public final boolean highlighted;
    public final long color;

    public DpLabel(float sizeDp, long color, boolean highlighted) {
        this.sizeDp = sizeDp;
        this.highlighted = highlighted;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body is skipped through skipToGroupEnd when shouldExecute declines; low two bits of
        // changed equal to 2 mark the case where skipping may happen.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 paddedThick = PaddingModifiers.paddingSymmetric(modifierCompanion, 10, 0f, 2);
            MeasurePolicy box = BoxKt.boxPolicy(
                    Alignment.center,
                    false);
            int compositeKeyHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composer.currentLocals();
            Modifier2 modifier = ModifierChain.materialize(paddedThick, composer);
            ComposeNodes.companion.getClass();
            NodeFactory constructor = NodeConstants.constructor;
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused, and the update calls below run in both cases.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.update(box, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.update(currentCompositionLocalMap, NodeConstants.setLocals, composer);
            ComposeUtils.updateKeyHash(composer, compositeKeyHashCode, NodeConstants.setCompositeKeyHash);
            ComposeUtils.initNode(NodeConstants.initHook, composer);
            ComposeUtils.update(modifier, NodeConstants.setModifier, composer);
            // roundToInt rounds to the nearest integer with ties going up, so 47.5 becomes 48 and
            // 47.4 becomes 47; a NaN size throws IllegalArgumentException.
            TextComponents.text(a_2.i(MathKt.roundToInt(sizeDp), " dp"), null, highlighted ? ColorUtils.color(4292663295L) : color,
                    Dimens.spFromDouble(11.5d),
                    null,
                    FontWeight.medium, null, 0L, null, 0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    composer,
                    199680,
                    3072,
                    122834
            );
            // Closes the box node started above and must stay paired with that startReusableNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
