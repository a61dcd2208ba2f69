/*
 * Shows either an account dialog or the sign-out flow for a stored text and click callback, chosen
 * by caseValue, when invoked as a composable function of a Composer and changed bits.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;
import app.state2.Composer;

public final class TextActionLambda implements Function2 {

    public final String text;
    public final Function0 onClick;
    public final int caseValue;

    // the third argument is not stored
    public TextActionLambda(String text, Function0 onClick, int flags, int caseValue) {
        this.caseValue = caseValue;
        this.text = text;
        this.onClick = onClick;
    }


    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Case 0 shows the account dialog. Case 1 and every other value call ShowSignOutFlow with
        // the same text and callback.
        switch (caseValue) {

            case 0: {
                // The incoming second argument is only null-checked and then ignored;
                // updateChangedFlags(1) supplies the flags passed to the callee.
                int changed = ComposeUtils.updateChangedFlags(1);
                AccountDialogsKt.ShowAccountDialog(this.text, this.onClick, composer, changed);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                int changed = ComposeUtils.updateChangedFlags(1);
                AccountDialogsKt.ShowSignOutFlow(text, this.onClick, composer, changed);
                return kotlin.Unit.INSTANCE;
            }

            default:{

                int changed = ComposeUtils.updateChangedFlags(1);
                AccountDialogsKt.ShowSignOutFlow(text, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }


    }
}
