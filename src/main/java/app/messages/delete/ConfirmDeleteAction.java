/*
 * Confirm callback for deleting messages, built and held by DeleteMessagesContent; it reads the
 * shared state holders when it is called, not when it is constructed.
 */
package app.messages.delete;

import a4.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import x2.c1_2;

public final class ConfirmDeleteAction implements Function0 {

    public final a_2 dialogState;
    public final c1_2 isBusyState;
    public final c1_2 isDeletingState;
    public final int messageCount;
    public final c1_2 onConfirmState;

    public ConfirmDeleteAction(int messageCount, a_2 dialogState, c1_2 isBusy, c1_2 isDeleting, c1_2 onConfirmRef) {
        this.messageCount = messageCount;
        this.dialogState = dialogState;
        this.isBusyState = isBusy;
        this.isDeletingState = isDeleting;
        this.onConfirmState = onConfirmRef;
    }

    @Override
    public final Object invoke() {
        c1_2 isBusy = this.isBusyState;
        // Busy and deleting are checked again on each invoke, so a stale enabled button cannot
        // start a second run; a count of 0 or less also does nothing.
        if (!((Boolean) isBusy.getValue()).booleanValue() && !((Boolean) this.isDeletingState.getValue()).booleanValue()) {
            int messageCount = this.messageCount;
            if (messageCount > 0) {
                // Busy is set to true before the callback runs, so a repeated invoke during the
                // callback returns early.
                isBusy.setValue(Boolean.TRUE);
                this.dialogState.a(0);
                ((Function0) this.onConfirmState.getValue()).invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
