/*
 * Composable that emits a box node containing one icon and draws it with the captured seed value.
 * The icon is picked from four sources by the expanded, enabled, highlighted and compact flags.
 * Kind 0 draws it at size 23 and every other kind at 19. The node setup around the icon is
 * identical in both branches, so edits must be mirrored to keep the kinds alike.
 */
package app.chat;

import checks.Checks;
import app.common.AppUtils;
import app.signal.keys.ChatIconsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.BoxKt;
import layout.SizeModifiers;
import logs.Log2;
import material.TextKt;
import androidx.compose.ui.layout.MeasurePolicy;
import node.ComposeNodes;
import node.NodeConstants;
import node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import ui.Alignment;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;

public final class ToolbarContent implements Function2 {
    public final int kind;
    public final boolean expanded;
    public final boolean enabled;
    public final boolean highlighted;
    public final boolean compact;
    public final long seed;

    /**
     * kind chooses the icon size; the four booleans pick the icon and are read on every
     * invocation.
     */
    public ToolbarContent(boolean expanded, boolean enabled, boolean highlighted, boolean compact, long seed, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.compact = compact;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Both kinds draw the same icon; only the icon size differs
        switch (kind) {
        case 0: {
            Composer composer = (Composer)object0;
            int flags = ((Integer)object1).intValue();
            // When shouldExecute returns false, the group is skipped through skipToGroupEnd;
            // (flags & 3) != 2 is its second argument.
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                MeasurePolicy col = BoxKt.boxMeasurePolicy(Alignment.boxAlignment, false);
                // Long.hashCode folds the composer's 64-bit keyHash into the int stored on the
                // node.
                int key = Long.hashCode(composer.keyHash);
                CompositionLocalMap compositionLocals = composer.currentLocalMap();
                // The bare ModifierCompanion is materialized, so the box carries no extra size or
                // padding of its own.
                Modifier2 modifier = ModifierChain.materialize(ModifierCompanion.INSTANCE, composer);
                ComposeNodes.Companion.getClass();
                NodeFactory constructor = NodeConstants.constructor;
                // startReusableNode must come before create or reuse, and the setters must follow
                // in this order before the icon is added as a child; endNode then closes the node.
                composer.startReusableNode();
                // A new node is created from constructor only while inserting; otherwise the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUtils.setNodeValue(col, NodeConstants.setMeasurePolicy, composer);
                ComposeUtils.setNodeValue(compositionLocals, NodeConstants.setLocalMap, composer);
                ComposeUtils.setNodeKeyHash(composer, key, NodeConstants.setKeyHash);
                ComposeUtils.applyNodeAction(NodeConstants.attachAction, composer);
                ComposeUtils.setNodeValue(modifier, NodeConstants.setModifier, composer);
                // Precedence is expanded, then enabled or highlighted, then compact, then the
                // default icon. For example, with expanded false, enabled false, highlighted true
                // and compact true, activeIcon is picked, because the second test passes before
                // compact is checked.
                TextKt.icon(this.expanded ? AppUtils.getDownloadIcon() : ((this.enabled || this.highlighted) ? Log2.activeIcon() : (this.compact ? Checks.compactIcon() : ChatIconsKt.defaultIcon())), null, SizeModifiers.size(ModifierCompanion.INSTANCE, 23), this.seed, composer, 432, 0);
                composer.endNode(true);
            } else {
                 composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        default: {
            Composer composer = (Composer)object0;
            int flags = ((Integer)object1).intValue();
            // Same skip rule as kind 0.
            if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                MeasurePolicy col = BoxKt.boxMeasurePolicy(Alignment.boxAlignment, false);
                int key = Long.hashCode(composer.keyHash);
                CompositionLocalMap compositionLocals = composer.currentLocalMap();
                Modifier2 modifier = ModifierChain.materialize(ModifierCompanion.INSTANCE, composer);
                ComposeNodes.Companion.getClass();
                NodeFactory constructor = NodeConstants.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUtils.setNodeValue(col, NodeConstants.setMeasurePolicy, composer);
                ComposeUtils.setNodeValue(compositionLocals, NodeConstants.setLocalMap, composer);
                ComposeUtils.setNodeKeyHash(composer, key, NodeConstants.setKeyHash);
                ComposeUtils.applyNodeAction(NodeConstants.attachAction, composer);
                ComposeUtils.setNodeValue(modifier, NodeConstants.setModifier, composer);
                // Same selection as kind 0, at size 19.
                TextKt.icon(this.expanded ? AppUtils.getDownloadIcon() : ((this.enabled || this.highlighted) ? Log2.activeIcon() : (this.compact ? Checks.compactIcon() : ChatIconsKt.defaultIcon())), null, SizeModifiers.size(ModifierCompanion.INSTANCE, 19), this.seed, composer, 432, 0);
                composer.endNode(true);
            } else {
                 composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
    }
}
