/*
 * Click action that writes the captured width, boxed as an Integer, into the given state. Both
 * kind branches behave the same.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetValueAction implements Function0 {
    public final int kind;
    public final int width;
    public final MutableState selectedMediaItem;

    public SetValueAction(int width, MutableState selectedMediaItem, int kind) {
        this.kind = kind;
        this.width = width;
        this.selectedMediaItem = selectedMediaItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Integer.valueOf boxes the value, so observers of the state see an Integer, not
                // an int.
                this.selectedMediaItem.setValue(Integer.valueOf(this.width));
                return Unit.INSTANCE;
            default:
                this.selectedMediaItem.setValue(Integer.valueOf(this.width));
                return Unit.INSTANCE;
        }
    }
}
