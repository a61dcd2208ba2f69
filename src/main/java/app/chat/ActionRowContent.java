/*
 * Draws one icon from payload at one of three sizes, chosen by actionType: 26 when it is 0, 17
 * inside a centered box when it is 1, and 20 for any other value. Each call takes a Composer and a
 * changed-flags Integer and returns Unit. sessionId is passed unchanged as Icon's fourth argument.
 * When the composer reports that nothing needs redoing, the call skips to the group end and the
 * earlier output stays.
 */
package app.chat;

import androidx.compose.ui.layout.MeasurePolicy;
import app.layout.BoxKt;
import app.layout.SizeModifiers;
import app.material.TextKt;
import app.modifier.Alignment;
import app.modifier.Modifier2;
import app.modifier.ModifierChain;
import app.modifier.ModifierCompanion;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.node.UiNode;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ActionRowContent implements Function2 {

    public final int actionType;

    public final ImageVector payload;

    public final long sessionId;

    /**
     * The trailing int becomes actionType, which invoke reads on every call to pick the layout. It
     * never changes after construction, so an instance always draws the same variant.
     */
    public ActionRowContent(ImageVector vector, long j, int i) {
        this.actionType = i;
        this.payload = vector;
        this.sessionId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (actionType) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The second argument is false only when the two low bits of changed equal 2. For
                // example, changed=6 gives 6&3=2 and so false, while changed=5 gives 1 and so
                // true. When shouldExecute returns false, skipToGroupEnd keeps what the previous
                // pass emitted.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier2 modifier = SizeModifiers.size(ModifierCompanion.INSTANCE, 26);
                    TextKt.Icon(payload, null, modifier, sessionId, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The box node is built by hand. The measure policy, locals, key hash and
                    // materialized modifier are all gathered before the node starts, so they can
                    // be written into it as soon as it is created or reused.
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.CENTER, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer.currentLocals();
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Modifier2 materialized = ModifierChain.materialize(companion, composer);
                    UiNode.Companion.getClass();
                    NodeFactory factory = NodeConstants.CONSTRUCTOR;
                    composer.startReusableNode();
                    // inserting is true on the first composition, so a new node is built from the
                    // factory. On later passes the existing node is reused, and the setters below
                    // only update it.
                    if (composer.inserting) composer.createNode(factory);
                    else composer.useNode();
                    ComposeUtils.setNodeProperty(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer);
                    ComposeUtils.setNodeProperty(compositionLocalMap, NodeConstants.SET_LOCALS, composer);
                    ComposeUtils.setKeyHash(composer, keyHash, NodeConstants.SET_KEY_HASH);
                    ComposeUtils.applyNodeAction(NodeConstants.APPLY_ON_NODE, composer);
                    ComposeUtils.setNodeProperty(materialized, NodeConstants.SET_MODIFIER, composer);
                    // The icon is emitted after the box's properties are set, so it becomes the
                    // box's child. At 17 units it is smaller than the icons in the other branches.
                    Modifier2 modifier = SizeModifiers.size(companion, 17);
                    TextKt.Icon(payload, null, modifier, sessionId, composer, 432, 0);
                    // end(true) pairs with startReusableNode above. Without it the composer's
                    // groups would stay unbalanced.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier2 modifier = SizeModifiers.size(ModifierCompanion.INSTANCE, 20);
                    TextKt.Icon(payload, null, modifier, sessionId, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
