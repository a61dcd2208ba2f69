/*
 * Resets a screen's loading, text, error and selection state holders, then reports HomeTab.Main
 * through onResult. The states are written before the callback runs, so a callback that reads them
 * sees the reset values.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetStateAction2 implements Function0 {
    public final int mode;
    public final String text;
    public final Function1 onResult;
    public final x2.c1_2 isLoading;
    public final x2.c1_2 textState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 selectedState;

    public ResetStateAction2(String text, Function1 onResult, x2.c1_2 isLoading, x2.c1_2 textState, x2.c1_2 errorState, x2.c1_2 selectedState, int mode) {
        this.mode = mode;
        this.text = text;
        this.onResult = onResult;
        this.isLoading = isLoading;
        this.textState = textState;
        this.errorState = errorState;
        this.selectedState = selectedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 clears the error state to Boolean.FALSE and any other mode clears it to null; the
        // remaining steps are the same in both.
        switch (this.mode) {
            case 0:
                Boolean no = Boolean.FALSE;
                this.isLoading.setValue(no);
                this.textState.setValue(this.text);
                this.errorState.setValue(no);
                this.selectedState.setValue(null);
                this.onResult.invoke(HomeTab.Main);
                return Unit.INSTANCE;
            default:
                this.isLoading.setValue(Boolean.FALSE);
                this.textState.setValue(this.text);
                this.errorState.setValue(null);
                this.selectedState.setValue(null);
                this.onResult.invoke(HomeTab.Main);
                return Unit.INSTANCE;
        }
    }
}
