/*
 * Draws one step marker in one of three ways, chosen by mode. Modes 0 and 1 set up a box around a
 * single icon whose vector, tint and size follow `selected` and `enabled`; they differ only in the
 * icon used when not selected. Mode 2, which the three-argument constructor always sets, and any
 * other mode show `u2.v4_2.c` when selected and otherwise a "Continue" icon dimmed by `enabled`.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepContentLambda implements Function2 {
    /**
     * Only 0 and 1 get their own branch. Every other value, including the 2 set by the first
     * constructor, reaches the default branch.
     */
    public final int mode;
    public final boolean selected;
    public final long color;
    public final boolean enabled;

    /**
     * Takes color first, unlike the four-argument constructor, and fixes mode at 2.
     */
    public StepContentLambda(long color, boolean selected, boolean enabled) {
        this.mode = 2;
        this.selected = selected;
        this.color = color;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    t1.g0 fillMaxSize = t1.d2_2.c;
                    androidx.compose.ui.layout.MeasurePolicy BoxSpread = t1.p_2.d(l3.c_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap2 = composer.m();
                    l3.r_2 materialized2 = l3.a_2.c(fillMaxSize, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 constructorLambda2 = l4.i_2.b;
                    // `composer.g0()` here is paired with `composer.q(true)` at the end of this
                    // branch. The calls between them pass BoxSpread, localMap2, hashCode and
                    // materialized2 to `x2.j_2` helpers keyed by `l4.i_2` members.
                    composer.g0();
                    // `composer.S` picks between calling `l` with the `l4.i_2.b` lambda and
                    // calling `q0`. Both paths continue into the same setup calls.
                    if (composer.S) {
                        composer.l(constructorLambda2);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(BoxSpread, l4.i_2.f, composer);
                    x2.j_2.B(localMap2, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materialized2, l4.i_2.d, composer);
                    boolean selected = this.selected;
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = selected ? jg.a0_2.M() : r2.b_2.j();
                    // `color` here is the field, since case 2's local of the same name is scoped
                    // to its own block. When enabled, `s3.w_2.d` replaces it entirely.
                    long tint = this.enabled ? s3.w_2.d : color;
                    // Selected icons get 21 and unselected ones 18, passed to `t1.d2_2.m` with the
                    // shared modifier.
                    float size = selected ? 21 : 18;
                    u2.c2_2.b(imageVector, null, t1.d2_2.m(l3.o_2.a, size), tint, composer, 48, 0);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                x2.s_2 composer = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    t1.g0 fillMaxSize = t1.d2_2.c;
                    androidx.compose.ui.layout.MeasurePolicy BoxSpread = t1.p_2.d(l3.c_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap2 = composer.m();
                    l3.r_2 materialized2 = l3.a_2.c(fillMaxSize, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 constructorLambda2 = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructorLambda2);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(BoxSpread, l4.i_2.f, composer);
                    x2.j_2.B(localMap2, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materialized2, l4.i_2.d, composer);
                    boolean selected = this.selected;
                    // Same as case 0, except the unselected icon comes from `jg.a0_2.V()` rather
                    // than `r2.b_2.j()`.
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = selected ? jg.a0_2.M() : jg.a0_2.V();
                    long tint = this.enabled ? s3.w_2.d : color;
                    float size = selected ? 21 : 18;
                    u2.c2_2.b(imageVector, null, t1.d2_2.m(l3.o_2.a, size), tint, composer, 48, 0);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    l3.o_2 modifiers = l3.o_2.a;
                    boolean selected = this.selected;
                    long color = this.color;
                    // Each path's `composer.c0` call, with its own key, is paired with
                    // `composer.q(false)` at the end of that path.
                    if (selected) {
                        composer.c0(-1407455279);
                        u2.v4_2.c(t1.d2_2.m(modifiers, 20), color, 2, 0L, 0, composer, 390, 24);
                        composer.q(false);
                    } else {
                        composer.c0(-1407305611);
                        androidx.compose.ui.graphics.vector.ImageVector imageVector = jg.a0_2.M();
                        // Unlike modes 0 and 1, `enabled` here scales the alpha instead of
                        // swapping the color: enabled gives 1.0 and disabled gives 0.35, both
                        // applied to the same color.
                        long tint = s3.w_2.c(this.enabled ? 1.0f : 0.35f, color);
                        u2.c2_2.b(imageVector, "Continue", t1.d2_2.m(modifiers, 23), tint, composer, 432, 0);
                        composer.q(false);
                    }
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores mode as given, with no range check.
     */
    public StepContentLambda(boolean selected, boolean enabled, long color, int mode) {
        this.mode = mode;
        this.selected = selected;
        this.enabled = enabled;
        this.color = color;
    }
}
