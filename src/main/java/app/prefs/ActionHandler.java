/*
 * Calls the action stored in its public field each time l() runs, so the field must be assigned
 * before then.
 */
package app.prefs;

import com.google.android.gms.internal.firebase_auth_api.w_2;

import handlers.HandlerInfoBase;

import kotlin.jvm.functions.Function0;

public final class ActionHandler extends w_2 {
    public Function0 action;

    @Override // com.google.android.gms.internal.firebase_auth_api.w_2
    public final void l() {
        this.action.invoke();
    }

    public ActionHandler(HandlerInfoBase info) {
        super(info);
    }
}
