/*
 * Keeps a layout scope, an int, six actions and five booleans, and passes them to
 * AnimatedMessageKt.ActionMenu with the composer when called. The fields reach the call in the
 * same order the constructor receives them.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionInvoker implements Function2 {
    public final hh.s_2 state;
    public final int flags;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final boolean showHeader;
    public final Function0 onSkip;
    public final boolean showFooter;
    public final boolean showBadge;
    public final boolean hasBorder;
    public final boolean hasShadow;

    public SectionInvoker(hh.s_2 layoutScope, int i, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z, Function0 function06, boolean z2, boolean z3, boolean z4, boolean z5, int i2) {
        this.state = layoutScope;
        // Passed straight through as the second argument of ActionMenu; this class does not read
        // it.
        this.flags = i;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.onCancel = function03;
        this.onBack = function04;
        this.onRetry = function05;
        this.showHeader = z;
        this.onSkip = function06;
        this.showFooter = z2;
        this.showBadge = z3;
        this.hasBorder = z4;
        this.hasShadow = z5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        // The final argument is the fixed x2.j_2.G(1), not derived from the int received.
        AnimatedMessageKt.ActionMenu(this.state, this.flags, this.onDismiss, this.onConfirm, this.onCancel, this.onBack, this.onRetry, this.showHeader, this.onSkip, this.showFooter, this.showBadge, this.hasBorder, this.hasShadow, composer, x2.j_2.G(1));
        return Unit.INSTANCE;
    }
}
