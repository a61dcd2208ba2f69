/*
 * A toggle node carrying a three-way ToggleState. Its semantics publish that state as is, together
 * with the toggle role, an autofill toggle value, and an autofill handler of kind 1 that writes
 * incoming toggle values back as On or Off. An Indeterminate state is reported as a toggle of
 * false, and an autofill write can only set On or Off.
 */
package ui;

import android.view.autofill.AutofillValue;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import app.autofill.Role;

import app.node.ToggleNodeBase;
import app.node.ToggleNodeSource;

import app.interaction.AnimationState;

import app.semantics.SemanticsHelper;
import app.semantics.SemanticsKey;
import app.semantics.SemanticsOwner;
import app.semantics.SemanticsProperties;
import app.semantics.SemanticsScope;

import app.autofill.ToggleAutofillValue;

import v4.ToggleState;

public final class TriStateNode extends ToggleNodeBase {
    /**
     * Not set by the constructor; it must be assigned before applySemantics runs, because until
     * then it is null.
     */
    public ToggleState triState;

    @Override
    public final void applySemantics(SemanticsScope semanticsPropertyReceiver) {
        // Passes the state unchanged, so Indeterminate reaches semantics, unlike the boolean
        // nodes, which can only report On or Off.
        SemanticsHelper.setToggleState(semanticsPropertyReceiver, this.triState);
        SemanticsKey semanticsPropertyKey = SemanticsProperties.Role;
        KProperty[] kPropertyArr = SemanticsHelper.properties;
        KProperty property = kPropertyArr[9];
        semanticsPropertyReceiver.set(semanticsPropertyKey, Role.toggle);
        // Only the On state maps to an autofill toggle value of true.
        boolean on = this.triState == ToggleState.On;
        SemanticsKey semanticsPropertyKey2 = SemanticsProperties.StateDescription;
        // Example: On gives an autofill toggle of true; Off and Indeterminate give
        // false. The value says whether the state is on.
        ToggleAutofillValue autofillValue = new ToggleAutofillValue(AutofillValue.forToggle(on));
        KProperty property1 = kPropertyArr[10];
        semanticsPropertyReceiver.set(semanticsPropertyKey2, autofillValue);
        // Kind 1 handler: an autofilled toggle of true sets On and false sets Off, so autofill can
        // never restore Indeterminate.
        SemanticsHelper.setAutofill(semanticsPropertyReceiver, new AutofillToggleFunction(semanticsPropertyReceiver, 1));
    }

    /**
     * Passes every argument unchanged to ToggleNodeBase; triState is filled in separately.
     */
    public TriStateNode(AnimationState mutableInteractionSource, ToggleNodeSource toggleNodeSource, boolean z, boolean z2, String str, SemanticsOwner semanticsOwner, Function0 function0) {
        super(mutableInteractionSource, toggleNodeSource, z, z2, str, semanticsOwner, function0);
    }
}
