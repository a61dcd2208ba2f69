/*
 * Builds a padded container for one section, and what goes inside depends on whether sectionData
 * is present. With a PipInstrument it calls AppActions.PipInstrumentRow at the given height.
 * Without one it lays out a row holding two parts: a d2.o_2.b call that shows sectionTitle and is
 * styled by SearchFieldContent2, and a u2.c5_2.k call whose action is a ChatActionRunner. The
 * expanded flag, onToggle, onSelect and focusManager link the two parts. The composer calls must
 * stay balanced: each g0 is closed by q(true) and each c0 by q(false).
 */
package app.chat;

import app.story.ActionButtonLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ExpandableSectionContent implements Function2 {

    public final t1.s1_2 contentPadding;
    public final PipInstrument sectionData;
    public final Function0 onSectionClick;
    /**
     * This is the height in both branches: the instrument row, the inner row and both weighted
     * children use it.
     */
    public final float rowData;
    public final boolean isDark;
    /**
     * Combined with the weighted modifier of the first child through q3.d_2.d.
     */
    public final q3.u_2 sectionModifier;
    public final boolean expanded;
    public final String sectionTitle;
    public final Function1 onToggle;
    public final Function1 onSelect;
    public final q3.l focusManager;
    /**
     * The value captured by the remembered StateSetter2, with selector 1.
     */
    public final x2.c1_2 mutableState;

    public ExpandableSectionContent(t1.s1_2 contentPadding, PipInstrument sectionData, Function0 onSectionClick, float rowData, boolean isDark, q3.u_2 sectionModifier, boolean expanded, String sectionTitle, Function1 onToggle, Function1 onSelect, q3.l focusManager, x2.c1_2 mutableState) {
        this.contentPadding = contentPadding;
        this.sectionData = sectionData;
        this.onSectionClick = onSectionClick;
        this.rowData = rowData;
        this.isDark = isDark;
        this.sectionModifier = sectionModifier;
        this.expanded = expanded;
        this.sectionTitle = sectionTitle;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
        this.focusManager = focusManager;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object targetComposer, Object changed) {
        x2.s_2 composer3 = (x2.s_2) targetComposer;
        int intValue = (Integer) changed;
        // Same gate as the other content lambdas: if composer3.T returns false, only composer3.W()
        // runs.
        if (composer3.T(intValue & 1, (intValue & 3) != 2)) {

            l3.o_2 companion = l3.o_2.a;
            l3.r_2 rowModifier2 = t1.d_2.w(companion, contentPadding);

            androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy2 = t1.p_2.d(l3.c_2.a, false);

            int rowComposer3 = Long.hashCode(composer3.T);

            x2.s1_2 rowCompositionLocals2 = composer3.m();

            l3.r_2 rowModifier3 = l3.a_2.c(rowModifier2, composer3);

            l4.h_2 rowFactory2 = l4.i_2.b;
            // Opens the outer node, which is closed by the final q(true) after the if/else.
            composer3.g0();
            if (composer3.S) {
                composer3.l(rowFactory2);
            } else {
                composer3.q0();
            }

            l4.g_2 rowSetMeasurePolicy2 = l4.i_2.f;
            x2.j_2.B(rowMeasurePolicy2, rowSetMeasurePolicy2, composer3);

            l4.g_2 rowSetCompositionLocals2 = l4.i_2.e;
            x2.j_2.B(rowCompositionLocals2, rowSetCompositionLocals2, composer3);

            l4.g_2 rowSetHash2 = l4.i_2.g;
            x2.j_2.m(composer3, Integer.valueOf(rowComposer3), rowSetHash2);

            l4.d_2 rowSetLayoutApplier2 = l4.i_2.h;
            x2.j_2.x(rowSetLayoutApplier2, composer3);

            l4.g_2 rowModifierSetter2 = l4.i_2.d;
            x2.j_2.B(rowModifier3, rowModifierSetter2, composer3);

            PipInstrument instrument = sectionData;
            float height = rowData;
            // Each branch starts with composer3.c0 and its own constant key, and ends with
            // composer3.q(false).
            if (instrument != null) {
                composer3.c0(196360237);

                l3.r_2 modifier2 = t1.d2_2.f(t1.d2_2.d(companion, 1.0F), height);

                AppActions.PipInstrumentRow(instrument, onSectionClick, modifier2, composer3, 384);

                composer3.q(false);
            } else {
                composer3.c0(196855617);

                l3.r_2 boxModifier2 = t1.d2_2.f(t1.d2_2.d(companion, 1.0F), height);

                t1.z1_2 visualMeasure2 = t1.y1_2.a(t1.j_2.g(4), l3.c_2.k, composer3, 54);

                int i3 = Long.hashCode(composer3.T);

                x2.s1_2 compositionLocals2 = composer3.m();

                l3.r_2 modifier3 = l3.a_2.c(boxModifier2, composer3);

                composer3.g0();
                if (composer3.S) {
                    composer3.l(rowFactory2);
                } else {
                    composer3.q0();
                }
                x2.j_2.B(visualMeasure2, rowSetMeasurePolicy2, composer3);
                x2.j_2.B(compositionLocals2, rowSetCompositionLocals2, composer3);
                x2.j_2.m(composer3, Integer.valueOf(i3), rowSetHash2);
                x2.j_2.x(rowSetLayoutApplier2, composer3);
                x2.j_2.B(modifier3, rowModifierSetter2, composer3);

                boolean dark = isDark;
                // isDark picks between two fixed packed colors for visual, and between two others
                // for the color passed into sectionWeight.
                long visual = s3.d0_2.d(dark ? 4281418322L : 4292929260L);
                w4.p0_2 sectionWeight = w4.p0_2.a(((u2.c8_2) composer3.k(u2.d8_2.a)).k, s3.d0_2.d(dark ? 4294375674L : 4279308561L),
                        a.a_2.A(15), null, null, 0L, a.a_2.A(22), null, null, 16613372);

                // 0.8 passes the positive-weight check. The second child below uses 0.26, and both
                // are capped at Float.MAX_VALUE, which leaves them unchanged.
                if (!(0.8F > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero");
                }
                l3.r_2 sectionData2 = q3.d_2.d(t1.d2_2.f(new t1.h1_2(RangesKt.coerceAtMost(0.8F, Float.MAX_VALUE), true), height), sectionModifier);
                Object composer6 = composer3.Q();
                x2.f_2 empty = x2.o_2.a;
                // This handler is created only when the slot is empty. Unlike the other remembered
                // lambdas here, it has no change check.
                if (composer6 == empty) {
                    composer6 = new StateSetter2(mutableState, 1);
                    composer3.n0(composer6);
                }

                l3.r_2 combined2 = q3.d_2.i(sectionData2, (Function1) composer6);
                boolean isExpanded = expanded;
                // The flag is passed twice: once as given and once negated, so when expanded is
                // false the call receives readOnly true.
                boolean readOnly = !isExpanded;

                d2.h1_2 sectionStyle3 = new d2.h1_2(0, 1, 0, 123);

                Function1 onSectionClick2 = onToggle;

                boolean paddingTop2 = composer3.g(onSectionClick2);

                Object visualSetter2 = composer3.Q();
                // The j3.n_2 wrapper around onToggle, with selector 24, is rebuilt only when
                // onToggle changes or the slot is empty.
                if (paddingTop2 || visualSetter2 == empty) {
                    visualSetter2 = new j3.n_2(24, onSectionClick2);
                    composer3.n0(visualSetter2);
                }
                Function1 handle3 = (Function1) visualSetter2;
                String text = sectionTitle;

                f3.s_2 rowState3 = f3.t_2.d(-613128915, new SearchFieldContent2(height, visual, text, sectionWeight), composer3);
                d2.o_2.b(text, handle3, combined2, isExpanded, readOnly, sectionWeight, sectionStyle3, null, true, 0, 0,
                        null, null, null,
                        null, rowState3, composer3, 102236160, 196608, 32384);

                if (!(0.26F > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero");
                }
                l3.r_2 boxModifier3 = t1.d2_2.f(new t1.h1_2(RangesKt.coerceAtMost(0.26F, Float.MAX_VALUE), true), height);

                boolean frameState2 = composer3.h(isExpanded);

                Function1 onSelect3 = onSelect;

                // The runner is rebuilt when expanded, onSelect, onToggle or focusManager changes.
                // focusManager is compared with composer3.i, while the others use h or g.
                boolean selectChanged = frameState2 | composer3.g(onSelect3) | composer3.g(onSectionClick2);

                q3.l manager = focusManager;

                boolean textStyleState = selectChanged | composer3.i(manager);
                Object body2 = composer3.Q();
                if (textStyleState || body2 == empty) {
                    // The last argument, 2, selects which ChatActionRunner behaviour is used.
                    body2 = new ChatActionRunner(isExpanded, onSelect3, onSectionClick2, manager, 2);
                    composer3.n0(body2);
                }

                f3.s_2 bodyContent2 = f3.t_2.d(-564901267, new ActionButtonLambda(20, isExpanded), composer3);

                u2.c5_2.k((Function0) body2, boxModifier3, false, null, null, null, bodyContent2, composer3, 805306368, 508);

                // q(true) closes the inner row node, and q(false) closes the group opened by
                // c0(196855617).
                composer3.q(true);
                composer3.q(false);
            }

            composer3.q(true);
        } else {
            composer3.W();
        }
        return Unit.INSTANCE;
    }
}
