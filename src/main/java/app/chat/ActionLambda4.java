/*
 * Renders one of six small composables, chosen by mode, each using the same color and a
 * mode-specific value. Modes 0, 2 and 4 store a click action in the composer's slot through Q and
 * n0 and pass it, with content built around color, to u2.c5_2.g. Mode 1 forwards to
 * ChannelUiKt.ColorDot. Mode 3 and the default draw an icon with a label through u2.c2_2.b. Each
 * instance is immutable, so one invoke call always takes the same branch.
 */
package app.chat;

import app.navigation2.ConstantCallbackAction;
import app.navigation2.NavAction;
import app.story.ReloadAction;
import app.ui.ActionBarContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda4 implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 4 have their own cases, and any other value reaches the
     * default, which casts value to RecentCallItem.
     */
    public final int mode;
    public final long color;
    /**
     * Holds a different type per mode: Function1 for 0, f3.s_2 for 1, x2.i1_2 for 2,
     * InvestTransactionDetailLine for 3, NavHostController for 4 and RecentCallItem otherwise; a
     * mismatch fails at the cast with ClassCastException.
     */
    public final Object value;

    /**
     * The trailing int is ignored, and this constructor always fixes mode to 1.
     */
    public ActionLambda4(long color, f3.s_2 content, int i) {
        this.mode = 1;
        this.color = color;
        this.value = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final long color = this.color;
        switch (this.mode) {
            case 0:
                Function1 onSelected = (Function1) this.value;
                x2.s_2 composer = (x2.s_2) obj;
                int changed = ((Number) obj2).intValue();
                // The body runs only when composer.T returns true for these two arguments,
                // otherwise composer.W runs; for changed = 2 the second argument is false, and for
                // changed = 3 it is true.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Remember the click callback until the captured function changes
                    boolean callbackChanged = composer.g(onSelected);
                    Object remembered = composer.Q();
                    // A new action is built and stored with n0 when the slot still holds the
                    // x2.o_2.a sentinel as well as when onSelected changed, so repeated calls with
                    // the same function get back the stored object.
                    if (callbackChanged || remembered == x2.o_2.a) {
                        remembered = new ConstantCallbackAction(8, onSelected);
                        composer.n0(remembered);
                    }
                    u2.c5_2.g((Function0) remembered, t1.d2_2.c, false, null, null, f3.t_2.d(1198940799, new ActionBarContent(color, 13), composer), composer, 196656, 28);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            case 1:
                f3.s_2 content = (f3.s_2) this.value;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // The change flags are cast but unused, and ColorDot always receives the constant
                // 49 through x2.j_2.G.
                ChannelUiKt.ColorDot(color, content, composer2, x2.j_2.G(49));
                return Unit.INSTANCE;
            case 2:
                x2.i1_2 selectedGroupId = (x2.i1_2) this.value;
                x2.s_2 composer3 = (x2.s_2) obj;
                int changed2 = ((Number) obj2).intValue();
                if (composer3.T(changed2 & 1, (changed2 & 3) != 2)) {
                    Object remembered2 = composer3.Q();
                    // Only the sentinel is checked here, so a ReloadAction is built just when the
                    // slot holds x2.o_2.a, however selectedGroupId may differ between calls.
                    if (remembered2 == x2.o_2.a) {
                        remembered2 = new ReloadAction(2, selectedGroupId);
                        composer3.n0(remembered2);
                    }
                    u2.c5_2.g((Function0) remembered2, t1.d_2.u(l3.o_2.a, -15, 0.0f, 2), false, null, null, f3.t_2.d(782413438, new ProgramScreenContent(color, 4), composer3), composer3, 196662, 28);
                } else {
                    composer3.W();
                }
                return Unit.INSTANCE;
            case 3:
                InvestTransactionDetailLine row = (InvestTransactionDetailLine) this.value;
                x2.s_2 composer4 = (x2.s_2) obj;
                int changed3 = ((Number) obj2).intValue();
                if (composer4.T(changed3 & 1, (changed3 & 3) != 2)) {
                    // The label is the row label prefixed with "Copy ", so a row labelled Amount
                    // yields "Copy Amount".
                    u2.c2_2.b(android.support.v4.media.session.c_2.t(), "Copy ".concat(row.label), t1.d2_2.m(l3.o_2.a, 16), color, composer4, 384, 0);
                } else {
                    composer4.W();
                }
                return Unit.INSTANCE;
            case 4:
                androidx.navigation.NavHostController onDeleteGlobal = (androidx.navigation.NavHostController) this.value;
                x2.s_2 composer5 = (x2.s_2) obj;
                int changed4 = ((Number) obj2).intValue();
                if (composer5.T(changed4 & 1, (changed4 & 3) != 2)) {
                    boolean instanceChanged = composer5.i(onDeleteGlobal);
                    Object remembered3 = composer5.Q();
                    // A fresh NavAction is stored when composer5.i reports a change for the
                    // controller or the slot still holds the sentinel.
                    if (instanceChanged || remembered3 == x2.o_2.a) {
                        remembered3 = new NavAction(onDeleteGlobal, 14);
                        composer5.n0(remembered3);
                    }
                    u2.c5_2.g((Function0) remembered3, null, false, null, null, f3.t_2.d(-1861002004, new ProgramScreenContent(color, 5), composer5), composer5, 196608, 30);
                } else {
                    composer5.W();
                }
                return Unit.INSTANCE;
            default:
                // The video flag picks both icon and text: true gives r2.f_2.f() with "Video
                // call", and false gives r2.h_2.h() with "Voice call".
                boolean z = ((RecentCallItem) this.value).video;
                x2.s_2 composer6 = (x2.s_2) obj;
                int changed5 = ((Number) obj2).intValue();
                if (composer6.T(changed5 & 1, (changed5 & 3) != 2)) {
                    u2.c2_2.b(z ? r2.f_2.f() : r2.h_2.h(), z ? "Video call" : "Voice call", null, color, composer6, 0, 4);
                } else {
                    composer6.W();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor used for every mode, including 1, storing the three arguments unchanged.
     */
    public ActionLambda4(Object value, long color, int mode) {
        this.mode = mode;
        this.color = color;
        this.value = value;
    }
}
