/*
 * Captures every argument of ChatComposables.FormField so the call can be replayed later as a
 * two-argument function taking a composer and a changed value. Invoking it casts the first
 * argument to x2.s_2. The sixteen stored field values go through unchanged, together with three
 * flag words. The incoming changed value is unboxed but ignored.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldContent implements Function2 {
    public final boolean isEnabled;
    public final long color;
    public final boolean checked;
    public final CameraViewState shape;
    public final boolean visible;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onFocus;
    public final Function1 onSubmit;
    public final Function1 onError;
    public final Function2 trailing;
    public final boolean showError;
    public final boolean showHint;
    public final boolean showIcon;
    public final boolean readOnly;
    public final l3.r_2 modifier;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * The parameter order matches the argument order used in invoke, so a new parameter has to be
     * added at the same position in both places.
     */
    public FormFieldContent(boolean isEnabled, long color, boolean checked, CameraViewState shape, boolean visible, Function0 onClick, Function1 onChange, Function0 onFocus, Function1 onSubmit, Function1 onError, Function2 trailing, boolean showError, boolean showHint, boolean showIcon, boolean readOnly, l3.r_2 modifier, int flagsA, int flagsB, int flagsC) {
        this.isEnabled = isEnabled;
        this.color = color;
        this.checked = checked;
        this.shape = shape;
        this.visible = visible;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onSubmit = onSubmit;
        this.onError = onError;
        this.trailing = trailing;
        this.showError = showError;
        this.showHint = showHint;
        this.showIcon = showIcon;
        this.readOnly = readOnly;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Number) changedArg).intValue();
        // Only flagsA gets its lowest bit forced on before G, e.g. 6 becomes 7. flagsB goes
        // through G as it is, and flagsC is passed raw as the last argument.
        int changedFlags = x2.j_2.G(this.flagsA | 1);
        int changedFlags2 = x2.j_2.G(this.flagsB);
        ChatComposables.FormField(this.isEnabled, this.color, this.checked, this.shape, this.visible, this.onClick, this.onChange, this.onFocus, this.onSubmit, this.onError, this.trailing, this.showError, this.showHint, this.showIcon, this.readOnly, this.modifier, composer, changedFlags, changedFlags2, this.flagsC);
        return Unit.INSTANCE;
    }
}
