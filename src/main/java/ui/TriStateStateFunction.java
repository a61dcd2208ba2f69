/*
 * A Function3 used as the body of the composed tri-state toggle modifier. It works like
 * ToggleStateFunction: inside one replace group, it reuses or creates a remembered interaction
 * state. It then joins a CallSession, tied to that state and the ToggleSource, with a
 * TriStateToggleNode that carries the captured ToggleState, enabled flag, owner and callback.
 */
package ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.modifier.Modifier2;
import app.modifier.ModifierCompanion;

import app.node.CallSession;
import app.node.ToggleSource;

import app.interaction.AnimationState;

import app.semantics.SemanticsOwner;

import v4.ToggleState;

import app.state2.Composer;
import app.state2.ComposerEmpty2;

public final class TriStateStateFunction implements Function3 {
    public final ToggleSource source;
    /**
     * The three-way state passed to the node; it is fixed when ToggleFactory builds this function.
     */
    public final ToggleState state;
    public final boolean enabled;
    public final SemanticsOwner scope;
    public final Function0 onToggle;

    public TriStateStateFunction(Function0 function0, ToggleSource toggleSource, SemanticsOwner semanticsOwner, ToggleState triStateValue, boolean z) {
        this.source = toggleSource;
        this.state = triStateValue;
        this.enabled = z;
        this.scope = semanticsOwner;
        this.onToggle = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier = (Modifier2) obj;
        Composer composerVar = (Composer) obj2;
        ((Number) obj3).intValue();
        // Uses the same group key as ToggleStateFunction; each start must be paired with the
        // endReplaceGroup below.
        composerVar.startReplaceGroup(-1525724089);
        Object rememberedObj = composerVar.rememberedValue();
        // The first composition finds Empty and creates the state, and later compositions get back
        // the one already stored.
        if (rememberedObj == ComposerEmpty2.Empty) {
            rememberedObj = kotlin.collections.c_2.t(composerVar);
        }
        AnimationState mutableInteractionSource = (AnimationState) rememberedObj;
        // The node receives the shared interaction state and a null node source, because the
        // ToggleSource is used only by the CallSession.
        Modifier2 l2 = l3.ModifierJoin.wrap(CallSession.create(ModifierCompanion.INSTANCE, mutableInteractionSource, this.source).then(new TriStateToggleNode(this.state, mutableInteractionSource, null, this.enabled, this.scope, this.onToggle)));
        // Closes the group before returning, so the composer's group stack stays balanced.
        composerVar.endReplaceGroup(false);
        return l2;
    }
}
