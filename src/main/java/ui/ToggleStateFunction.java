/*
 * A Function3 used as the body of a composed toggle modifier. During composition it reads a
 * remembered interaction state, or creates one on first composition. It then joins a CallSession
 * tied to that state and the caller's ToggleSource with a ChannelInfo node built from the captured
 * checked, enabled, owner and callback values. The result is wrapped and returned as the modifier,
 * all inside one replace group.
 */
package ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.modifier.ModifierCompanion;
import app.modifier.Modifier2;

import app.node.CallSession;
import app.node.ToggleSource;

import app.interaction.AnimationState;

import app.semantics.SemanticsOwner;

import app.state2.Composer;
import app.state2.ComposerEmpty2;

public final class ToggleStateFunction implements Function3 {
    public final ToggleSource source;
    /**
     * Captured when ToggleFactory builds this function; it does not change for the life of the
     * modifier.
     */
    public final boolean checked;
    public final boolean enabled;
    public final SemanticsOwner scope;
    public final Function0 onToggle;

    public ToggleStateFunction(Function0 function0, ToggleSource toggleSource, SemanticsOwner semanticsOwner, boolean z, boolean z2) {
        this.source = toggleSource;
        this.checked = z;
        this.enabled = z2;
        this.scope = semanticsOwner;
        this.onToggle = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier = (Modifier2) obj;
        Composer composerVar = (Composer) obj2;
        ((Number) obj3).intValue();
        // Opens a replace group under a fixed key; endReplaceGroup below must be reached on every
        // path so that the composer's group stack stays balanced.
        composerVar.startReplaceGroup(-1525724089);
        Object rememberedObj = composerVar.rememberedValue();
        // Empty marks an unused slot; on first composition a new state is obtained from the
        // composer, and later compositions reuse the stored one.
        if (rememberedObj == ComposerEmpty2.Empty) {
            rememberedObj = kotlin.collections.c_2.t(composerVar);
        }
        AnimationState mutableInteractionSource = (AnimationState) rememberedObj;
        // The same interaction state goes to both the CallSession and the node so that they share
        // one state, and the node gets null as its node source because the ToggleSource is used
        // only by the CallSession.
        Modifier2 l2 = l3.ModifierJoin.wrap(CallSession.create(ModifierCompanion.INSTANCE, mutableInteractionSource, this.source).then(new ChannelInfo(this.checked, mutableInteractionSource, null, this.enabled, this.scope, this.onToggle)));
        composerVar.endReplaceGroup(false);
        return l2;
    }
}
