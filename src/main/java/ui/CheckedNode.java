/*
 * A toggle node whose semantics publish the boolean checked field under the ToggleableState key;
 * everything else comes from ToggleNodeBase.
 */
package ui;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import app.node.ToggleNodeBase;
import app.node.ToggleNodeSource;

import app.interaction.AnimationState;

import app.semantics.SemanticsHelper;
import app.semantics.SemanticsKey;
import app.semantics.SemanticsOwner;
import app.semantics.SemanticsProperties;
import app.semantics.SemanticsScope;

public final class CheckedNode extends ToggleNodeBase {
    /**
     * Not set by the constructor, so it stays false until assigned; applySemantics reads its
     * current value each time it runs.
     */
    public boolean checked;

    @Override
    public final void applySemantics(SemanticsScope semanticsPropertyReceiver) {
        boolean z = this.checked;
        KProperty[] kPropertyArr = SemanticsHelper.properties;
        SemanticsKey semanticsPropertyKey = SemanticsProperties.ToggleableState;
        KProperty property = SemanticsHelper.properties[22];
        // Sets the raw boolean rather than a ToggleState, unlike ToggleNode and TriStateNode,
        // which go through setToggleState.
        semanticsPropertyReceiver.set(semanticsPropertyKey, z);
    }

    /**
     * Passes every argument unchanged to ToggleNodeBase.
     */
    public CheckedNode(AnimationState mutableInteractionSource, ToggleNodeSource toggleNodeSource, boolean z, boolean z2, String str, SemanticsOwner semanticsOwner, Function0 function0) {
        super(mutableInteractionSource, toggleNodeSource, z, z2, str, semanticsOwner, function0);
    }
}
