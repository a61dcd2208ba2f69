/*
 * Factory methods that build toggle modifiers. Which form is built depends on the source: a
 * ToggleNodeSource or null gets a node built directly, and any other ToggleSource gets a composed
 * modifier. That composed modifier remembers an interaction state during composition and then
 * builds the same node. A third method appends a ToggleElement and supplies a default for the
 * enabled flag through a bit mask.
 */
package ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.modifier.ModifierChain;
import app.modifier.ModifierCompanion;
import app.modifier.Modifier2;

import app.node.ToggleNodeSource;
import app.node.ToggleSource;

import app.semantics.SemanticsOwner;

import v4.ToggleState;

public abstract class ToggleFactory {
    public static final Modifier2 toggleable(Function0 function0, ToggleSource toggleSource, SemanticsOwner semanticsOwner, boolean z, boolean z2) {
        // A node source can be passed straight to the node; in that case the node needs no
        // interaction state of its own, so null is passed for it.
        if (toggleSource instanceof ToggleNodeSource) {
            return new ChannelInfo(z, null, (ToggleNodeSource) toggleSource, z2, semanticsOwner, function0);
        }
        // With no source at all, the node is built with neither interaction state nor node source.
        if (toggleSource == null) {
            return new ChannelInfo(z, null, null, z2, semanticsOwner, function0);
        }
        // Any other source needs a remembered interaction state, which only exists during
        // composition, so node creation is deferred to ToggleStateFunction.
        ToggleStateFunction stateFunction = new ToggleStateFunction(function0, toggleSource, semanticsOwner, z, z2);
        return ModifierChain.composed(ModifierCompanion.INSTANCE, stateFunction);
    }

    // Bit 2 of the mask means "enabled" was left at its default.
    public static Modifier2 toggleableDefault(Modifier2 modifier, boolean z, boolean z2, SemanticsOwner semanticsOwner, Function1 function1, int i) {
        // For example, a mask of 3 gives 3 & 2 = 2, so z2 becomes true whatever was passed; a mask
        // of 1 keeps the z2 that was passed.
        if ((i & 2) != 0) {
            z2 = true;
        }
        return l3.ModifierJoin.wrap(modifier.then(new ToggleElement(z, z2, semanticsOwner, function1)));
    }

    public static final Modifier2 triStateToggleable(Function0 function0, ToggleSource toggleSource, SemanticsOwner semanticsOwner, ToggleState toggleState, boolean z) {
        // Same three-way choice as toggleable, but the node carries a ToggleState instead of a
        // boolean.
        if (toggleSource instanceof ToggleNodeSource) {
            return new TriStateToggleNode(toggleState, null, (ToggleNodeSource) toggleSource, z, semanticsOwner, function0);
        }
        if (toggleSource == null) {
            return new TriStateToggleNode(toggleState, null, null, z, semanticsOwner, function0);
        }
        TriStateStateFunction stateFunction = new TriStateStateFunction(function0, toggleSource, semanticsOwner, toggleState, z);
        return ModifierChain.composed(ModifierCompanion.INSTANCE, stateFunction);
    }
}
