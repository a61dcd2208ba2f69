/*
 * Composable content that shows a 22-unit circular progress indicator in a centered box while
 * expanded, and otherwise shows an IconButton that calls onToggle. The button is enabled only when
 * level is above zero. Each branch opens its own replace group.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.MeasurePolicy;
import app.lambdas.ComposableLambda;
import app.lambdas.ComposableLambdas;
import app.layout.BoxKt;
import app.layout.SizeModifiers;
import app.material.ButtonComposables;
import app.material.ProgressIndicators;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;

public final class ToggleBlockLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onToggle;
    public final int level;
    public final long durationMs;

    /**
     * The parameter order (level, durationMs, onToggle, expanded) differs from the field
     * declaration order.
     */
    public ToggleBlockLambda(int level, long durationMs, Function0 onToggle, boolean expanded) {
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.level = level;
        this.durationMs = durationMs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Nothing is drawn when shouldExecute declines; the whole group is skipped instead.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            if (this.expanded) {
                // The two branches use different replace-group keys, so switching between expanded
                // and collapsed replaces one subtree with the other.
                composer.startReplaceGroup(448930488);
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.CENTER, false);
                // The hash is read before the node starts so it can be written into the node
                // below.
                int hashCode = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                Modifier2 modifier = ModifierChain.materialize(modifierCompanion, composer);
                NodeFactory factory = NodeConstants.CONSTRUCTOR;
                composer.startReusableNode();
                // A new node is created only while the composer is inserting; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                // Setup order: measure policy, composition locals, key hash, init, and then the
                // materialized modifier.
                ComposeUtils.set(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer);
                ComposeUtils.set(localMap, NodeConstants.SET_LOCALS, composer);
                ComposeUtils.setCompositeKeyHash(composer, hashCode, NodeConstants.SET_KEY_HASH);
                ComposeUtils.initNode(NodeConstants.INIT_NODE, composer);
                ComposeUtils.set(modifier, NodeConstants.SET_MODIFIER, composer);
                // The progress indicator gets durationMs as its second argument, plus fixed values
                // 2, 0L and 0 and flags 390 and 24.
                ProgressIndicators.CircularProgress(SizeModifiers.size(modifierCompanion, 22), this.durationMs, 2, 0L, 0, composer, 390, 24);
                // end(true) closes the box node and end(false) closes the replace group opened for
                // this branch.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(449241170);
                // Enabled only when level > 0; for example, level 0 gives a disabled button. The
                // icon content is remembered under key 1192631640 and wraps a MessageActionLambda
                // built from durationMs.
                ButtonComposables.IconButton(this.onToggle, null, this.level > 0, null, null, ComposableLambdas.rememberComposableLambda(1192631640, new MessageActionLambda(this.durationMs, 12, (byte) 0), composer), composer, 196608, 26);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
