/*
 * A Function1 that takes a ToggleAutofillValue, reads its Android AutofillValue, and if it holds a
 * toggle, writes On or Off into the semantics scope it was built with. Both kinds run the same
 * steps; ToggleNode creates kind 0 and TriStateNode creates kind 1.
 */
package ui;

import android.view.autofill.AutofillValue;

import kotlin.jvm.functions.Function1;

import app.autofill.ToggleAutofillValue;

import app.semantics.SemanticsHelper;
import app.semantics.SemanticsScope;

import v4.ToggleState;

public final class AutofillToggleFunction implements Function1 {
    /**
     * Only chooses the switch branch; the branches behave the same way.
     */
    public final int kind;
    public final SemanticsScope node;

    public AutofillToggleFunction(SemanticsScope semanticsPropertyReceiver, int i) {
        this.kind = i;
        this.node = semanticsPropertyReceiver;
    }

    // Applies an autofilled toggle value; returns whether the value was a toggle.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ToggleAutofillValue it = (ToggleAutofillValue) obj;
        switch (i) {
            case 0:
                Boolean equal;
                AutofillValue autofillValue = it.value;
                // Android's getToggleValue throws IllegalStateException on a value that is not a
                // toggle, so the type is checked first.
                if (autofillValue.isToggle()) {
                    Boolean toggleValue = autofillValue.getToggleValue();
                    equal = toggleValue;
                } else {
                    equal = null;
                }
                boolean bl = false;
                // For example, a toggle value of true writes On and returns true, while a text
                // value leaves the scope unchanged and returns false.
                if (equal != null) {
                    ToggleState state = equal.booleanValue() ? ToggleState.On : ToggleState.Off;
                    SemanticsHelper.setToggleState(this.node, state);
                    bl = true;
                }
                return bl;
            // Same steps as kind 0, kept separate so that TriStateNode's handler has its own kind.
            default:
                Boolean equal2;
                AutofillValue autofillValue2 = it.value;
                if (autofillValue2.isToggle()) {
                    Boolean toggleValue2 = autofillValue2.getToggleValue();
                    equal2 = toggleValue2;
                } else {
                    equal2 = null;
                }
                boolean bl2 = false;
                if (equal2 != null) {
                    ToggleState state2 = equal2.booleanValue() ? ToggleState.On : ToggleState.Off;
                    SemanticsHelper.setToggleState(this.node, state2);
                    bl2 = true;
                }
                return bl2;
        }
    }
}
