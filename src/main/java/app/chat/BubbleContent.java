/*
 * Builds one of three chat bubble bodies when invoked with an x2.s_2 and an int, and each
 * constructor fixes which one. Variants 0 and 1 wrap their content between composer.g0 and
 * composer.q(true), taking icon or text colors from active and checked. Variant 2 forwards the
 * same three fields to AppActions.BubbleRow. The three constructors differ only in parameter
 * order, so reordering arguments at a call site silently selects another variant.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BubbleContent implements Function2 {
    // 0: icon row, 1: text with timestamp, 2: delegates to AppActions
    public final int variant;
    public final boolean active;
    public final String text;
    public final boolean checked;

    /**
     * Selects variant 0, the icon-and-text row.
     */
    public BubbleContent(boolean active, boolean checked, String text) {
        this.variant = 0;
        this.active = active;
        this.checked = checked;
        this.text = text;
    }

    /**
     * Selects variant 2, which hands text, active and checked to AppActions.BubbleRow.
     */
    public BubbleContent(String text, int changed, boolean active, boolean checked) {
        this.variant = 2;
        this.text = text;
        this.active = active;
        this.checked = checked;
    }

    /**
     * Selects variant 1, the text above a timestamp line.
     */
    public BubbleContent(String text, boolean active, boolean checked) {
        this.variant = 1;
        this.text = text;
        this.active = active;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Content runs only when composer.T accepts the int's bits. The second argument is
                // false only when the low two bits equal 2, so 6 gives T(0, false) and 7 gives
                // T(1, true). If T returns false, only composer.W is called.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    l3.o_2 baseModifier = l3.o_2.a;
                    l3.r_2 paddedModifier = t1.d_2.y(baseModifier, 14, 9);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 materializedModifier = l3.a_2.c(paddedModifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // The composer.q(true) below closes what g0 starts here. In between,
                    // l(nodeFactory) runs when composer.S is set and q0 runs otherwise, then the
                    // x2.j_2 calls pass the policy, local map, hash and modifier. Keep all content
                    // calls between g0 and q(true).
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, l4.i_2.f, composer);
                    x2.j_2.B(localMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer);
                    // The icon depends only on active, and both colors below depend only on
                    // checked.
                    androidx.compose.ui.graphics.vector.ImageVector icon = this.active ? r2.a_2.l() : pc.f_2.s();
                    boolean isChecked = this.checked;
                    long iconColor = s3.d0_2.d(isChecked ? 4292271847L : 4284442994L);
                    u2.c2_2.b(icon, null, t1.d2_2.m(baseModifier, 18), iconColor, composer, 432, 0);
                    t1.d_2.f(t1.d2_2.q(baseModifier, 10), composer);
                    long textColor = s3.d0_2.d(isChecked ? 4293587190L : 4280427042L);
                    u2.z7_2.b(this.text, null, textColor, a.a_2.A(12), null, null, null, 0L, null, a.a_2.A(15), 2, false, 2, 0, null, composer, 3072, 3126, 119794);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    l3.r_2 paddedModifier = t1.d_2.y(l3.o_2.a, 15, 10);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 materializedModifier = l3.a_2.c(paddedModifier, composer);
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
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materializedModifier, l4.i_2.d, composer);
                    boolean isActive = this.active;
                    boolean isChecked = this.checked;
                    // The condition reduces to !isActive. An inactive bubble gets the fixed color
                    // constant whatever checked is, and an active one gets s3.w_2.d.
                    long textColor = !isActive && (!isChecked || !isActive) ? s3.d0_2.d(4279771174L) : s3.w_2.d;
                    u2.z7_2.b(this.text, null, textColor, a.a_2.A(15), null, null, null, 0L, null, a.a_2.A(20), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    // The label is "Now", with two check marks appended when checked. Its color is
                    // s3.w_2.c(0.62F, s3.w_2.d) when active and a fixed constant otherwise.
                    u2.z7_2.b(isChecked ? "Now  \u2713\u2713" : "Now", new t1.t0_2(l3.c_2.o), isActive ? s3.w_2.c(0.62F, s3.w_2.d) : s3.d0_2.d(4284904059L), a.a_2.A(10), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // The incoming int is ignored, and BubbleRow always receives x2.j_2.G(55).
                int changed = x2.j_2.G(55);
                AppActions.BubbleRow(this.text, this.active, this.checked, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
