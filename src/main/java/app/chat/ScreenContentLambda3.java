/*
 * Holds the arguments for a delayed two-argument call and replays them with the composer passed in
 * as the first argument. Kinds 0 and 1 cast the seven stored objects to a ChatMessage, a String,
 * an s3.u0_2 and four Function0 actions, then call MessageActionsSheet identically. Any other kind
 * treats theme as an f3.s_2 and forwards the other six objects, uncast, to its n method. The
 * Integer argument is unboxed and discarded in every branch.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda3 implements Function2 {
    /**
     * Kinds 0 and 1 behave the same; every other value reaches the forwarding branch.
     */
    public final int kind;
    public final Object theme;
    public final Object title;
    public final Object contentState;
    public final Object onBack;
    public final Object onSave;
    public final Object onCancel;
    public final Object onDismiss;
    /**
     * Stored once and reused on each invocation instead of the Integer the call receives.
     */
    public final int changedFlags;

    public ScreenContentLambda3(Object theme, Object title, Object contentState, Object onBack, Object onSave, Object onCancel, Object onDismiss, int i, int i2) {
        this.kind = i2;
        this.theme = theme;
        this.title = title;
        this.contentState = contentState;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ChatMessage chatMessage = (ChatMessage) this.theme;
                String titleText = (String) this.title;
                s3.u0_2 state = (s3.u0_2) this.contentState;
                Function0 backAction = (Function0) this.onBack;
                Function0 saveAction = (Function0) this.onSave;
                Function0 cancelAction = (Function0) this.onCancel;
                Function0 dismissAction = (Function0) this.onDismiss;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // The OR happens before G here, so a changedFlags of 6 passes G(7).
                ChatMessageUtils.MessageActionsSheet(chatMessage, titleText, state, backAction, saveAction, cancelAction, dismissAction, composer, x2.j_2.G(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ChatMessage chatMessage = (ChatMessage) this.theme;
                String titleText = (String) this.title;
                s3.u0_2 state = (s3.u0_2) this.contentState;
                Function0 backAction = (Function0) this.onBack;
                Function0 saveAction = (Function0) this.onSave;
                Function0 cancelAction = (Function0) this.onCancel;
                Function0 dismissAction = (Function0) this.onDismiss;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                ChatMessageUtils.MessageActionsSheet(chatMessage, titleText, state, backAction, saveAction, cancelAction, dismissAction, composer, x2.j_2.G(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                f3.s_2 lambda = (f3.s_2) this.theme;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // Unlike the first two branches, the 1 is ORed after G, so the low bit of the
                // result is always set, whatever G returns.
                int flags = x2.j_2.G(this.changedFlags) | 1;
                // n receives the six remaining stored objects in constructor order, followed by
                // the composer and flags.
                lambda.n(this.title, this.contentState, this.onBack, this.onSave, this.onCancel, this.onDismiss, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
