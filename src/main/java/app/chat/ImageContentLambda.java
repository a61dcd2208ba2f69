/*
 * Emits one layout node holding an icon drawn from the captured ImageVector, and caseIndex chooses
 * between two variants. Both variants build the node the same way and set its measure policy,
 * composition locals, hash and modifier. Both draw the vector through u2.c2_2.b with no content
 * description and close the node with composer.q(true). They differ only in the size passed to
 * t1.d2_2.m and in the colour. When the composer reports nothing to do, composer.W is called
 * instead.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContentLambda implements Function2 {
    public final int caseIndex;
    public final androidx.compose.ui.graphics.vector.ImageVector painter;

    public ImageContentLambda(androidx.compose.ui.graphics.vector.ImageVector painter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.painter = painter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects the first variant. Every other value, negative ones included, takes the
        // default branch.
        switch (this.caseIndex) {
            case 0: {
                x2.s_2 composer = (x2.s_2) composerArg;
                int flags = (Integer) changedArg;
                if (composer.T(flags & 1, (flags & 3) != 2)) {
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = t1.p_2.d(l3.c_2.e, false);
                    // The hash of composer.T is taken before g0 runs and is written onto the node
                    // through x2.j_2.m.
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap = composer.m();
                    l3.o_2 modifierCompanion = l3.o_2.a;
                    l3.r_2 materialize = l3.a_2.c(modifierCompanion, composer);
                    l4.h_2 constructor = l4.i_2.b;
                    composer.g0();
                    // When composer.S is set, the node is created with constructor. Otherwise q0
                    // is called and constructor goes unused.
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.q0();
                    }
                    // The five setters run between g0 and q(true) and use the l4.i_2 keys f, e, g,
                    // h and d in the same order as the default branch.
                    x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer);
                    x2.j_2.B(currentCompositionLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materialize, l4.i_2.d, composer);
                    // Here the colour comes from s3.d0_2.d applied to a fixed value, and the size
                    // is 20. The default branch uses s3.w_2.d and 27.
                    long color = s3.d0_2.d(4281569516L);
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = this.painter;
                    u2.c2_2.b(imageVector, null, t1.d2_2.m(modifierCompanion, 20), color, composer, 3504, 0);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) composerArg;
                int flags = (Integer) changedArg;
                if (composer.T(flags & 1, (flags & 3) != 2)) {
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = t1.p_2.d(l3.c_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap = composer.m();
                    l3.o_2 modifierCompanion = l3.o_2.a;
                    l3.r_2 materialize = l3.a_2.c(modifierCompanion, composer);
                    l4.h_2 constructor = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(boxMeasurePolicy, l4.i_2.f, composer);
                    x2.j_2.B(currentCompositionLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materialize, l4.i_2.d, composer);
                    long color = s3.w_2.d;
                    androidx.compose.ui.graphics.vector.ImageVector imageVector = this.painter;
                    u2.c2_2.b(imageVector, null, t1.d2_2.m(modifierCompanion, 27), color, composer, 3504, 0);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
