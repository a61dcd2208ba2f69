/*
 * onCancel switches things off according to mode. Mode 0 turns off both objects held by an
 * ActionHandler owner, and any other mode disables the owner as a PredictiveBackCallback.
 */
package app.prefs;

import com.google.android.gms.internal.firebase_auth_api.w_2;

import app.navigation.BackPressCallback;

import back.BackCallback;

import ui.lifecycle.ProducerScope2;

public final class StateCallback {
    public final int mode;
    public final w_2 owner;

    public StateCallback(ProducerScope2 scope, w_2 callback, int mode) {
        this.mode = mode;
        this.owner = callback;
    }

    public final void onCancel() {
        switch (this.mode) {
            case 0:
                // In this mode the owner must be an ActionHandler, or the cast throws.
                w_2 handler = (ActionHandler) this.owner;
                ((BackCallback) handler.a).setHandling(false);
                ((BackPressCallback) handler.b).setActive(false);
                break;
            default:
                ((PredictiveBackCallback) this.owner).setEnabled(false);
                break;
        }
    }
}
