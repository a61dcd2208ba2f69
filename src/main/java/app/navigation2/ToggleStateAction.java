/*
 * Runs one of three state-changing actions, chosen by flags, on a focus manager, an optional
 * callback and two mutable states, as a no-argument Kotlin function returning Unit. Case 0
 * performs its steps inline, while case 1 and all other values hand the same four objects to
 * ListDefaults handlers.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ListDefaults;
import app.focus.FocusHandleImpl;
import app.focus.FocusManager;
import app.platform.ActionCallback;
import app.platform.ActionCallbackImpl;
import androidx.compose.runtime.MutableState;

public final class ToggleStateAction implements Function0 {

    public final FocusManager state;
    public final MutableState loading;
    public final MutableState error;
    public final ActionCallback onDone;
    public final int flags;


    public ToggleStateAction(FocusManager state, ActionCallback action, MutableState loading, MutableState error, int flags) {
        this.flags = flags;
        this.state = state;
        this.onDone = action;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public Object invoke() {
        switch(flags) {
            case 0:{
                // The cast throws ClassCastException when state is any FocusManager other than
                // FocusHandleImpl; focus is enabled before the callback runs.
                FocusHandleImpl h = (FocusHandleImpl) state;
                h.setFocusable(true);
                ActionCallback action = this.onDone;

                // A null onDone skips perform, but both state writes below still happen.
                if(action != null) {
                    // Throws ClassCastException for any ActionCallback other than
                    // ActionCallbackImpl.
                    ActionCallbackImpl impl = (ActionCallbackImpl) action;
                    impl.perform();
                }

                // loading is set to null and then error to true, and both writes happen after the
                // callback has returned.
                this.loading.setValue(null);
                Boolean value = true;
                this.error.setValue(value);
                return Unit.INSTANCE;
            }

            case 1:{
                MutableState loading = this.loading;
                MutableState error = this.error;


                ListDefaults.handleAction(onDone,state, loading, error);
                return kotlin.Unit.INSTANCE;
            }


            // Any flags value other than 0 or 1 lands here and calls handleDismiss instead of
            // handleAction.
            default:{

                MutableState loading = this.loading;
                MutableState error = this.error;
                ListDefaults.handleDismiss(onDone, state, loading, error);
                return Unit.INSTANCE;


            }

        }
    }

    // always runs the handleAction variant
    public ToggleStateAction(ActionCallback onDone, FocusManager state, MutableState loading, MutableState error){
        this.flags = 1;
        this.onDone = onDone;
        this.state = state;
        this.loading = loading;
        this.error = error;
    }


}
