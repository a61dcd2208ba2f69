/*
 * Composable content with three variants, chosen by caseIndex and all driven by the two captured
 * Function0 values. Variant 0 lays out a padded row holding two buttons. The first button runs
 * first and shows primaryButtonContent; the second runs second and shows secondaryButtonContent.
 * Index 1 hands both functions to AppActions.primaryActions, and any other index hands them to
 * secondaryActions.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchContentLambda implements Function2 {
    public final int caseIndex;
    public final Function0 first;
    public final Function0 second;

    /**
     * caseIndex picks the variant. onCheckedChange is stored as first and selectionLabel as
     * second, in that order.
     */
    public SwitchContentLambda(int changedBits, int caseIndex, Function0 onCheckedChange, Function0 selectionLabel) {
        this.caseIndex = caseIndex;
        this.first = onCheckedChange;
        this.second = selectionLabel;
    }

    /**
     * Always builds the variant-0 two-button row.
     */
    public SwitchContentLambda(Function0 first, Function0 second) {
        this.caseIndex = 0;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                x2.s_2 composer = (x2.s_2) composerArg;
                int flags = (Integer) changedArg;
                // The row body runs unless composer.T returns false for the low bit of flags and
                // whether the low two bits differ from 2. In that case composer.W is called.
                if (composer.T(flags & 1, (flags & 3) != 2)) {
                    l3.r_2 paddingSymmetric = t1.d_2.y(l3.o_2.a, 5, 4);
                    t1.z1_2 rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap = composer.m();
                    l3.r_2 materialize = l3.a_2.c(paddingSymmetric, composer);
                    l4.h_2 constructor = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowMeasurePolicy, l4.i_2.f, composer);
                    x2.j_2.B(currentCompositionLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materialize, l4.i_2.d, composer);
                    // Both buttons share this radius and a padding of 12 horizontal and 6
                    // vertical, so they match in shape and spacing.
                    float cornerRadius = 999;
                    c2.f_2 firstShape = c2.g_2.a(cornerRadius);
                    float horizontal = 12;
                    float vertical = 6;
                    t1.s1_2 firstPadding = new t1.s1_2(horizontal, vertical, horizontal, vertical);
                    f3.s_2 firstContent = ChatComposables.primaryButtonContent;
                    Function0 firstAction = this.first;
                    // The two button calls differ only in their action, shape instance and
                    // content: first is the click action here, and second is used below.
                    u2.c5_2.k(firstAction, null, false, firstShape, null, firstPadding, firstContent, composer, 817889280, 374);
                    c2.f_2 secondShape = c2.g_2.a(cornerRadius);
                    t1.s1_2 secondPadding = new t1.s1_2(horizontal, vertical, horizontal, vertical);
                    f3.s_2 secondContent = ChatComposables.secondaryButtonContent;
                    Function0 secondAction = this.second;
                    u2.c5_2.k(secondAction, null, false, secondShape, null, secondPadding, secondContent, composer, 817889280, 374);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            case 1:
                AppActions.primaryActions(this.first, this.second, (x2.s_2) composerArg, x2.j_2.G(1));
                return Unit.INSTANCE;
            // Covers every index other than 0 and 1, including negative values.
            default:
                AppActions.secondaryActions(this.first, this.second, (x2.s_2) composerArg, x2.j_2.G(1));
                return Unit.INSTANCE;
        }
    }
}
