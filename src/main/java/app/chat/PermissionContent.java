/*
 * Picks one of five branches by mode and calls it with the stored isLarge flag and click callback.
 * The two-argument constructor always selects mode 2, which draws its content inline. That content
 * is an icon, a title and a description whose colors depend on isLarge, and a pill-shaped button
 * bound to onClick. Modes 0, 1, 3 and any other value delegate to ChatMessageUtils,
 * ChatComposables or AppActions, and they ignore the changed value they receive.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionContent implements Function2 {
    /**
     * Values 0 to 3 have their own branch; anything else, such as 4, falls to
     * AppActions.sheetHeader.
     */
    public final int mode;
    public final boolean isLarge;
    public final Function0 onClick;

    public PermissionContent(boolean isLarge, Function0 onClick) {
        this.mode = 2;
        this.isLarge = isLarge;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Function0 onClick = this.onClick;
        boolean isLarge = this.isLarge;
        switch (mode) {
            case 0:
                x2.s_2 composer = (x2.s_2) composerArg;
                ((Number) changedArg).intValue();
                ChatMessageUtils.showActionButton(isLarge, onClick, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 1:
                x2.s_2 composer2 = (x2.s_2) composerArg;
                ((Number) changedArg).intValue();
                ChatComposables.toggleRow(isLarge, onClick, composer2, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 2:
                x2.s_2 composer3 = (x2.s_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Unlike the delegating branches, mode 2 reads the changed flags. When the check
                // on composer3.T fails, composer3.W() runs and nothing is drawn.
                if (composer3.T(changed & 1, (changed & 3) != 2)) {
                    l3.o_2 companion = l3.o_2.a;
                    l3.r_2 padded = t1.d_2.y(companion, 22, 20);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.n, composer3, 48);
                    int keyHash = Long.hashCode(composer3.T);
                    x2.s1_2 localMap = composer3.m();
                    l3.r_2 materialized = l3.a_2.c(padded, composer3);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    composer3.g0();
                    // The node is created via l when composer3.S is set and via q0 otherwise. Then
                    // the column policy, local map, key hash and modifier are applied before any
                    // child is emitted.
                    if (composer3.S) {
                        composer3.l(nodeFactory);
                    } else {
                        composer3.q0();
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer3);
                    x2.j_2.B(localMap, l4.i_2.e, composer3);
                    x2.j_2.m(composer3, keyHash, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer3);
                    x2.j_2.B(materialized, l4.i_2.d, composer3);
                    // Children follow in column order, with spacers of 10, 6 and 16 between the
                    // icon, the title, the description and the button.
                    androidx.compose.ui.graphics.vector.ImageVector icon = a.a_2.s();
                    long accent = s3.d0_2.d(4280986606L);
                    u2.c2_2.b(icon, null, t1.d2_2.m(companion, 34), accent, composer3, 3504, 0);
                    t1.d_2.f(t1.d2_2.f(companion, 10), composer3);
                    // The title color switches on isLarge: s3.w_2.d when true, a fixed color
                    // otherwise. The description below also switches between two fixed colors.
                    u2.z7_2.b("Allow photo and video access", null, isLarge ? s3.w_2.d : s3.d0_2.d(4279308561L), a.a_2.A(17), null, a5.l.f, null, 0L, new h5.k_2(3), 0L, 0, false, 0, 0, null, composer3, 199686, 0, 130514);
                    t1.d_2.f(t1.d2_2.f(companion, 6), composer3);
                    u2.z7_2.b("Your allowed photos and videos will appear in this picker.", null, isLarge ? s3.d0_2.d(4290233550L) : s3.d0_2.d(4284904317L), a.a_2.A(13), null, null, null, 0L, new h5.k_2(3), a.a_2.A(18), 0, false, 0, 0, null, composer3, 3078, 6, 129522);
                    t1.d_2.f(t1.d2_2.f(companion, 16), composer3);
                    c2.f_2 pillShape = c2.g_2.a(999);
                    t1.s1_2 defaultPadding = u2.e0_2.a;
                    u2.d0_2 buttonColors = u2.e0_2.a(s3.d0_2.d(4280986606L), s3.w_2.d, 0L, 0L, composer3, 12);
                    // Passes this.onClick, the same callback held in the local onClick. The label
                    // comes from SharedComposables.allowAccessButtonContent, and the padding
                    // values are 24, 11, 24, 11.
                    u2.c5_2.b(this.onClick, null, false, pillShape, buttonColors, null, null, new t1.s1_2(24, 11, 24, 11), null, SharedComposables.allowAccessButtonContent, composer3, 817889280, 358);
                    composer3.q(true);
                } else {
                    composer3.W();
                }
                return Unit.INSTANCE;
            case 3:
                x2.s_2 composer4 = (x2.s_2) composerArg;
                ((Number) changedArg).intValue();
                // Only this branch passes 7 to G; the other delegating branches pass 1.
                AppActions.permissionBanner(isLarge, onClick, composer4, x2.j_2.G(7));
                return Unit.INSTANCE;
            default:
                x2.s_2 composer5 = (x2.s_2) composerArg;
                ((Number) changedArg).intValue();
                AppActions.sheetHeader(isLarge, onClick, composer5, x2.j_2.G(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Lets the caller choose the branch directly, e.g. mode 3 routes to
     * AppActions.permissionBanner and mode 1 to ChatComposables.toggleRow.
     */
    public PermissionContent(boolean isLarge, Function0 onClick, int flags, int mode) {
        this.mode = mode;
        this.isLarge = isLarge;
        this.onClick = onClick;
    }
}
