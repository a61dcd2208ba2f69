/*
 * Composable lambda that renders a stored long value with a modifier, chosen by variant. In
 * variant 0 it is the content of a selection handle popup: it either wraps the cursor handle in a
 * layout node sized to the given size, or draws the handle directly with the modifier. Variants 1,
 * 2 and 3 replay StatusDot, ContentSearch and TintedBox with fixed changed flags. The two-argument
 * constructor always gives variant 0, and the four-argument one takes the variant from its caller.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat.AnimatedMessageKt;
import app.chat.ChatComposables;
import app.chat.ListDefaults;
import androidx.compose.ui.layout.MeasurePolicy;
import app.foundation.BoxKt;
import app.foundation.SizeModifiers;
import app.layout.Alignment2;
import app.layout.Modifier2;
import app.layout.ModifierChain;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.units.DpSizes;

public final class OffsetPainterLambda implements Function2 {
    public final int variant;
    public final long value;
    public final Modifier2 modifier;

    public OffsetPainterLambda(long value, Modifier2 modifier) {
        this.variant = 0;
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        Integer changedFlags = (Integer) o1;
        switch (variant) {
            case 0:
                {
                    int changed = changedFlags;
                    // shouldExecute receives bit 1 of changed and whether the low two bits differ
                    // from 2. When it returns false, skipToGroupEnd keeps the previously composed
                    // content.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        long size = this.value;
                        Modifier2 modifier = this.modifier;

                        // 9205357640488583168L is the packed "unspecified" size
                        if (size != 9205357640488583168L) {
                            // The two branches use different replace-group keys. Switching between
                            // a specified and an unspecified size therefore replaces the group
                            // instead of reusing the other branch's slots.
                            composer.startReplaceGroup(-1244013944);

                            // The packed size is split into width and height and passed to sizeIn
                            // with the modifier, so the handle box is constrained by the requested
                            // size.
                            Modifier2 cursorModifier = SizeModifiers.sizeIn(modifier, DpSizes.width(size), DpSizes.height(size), 0.0F, 0.0F, 12);
                            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment2.topStart, false);
                            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);

                            CompositionLocalMap localMap = composer.currentLocalMap();
                            Modifier2 combinedModifier = ModifierChain.materialize(cursorModifier, composer);
                            NodeFactory nodeFactory = NodeConstants.constructor;
                            // While the composer is inserting, a new layout node is created from
                            // the factory. On recomposition the node already in place is reused
                            // instead.
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }

                            // The measure policy, locals, key hash, init block and modifier are
                            // applied to the node in this order before its child is composed.
                            ComposeUtils.applyValue(measurePolicy, NodeConstants.setMeasurePolicy, composer);
                            ComposeUtils.applyValue(localMap, NodeConstants.setLocalMap, composer);
                            ComposeUtils.applyKeyHash(composer, compositeKeyHash, NodeConstants.setCompositeKeyHash);
                            ComposeUtils.applyInit(NodeConstants.initBlock, composer);
                            ComposeUtils.applyValue(combinedModifier, NodeConstants.setModifier, composer);

                            // The inner handle gets a null modifier and defaults bit 1, so
                            // drawCursorHandle substitutes the empty modifier. The size and
                            // semantics live on the enclosing node instead.
                            SelectionUtils.drawCursorHandle(null, composer, 0, 1);
                            // end(true) closes the node and end(false) closes the replace group.
                            // Both are needed to keep the composer's groups balanced.
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1243644858);
                            // With an unspecified size, the modifier goes straight to
                            // drawCursorHandle with defaults 0, so it is used as given.
                            SelectionUtils.drawCursorHandle(modifier, composer, 0, 0);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Variants 1 to 3 ignore the changed flags passed to invoke and use constants
                    // instead.
                    int changed = ComposeUtils.updateChangedFlags(49);
                    ListDefaults.StatusDot(this.value, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = ComposeUtils.updateChangedFlags(49);
                    ChatComposables.ContentSearch(this.value, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ComposeUtils.updateChangedFlags(55);
                    AnimatedMessageKt.TintedBox(this.value, this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    public OffsetPainterLambda(long value, Modifier2 modifier, int unused, int variant) {
        this.variant = variant;
        this.value = value;
        this.modifier = modifier;
    }
}
