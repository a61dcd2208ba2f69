/*
 * A zero-argument action that calls the captured one-argument callback with a fixed value chosen
 * by kind, turning a setter into a click handler. Kinds 0, 1 and 3 pass null. Kinds 2, 4–9, 20, 24
 * and 25 pass a Boolean, and kinds 10–12 pass an empty string. Kinds 13–19 pass an AppTab, and
 * kinds 21–23 and 26–28 pass a named string. The callback's result is dropped and Unit is
 * returned.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.AppTab;

public final class ConstantCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ConstantCallbackAction(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Null is passed as it is, so the callback must accept a null argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 4:
                // Among the Boolean kinds, 5, 7 and 24 pass FALSE; all the others pass TRUE.
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 13:
                // Five of the seven tab kinds pick Main; only 14 and 16 pick the privacy tabs.
                this.callback.invoke(AppTab.Main);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(AppTab.PrivacySecurity);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(AppTab.Main);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(AppTab.PrivacyPolicy);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(AppTab.Main);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(AppTab.Main);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(AppTab.Main);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke("auto");
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke("day");
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke("night");
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke("smoothie");
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke("signature");
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke("signature_2");
                return Unit.INSTANCE;
            default:
                // Reached for kind 29 and for any value outside 0–28, so an unexpected kind still
                // invokes the callback with "ultra".
                this.callback.invoke("ultra");
                return Unit.INSTANCE;
        }
    }
}
