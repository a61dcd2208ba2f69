/*
 * A toggle node with a checked flag and a change callback. Clicks are routed to a ToggleAction
 * built from that callback and from the initial checked value. Its semantics report On or Off, the
 * toggle role, an autofill toggle value matching checked, and an autofill handler that writes
 * incoming toggle values back as semantics state.
 */
package ui;

import app.ui.ToggleAction;

import android.view.autofill.AutofillValue;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import app.autofill.ToggleAutofillValue;
import app.autofill.Role;

import app.node.ToggleNodeBase;

import app.semantics.SemanticsHelper;
import app.semantics.SemanticsKey;
import app.semantics.SemanticsProperties;
import app.semantics.SemanticsScope;

import app.semantics.SemanticsOwner;

import app.listeners.BringIntoViewListener;

import v4.ToggleState;

public final class ToggleNode extends ToggleNodeBase {
    public boolean checked;
    /**
     * Kept as a field as well as captured by the ToggleAction passed to the superclass.
     */
    public Function1 onChange;
    public final BringIntoViewListener listener;

    public ToggleNode(boolean checked, boolean enabled, SemanticsOwner semanticsOwner, Function1 onChange) {
        // No interaction state or node source is given, so ToggleNodeBase gets null for both, with
        // true as its third flag and enabled as its fourth.
        super(null, null, true, enabled, null, semanticsOwner, new ToggleAction(1, onChange, checked));
        this.checked = checked;
        this.onChange = onChange;
        this.listener = new BringIntoViewListener(this, 3);
    }

    @Override
    public final void applySemantics(SemanticsScope semanticsPropertyReceiver) {
        // Reads checked on each call, so later changes to the field show up the next time
        // semantics are applied.
        SemanticsHelper.setToggleState(semanticsPropertyReceiver, this.checked ? ToggleState.On : ToggleState.Off);
        SemanticsKey semanticsPropertyKey = SemanticsProperties.Role;
        KProperty[] kPropertyArr = SemanticsHelper.properties;
        KProperty property = kPropertyArr[9];
        semanticsPropertyReceiver.set(semanticsPropertyKey, Role.toggle);
        SemanticsKey semanticsPropertyKey2 = SemanticsProperties.StateDescription;
        // The same checked value also sets the autofill toggle, so the toggle state and the
        // autofill value always agree.
        ToggleAutofillValue autofillValue = new ToggleAutofillValue(AutofillValue.forToggle(this.checked));
        KProperty property1 = kPropertyArr[10];
        semanticsPropertyReceiver.set(semanticsPropertyKey2, autofillValue);
        // Kind 0 handler: an incoming autofill toggle is written back into this receiver as On or
        // Off.
        SemanticsHelper.setAutofill(semanticsPropertyReceiver, new AutofillToggleFunction(semanticsPropertyReceiver, 0));
    }
}
