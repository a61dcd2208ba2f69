/*
 * Composable content lambda that draws ButtonComposables.PickerContent for the captured
 * PickerState. Both branches of the kind switch do the same work, so kind only tells instances
 * apart.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.material.ButtonComposables;
import app.material.PickerState;
import app.state2.Composer;

public final class ButtonLambda2 implements Function2 {
    public final int kind;
    public final PickerState pickerState;

    public ButtonLambda2(PickerState pickerState, int kind) {
        this.kind = kind;
        this.pickerState = pickerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // Bit 0 of changed goes to the composer as is, and the second argument is false
                // only when the low two bits equal 2; the content is composed only when
                // shouldExecute agrees, otherwise the whole group is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The two nulls and the flag value 6 are passed unchanged on every call.
                    ButtonComposables.PickerContent(this.pickerState, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ButtonComposables.PickerContent(this.pickerState, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
