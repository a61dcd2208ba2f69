/*
 * Composable content that lays out one block around content, with a start inset that grows by
 * indent when selected. It follows the same sequence as the other blocks in this package: policy,
 * hash, local map and modifier, a branch on composer.S, then content and composer.q(true).
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import t1.d2_2;

public final class LabelContent implements Function2 {
    public final f3.s_2 content;
    public final boolean selected;
    public final float indent;

    public LabelContent(boolean selected, float indent, f3.s_2 content) {
        this.selected = selected;
        this.indent = indent;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        int intValue = (Integer) obj2;
        // For intValue 2, composer.T gets (0, false); when it returns false the body is skipped
        // and composer.W() runs.
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            l3.r_2 sized = d2_2.s(l3.o_2.a, 0.0f, 306, 1);
            // start + 11.0f is the first inset. Selected with indent 12 gives 23; unselected gives
            // 11 whatever indent is. The other three values are fixed at 5, 11 and 5.
            float start = selected ? indent : 0.0f;
            l3.r_2 padded = t1.d_2.A(sized, start + 11.0f, 5.0f, 11.0f, 5.0f);

            t1.e_2 verticalArrangement = t1.j_2.c;
            l3.h_2 horizontalAlignment = l3.c_2.m;

            t1.y_2 columnPolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            int hash = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 materialized = l3.a_2.c(padded, composer);
            l4.j_2.V.getClass();

            l4.h_2 nodeFactory = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy, l4.i_2.f, composer);
            x2.j_2.B(localMap, l4.i_2.e, composer);
            x2.j_2.m(composer, hash, l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(materialized, l4.i_2.d, composer);
            content.invoke(t1.z_2.a, composer, 54);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
