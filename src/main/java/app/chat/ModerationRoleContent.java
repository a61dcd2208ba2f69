/*
 * A two-argument composable lambda that draws one small element, with text tinted by state.title.
 * Kind 0 shows a progress indicator sized 22 when isOwner is true and the text "Unban" otherwise;
 * any other kind shows "Owner" or "Admin". Both kinds call composer.W() instead of drawing when
 * composer.T returns false.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import u2.c8_2;
import u2.d8_2;
import u2.v4_2;
import u2.z7_2;
import t1.d2_2;
import l3.o_2;
import w4.p0_2;
import x2.s_2;

public final class ModerationRoleContent implements Function2 {
    public final int kind;
    public final boolean isOwner;
    public final AdminManagementColors state;

    public ModerationRoleContent(boolean isOwner, AdminManagementColors adminManagementColors, int kind) {
        this.kind = kind;
        this.isOwner = isOwner;
        this.state = adminManagementColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                s_2 composer = (s_2) obj;
                int changed = (Integer) obj2;
                // T receives the low bit of changed and whether the low two bits differ from 2.
                // For example, changed 2 gives (0, false) and changed 3 gives (1, true).
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Progress indicator when the flag is set, otherwise the "Unban" label
                    if (this.isOwner) {
                        // Each kind-0 path calls c0 with its own constant before drawing and
                        // q(false) after, so keep these calls paired when editing either path.
                        composer.c0(2144339595);
                        v4_2.c(d2_2.m(o_2.a, 22), 0L, 2, 0L, 0, composer, 390, 26);
                        composer.q(false);
                    } else {
                        composer.c0(2144474042);
                        p0_2 textStyle = ((c8_2) composer.k(d8_2.a)).m;
                        z7_2.b("Unban", null, state.title, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 65530);
                        composer.q(false);
                    }
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }

            default: {
                s_2 composer = (s_2) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Unlike kind 0, this branch has no c0/q pair and passes 0 rather than 6 after
                    // the composer.
                    String str = this.isOwner ? "Owner" : "Admin";
                    p0_2 textStyle = ((c8_2) composer.k(d8_2.a)).m;
                    z7_2.b(str, null, state.title, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }

    }
}
