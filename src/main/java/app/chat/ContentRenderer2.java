/*
 * Holds the inputs of three composable renderings behind one two-argument function, with kind
 * choosing the branch. Kind 0 calls u2.h4.a with the string held in a state, then u2.z7_2.b with a
 * count string. Kinds 1 and 2 forward their fields to AppActions.PaymentPurposeSelector and
 * AppActions.ActionItemRow. The fields content, callback, flag, color and changed are reused with
 * a different meaning in each kind, and the five-argument constructor always builds kind 0.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer2 implements Function2 {
    public final boolean flag;
    public final long color;
    public final int changed;
    public final Object content;
    public final Object callback;
    public final int kind;

    public ContentRenderer2(boolean flag, x2.c1_2 content, u2.t7_2 callback, int changed, long color) {
        this.kind = 0;
        this.flag = flag;
        this.content = content;
        this.callback = callback;
        this.changed = changed;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composer, Object intChanged) {
        switch (this.kind) {
            case 0:
                x2.c1_2 mutableState = (x2.c1_2) this.content;
                u2.t7_2 textFieldColors = (u2.t7_2) this.callback;
                x2.s_2 composer1 = (x2.s_2) composer;
                int flags = (Integer) intChanged;
                // The body runs only when composer1.T returns true, given the low bit of flags and
                // whether the low two bits differ from 2; otherwise composer1.W() is called. For
                // flags 2 the second test is false, and for flags 3 it is true.
                if (composer1.T(flags & 1, (flags & 3) != 2)) {
                    l3.o_2 companion = l3.o_2.a;
                    l3.r_2 offsetModifier = t1.d_2.y(companion, 14, 10);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer1, 0);
                    int s = Long.hashCode(composer1.T);
                    x2.s1_2 localMap = composer1.m();
                    l3.r_2 mod = l3.a_2.c(offsetModifier, composer1);
                    l4.j_2.V.getClass();
                    l4.h_2 factory = l4.i_2.b;
                    // The sequence starts here: composer1.S picks between l(factory) and q0(),
                    // then the B, m and x calls receive the policy, the local map, the hash s and
                    // the modifier. composer1.q(true) below ends the sequence begun by g0(), with
                    // both nested calls between them.
                    composer1.g0();
                    if (composer1.S) composer1.l(factory);
                    else composer1.q0();
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer1);
                    x2.j_2.B(localMap, l4.i_2.e, composer1);
                    x2.j_2.m(composer1, s, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer1);
                    x2.j_2.B(mod, l4.i_2.d, composer1);
                    String chatListFilter = (String) mutableState.getValue();
                    // The field is enabled only when flag is false.
                    boolean enabled = !this.flag;
                    l3.r_2 modifier = t1.d2_2.d(companion, 1.0f);
                    w4.p0_2 textStyle = new w4.p0_2(0L, a.a_2.A(18), a5.l.d, null, null, 0L, 0, a.a_2.A(23), null, 0, 16646137);
                    boolean dirty = composer1.g(mutableState);
                    Object rememberedValue = composer1.Q();
                    // A new StateSetter2 over mutableState is built and stored with n0 only when g
                    // reports true for mutableState or the remembered slot equals x2.o_2.a.
                    // Otherwise the stored setter is reused, so calls with the same state keep one
                    // callback instance.
                    if (dirty || rememberedValue == x2.o_2.a) {
                        StateSetter2 chatListFilterSetter = new StateSetter2(mutableState, 6);
                        composer1.n0(chatListFilterSetter);
                        rememberedValue = chatListFilterSetter;
                    }
                    u2.h4.a(chatListFilter, (Function1) rememberedValue, modifier, enabled, textStyle, null, ChatComposables.FilterPlaceholder, null, null, null, false, null, null, null, false, 6, 4, null, textFieldColors, composer1, 12583296, 905969664, 3407696);
                    // In kind 0 the changed field is a count shown as text, and color is passed
                    // with it to u2.z7_2.b; for example, changed 5 becomes the string "5".
                    String count = String.valueOf(this.changed);
                    l3.r_2 countModifier = t1.d_2.B(new t1.t0_2(l3.c_2.o), 0.0f, 6, 4, 0.0f, 9);
                    long fontSizeInt = a.a_2.A(12);
                    u2.z7_2.b(count, countModifier, this.color, fontSizeInt, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 3072, 0, 131056);
                    composer1.q(true);
                } else {
                    composer1.W();
                }
                return Unit.INSTANCE;
            case 1:
                InvestPaymentPurpose initialPurpose = (InvestPaymentPurpose) this.content;
                Function1 onChange = (Function1) this.callback;
                boolean isSmallScreen = this.flag;
                long containerColor = this.color;
                x2.s_2 composer2 = (x2.s_2) composer;
                ((Integer) intChanged).getClass();
                // Kinds 1 and 2 treat changed as a mask, OR-ing in 1 before x2.j_2.G, and pass
                // color through as the long third argument.
                int changed1 = x2.j_2.G(this.changed | 1);
                AppActions.PaymentPurposeSelector(initialPurpose, isSmallScreen, containerColor, onChange, composer2, changed1);
                return Unit.INSTANCE;
            default:
                ActionItem action = (ActionItem) this.content;
                Function1 onAction = (Function1) this.callback;
                boolean showLabel = this.flag;
                long sortOrder = this.color;
                x2.s_2 composer3 = (x2.s_2) composer;
                ((Integer) intChanged).getClass();
                int changed2 = x2.j_2.G(this.changed | 1);
                AppActions.ActionItemRow(action, showLabel, sortOrder, onAction, composer3, changed2);
                return Unit.INSTANCE;
        }
    }

    public ContentRenderer2(Object content, boolean flag, long color, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.flag = flag;
        this.color = color;
        this.callback = callback;
        this.changed = changed;
    }
}
