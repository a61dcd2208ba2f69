/*
 * Holds an action and a callback and, when invoked with a composer, renders one of three screens
 * chosen by variant: 0 for the contacts screen, 1 for the new-chat screen, anything else for call
 * history. Each call receives ComposeUtils.updateChangedFlags(1) as its flags argument.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModeDispatchLambda implements Function2 {

    public final int variant;

    public final Function0 action;

    public final Function1 callback;

    public ModeDispatchLambda(Function0 action, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.action = action;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int currentVariant = this.variant;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        switch (currentVariant) {
            case 0:
                ChatComposables.ContactsScreen(ComposeUtils.updateChangedFlags(1), this.action, this.callback, composer);
                return Unit.INSTANCE;
            case 1:
                AnimatedMessageKt.NewChatScreen(ComposeUtils.updateChangedFlags(1), this.action, this.callback, composer);
                return Unit.INSTANCE;
            default:
                CallScreens.showCallHistory(ComposeUtils.updateChangedFlags(1), this.action, this.callback, composer);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes its arguments in a different order from the four-argument constructor and fixes
     * variant at 0, so instances built here always dispatch to the contacts screen.
     */
    public ModeDispatchLambda(Function1 callback, Function0 action, int changed) {
        this.variant = 0;
        this.callback = callback;
        this.action = action;
    }
}
