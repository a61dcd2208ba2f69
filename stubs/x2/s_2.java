// Stand-in: Compose runtime's Composer under the minified name x2.s_2. It IS an
// androidx.compose.runtime.Composer (so it can be handed to real composables as is) and adds the members
// lowered code calls, minified (T, W, g, Q, n0, c0, q ...) and readable (shouldRun, endGroup,
// currentLocalMap ...), each handing on to the real Composer member. Java, because Java callers read
// fields (T, S, inserting, compoundKeyHash ...), which the only implementation, ComposerWrapper, keeps
// current after every group or node operation. See stubs/README.md.
package x2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import app.state2.ScopeUpdate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class s_2 implements Composer {
    /** compositeKeyHashCode under its minified and readable names. */
    public long T, compoundKeyHash, compositeKeyHash, keyHash, compositionKey, compoundKey, compositeKey,
            compositeKeyHash00;
    /** inserting under its minified and readable names. */
    public boolean S, inserting, isInserting;

    /** Re-reads the fields from the composer. */
    public final void refresh() {
        long hash = getCompositeKeyHashCode();
        T = compoundKeyHash = compositeKeyHash = keyHash = compositionKey = compoundKey = compositeKey =
                compositeKeyHash00 = hash;
        S = inserting = isInserting = getInserting();
    }

    @Override
    public abstract ScopeUpdate endRestartGroup();

    // Re-declared here so that Kotlin callers reach them without the runtime's @InternalComposeApi opt-in.
    @Override
    public abstract boolean shouldExecute(boolean parametersChanged, int flags);
    @Override
    public abstract <V> V consume(CompositionLocal<V> key);

    // shouldExecute(parametersChanged, flags), called as (flags & 1, parametersChanged)
    public final boolean T(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean shouldExecute(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean changed(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean shouldRun(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean shouldSkip(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean shouldRender(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean shouldCompose(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean shouldRecompose(int flags, boolean changed) { return shouldExecute(changed, flags); }
    public final boolean skipping(int flags, boolean changed) { return shouldExecute(changed, flags); }

    // skipToGroupEnd
    public final void W() { skipToGroupEnd(); }
    public final void skipGroup() { skipToGroupEnd(); }

    // changed(..)
    public final boolean g(Object value) { return changed(value); }
    public final boolean i(Object value) { return changedInstance(value); }
    public final boolean d(float value) { return changed(value); }
    public final boolean e(int value) { return changed(value); }
    public final boolean f(long value) { return changed(value); }
    public final boolean f(float value) { return changed(value); }
    public final boolean h(boolean value) { return changed(value); }
    public final boolean changedBoolean(boolean value) { return changed(value); }
    public final boolean changedFlag(boolean value) { return changed(value); }
    public final boolean changedInt(int value) { return changed(value); }
    public final boolean changedLong(long value) { return changed(value); }
    public final boolean changedFloat(float value) { return changed(value); }
    public final boolean hasChanged(Object value) { return changed(value); }
    public final boolean changedValue(Object value) { return changed(value); }

    // remembered values (Composer.Empty, also known as x2.o_2.a, when nothing is remembered yet)
    public final Object Q() { return rememberedValue(); }
    public final Object readSlot() { return rememberedValue(); }
    public final Object storedValue() { return rememberedValue(); }
    public final void n0(Object value) { updateRememberedValue(value); }
    public final void updateRemembered(Object value) { updateRememberedValue(value); }
    public final void writeSlot(Object value) { updateRememberedValue(value); }
    public final void storeValue(Object value) { updateRememberedValue(value); }

    // groups
    public final void c0(int key) { startReplaceGroup(key); }
    public final void startGroup(int key) { startReplaceGroup(key); }
    /** startReusableNode, as readable callers name it before createNode/useNode */
    public final void startGroup() { startReusableNode(); }
    public final void d0(int key) { startReplaceableGroup(key); }
    public final void a0(int key, Object dataKey) { startMovableGroup(key, dataKey); }
    public final s_2 e0(int key) { return ComposeBridge.wrap(startRestartGroup(key)); }
    public final ScopeUpdate u() { return endRestartGroup(); }
    public final void t() { endReplaceGroup(); }
    /** Ends a node (true) or a replace group (false). */
    public final void q(boolean isNode) { if (isNode) endNode(); else endReplaceGroup(); }
    public final void end(boolean isNode) { q(isNode); }
    public final void endGroup(boolean isNode) { q(isNode); }
    public final void endNode(boolean isNode) { q(isNode); }
    public final void endReplaceGroup(boolean isNode) { q(isNode); }
    public final void endReplaceableGroup(boolean isNode) { q(isNode); }
    public final void Y() { startDefaults(); }
    public final void r() { endDefaults(); }
    public final boolean C() { return getDefaultsInvalid(); }
    public final boolean defaultsInvalid() { return getDefaultsInvalid(); }

    // nodes
    public final void g0() { startReusableNode(); }
    public final void beginNode() { startReusableNode(); }
    public final void l(Function0 factory) { createNode(factory); }
    public final void q0() { useNode(); }
    public final void reuseNode() { useNode(); }
    public final void applyUpdate(Object value, Function2 block) { apply(value, block); }
    /** applyUpdate with a node step typed by a UI-layer setter interface (l4.ComposeSetter ...): a Function2(node, value)
     *  is applied as is, a Function1(node) runs on the node. */
    public final void applyUpdate(Object value, Object block) {
        if (block instanceof Function2) { apply(value, (Function2) block); return; }
        Function1 step = (Function1) block;
        apply(value, (Function2) (node, v) -> step.invoke(node));
    }

    // composition locals
    public final s1_2 m() { return new s1_2(getCurrentCompositionLocalMap()); }
    public final s1_2 currentLocalMap() { return m(); }
    public final s1_2 currentLocals() { return m(); }
    public final s1_2 compositionLocalMap() { return m(); }
    public final s1_2 localMap() { return m(); }
    public final s1_2 currentCompositionLocalMap() { return m(); }
    public final s1_2 localsSnapshot() { return m(); }
    public final s1_2 getCompositionLocalMap() { return m(); }
    public final <V> V k(CompositionLocal<V> local) { return consume(local); }
    public final <V> V k(e3_2<V> local) { return consume(local.real); }
    public final <V> V consume(e3_2<V> local) { return consume(local.real); }
}
