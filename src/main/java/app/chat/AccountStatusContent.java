/*
 * A single two-argument callback whose kind field picks one of five pieces of UI content, all
 * built from the same stored colour and click action. Every branch casts its first argument to
 * x2.s_2 and its second to an Integer named changed. It then tests the low two bits of changed
 * through T, and either emits its content or calls W and emits nothing. Branches 0 and 3 wrap a
 * content lambda in a c5_2.g call. Branch 1 lays out a padded column with an icon surface, title,
 * message and button, branch 2 renders one settings row, and the default branch lays out a row
 * with a content lambda and a Calls label. Every branch returns Unit.
 */
package app.chat;

import app.ui.ActionBarContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountStatusContent implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 are handled explicitly, and any other value
     * falls to the row layout with the Calls label.
     */
    public final int kind;
    /**
     * Colour fed into every branch's content; branch 1 also passes it with 0.16 through s3.w_2.c
     * for the icon surface fill.
     */
    public final long bannerColor;
    /**
     * Passed unchanged to the c5_2 call or settings row in each branch, so every variant fires the
     * same action.
     */
    public final Function0 onClick;

    /**
     * Colour-first overload; the overload at the end of the class takes the action first and sets
     * the same three fields.
     */
    public AccountStatusContent(long j, Function0 function0, int i) {
        this.kind = i;
        this.bannerColor = j;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                int changed = (Integer) obj2;
                // The second argument is true unless the low two bits of changed are exactly 2:
                // changed = 2 gives false, while changed = 0 or 3 gives true. When T returns
                // false, the else path calls W and nothing is emitted.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    t1.g0 fillModifier = t1.d2_2.c;
                    // The ActionBarContent lambda with kind 5 carries the banner colour into the
                    // content; fillModifier is passed as the second argument of c5_2.g.
                    f3.s_2 content = f3.t_2.d(707579235, new ActionBarContent(this.bannerColor, 5), composer);
                    u2.c5_2.g(this.onClick, fillModifier, false, null, null, content, composer, 196656, 28);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                x2.s_2 composer2 = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer2.T(changed & 1, (changed & 3) != 2)) {
                    l3.o_2 base = l3.o_2.a;
                    // A padding of 24 wraps the base modifier before it becomes the column's
                    // modifier.
                    l3.r_2 paddedModifier = t1.d_2.x(base, 24);
                    l3.h_2 horizontal = l3.c_2.n;
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.e, horizontal, composer2, 54);
                    // The hash, the local map and the materialized modifier are captured before g0
                    // and written afterwards through the five j_2 calls.
                    int hashCode = Long.hashCode(composer2.T);
                    x2.s1_2 localMap = composer2.m();
                    l3.r_2 materializedModifier = l3.a_2.c(paddedModifier, composer2);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    composer2.g0();
                    // When S is true, l is called with nodeFactory; otherwise q0 is called. The
                    // j_2 calls below run after either path, in this fixed order.
                    if (composer2.S) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.q0();
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer2);
                    x2.j_2.B(localMap, l4.i_2.e, composer2);
                    x2.j_2.m(composer2, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer2);
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer2);
                    // The icon surface uses m with 72, shape g_2.a and the banner colour combined
                    // with 0.16 as its fill; the ActionBarContent lambda with kind 18 draws inside
                    // it.
                    l3.r_2 iconModifier = t1.d2_2.m(base, 72);
                    c2.f_2 shape = c2.g_2.a;
                    long color = this.bannerColor;
                    u2.r7_2.a(iconModifier, shape, s3.w_2.c(0.16F, color), 0L, 0.0F, 0.0F, null,
                            f3.t_2.d(-2095425555, new ActionBarContent(color, 18), composer2), composer2, 12582918, 120);
                    // Spacers of 18, 8 and 20 separate the icon, title, message and button, in
                    // that order.
                    t1.d_2.f(t1.d2_2.f(base, 18), composer2);
                    x2.e3_2 typographyLocal = u2.d8_2.a;
                    w4.p0_2 titleStyle = ((u2.c8_2) composer2.k(typographyLocal)).g;
                    // The title uses field g of the typography read through d8_2.a, with a5.l.v
                    // and h5.k_2(3). The message below uses field k and the s colour read through
                    // z0_2.a.
                    u2.z7_2.b("Account banned", null, 0L, 0L, null, a5.l.v, null, 0L, new h5.k_2(3), 0L, 0, false, 0, 0, titleStyle, composer2, 196614, 0, 64990);
                    t1.d_2.f(t1.d2_2.f(base, 8), composer2);
                    w4.p0_2 bodyStyle = ((u2.c8_2) composer2.k(typographyLocal)).k;
                    u2.z7_2.b("You no longer have access to Lumenary.", null, ((u2.x0_2) composer2.k(u2.z0_2.a)).s, 0L, null, null, null, 0L, new h5.k_2(3), 0L, 0, false, 0, 0, bodyStyle, composer2, 6, 0, 65018);
                    t1.d_2.f(t1.d2_2.f(base, 20), composer2);
                    // The button content is a shared holder field rather than a new lambda, and
                    // the button fires the same onClick.
                    f3.s_2 buttonContent = ChatComposablesHolder.buttonContent;
                    u2.c5_2.b(this.onClick, null, false, null, null, null, null, null, null, buttonContent, composer2, 805306368, 510);
                    // Called last, after every child of the column has been emitted.
                    composer2.q(true);
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                x2.s_2 composer3 = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer3.T(changed & 1, (changed & 3) != 2)) {
                    // A single settings row with the Privacy Policy label, an icon from r2.a_2.m()
                    // and a colour built from a fixed constant. The banner colour is passed fifth
                    // and onClick as the action.
                    AppActions.SettingsItem(r2.a_2.m(), s3.d0_2.d(4281257073L), "Privacy Policy", null, this.bannerColor, false, false, false, 0L, null, this.onClick, composer3, 1575984, 0, 1940);
                } else {
                    composer3.W();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                x2.s_2 composer4 = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer4.T(changed & 1, (changed & 3) != 2)) {
                    // Same shape as branch 0, but the content comes from ProgramScreenContent with
                    // kind 13 and null is passed where branch 0 passes fillModifier.
                    f3.s_2 content = f3.t_2.d(1306428491, new ProgramScreenContent(this.bannerColor, 13), composer4);
                    u2.c5_2.g(this.onClick, null, false, null, null, content, composer4, 196608, 30);
                } else {
                    composer4.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer5 = (x2.s_2) obj;
                int changed = (Integer) obj2;
                if (composer5.T(changed & 1, (changed & 3) != 2)) {
                    // The row modifier applies d with 1.0F, then C, then f with 56, and z with 4
                    // is wrapped around the result on the next line.
                    l3.r_2 modifierB = t1.d2_2.f(t1.d_2.C(t1.d2_2.d(l3.o_2.a, 1.0F)), 56);
                    l3.r_2 modifierA = t1.d_2.z(modifierB, 4, 0.0F, 2);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer5, 48);
                    int hashCode2 = Long.hashCode(composer5.T);
                    x2.s1_2 localMap2 = composer5.m();
                    l3.r_2 materializedModifier2 = l3.a_2.c(modifierA, composer5);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory2 = l4.i_2.b;
                    composer5.g0();
                    if (composer5.S) {
                        composer5.l(nodeFactory2);
                    } else {
                        composer5.q0();
                    }
                    x2.j_2.B(rowPolicy, l4.i_2.f, composer5);
                    x2.j_2.B(localMap2, l4.i_2.e, composer5);
                    x2.j_2.m(composer5, hashCode2, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer5);
                    x2.j_2.B(materializedModifier2, l4.i_2.d, composer5);
                    long color;
                    // color is assigned inline so the same banner colour feeds both the
                    // MessageActionLambda content and the Calls label below.
                    f3.s_2 content = f3.t_2.d(1433572054, new MessageActionLambda(color = this.bannerColor, 10, (byte) 0), composer5);
                    Function0 function0 = this.onClick;
                    u2.c5_2.g(function0, null, false, null, null, content, composer5, 196608, 30);
                    // The Calls label uses the banner colour directly, a size from a_2.A(20) and
                    // a5.l.v.
                    u2.z7_2.b("Calls", null, color, a.a_2.A(20), null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 199680, 0, 131026);
                    composer5.q(true);
                } else {
                    composer5.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Action-first overload; the fields end up identical to the other constructor, so either
     * argument order builds the same object.
     */
    public AccountStatusContent(Function0 function0, long j, int i) {
        this.kind = i;
        this.onClick = function0;
        this.bannerColor = j;
    }
}
