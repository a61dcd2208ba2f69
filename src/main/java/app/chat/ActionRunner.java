/*
 * Zero-argument callback that toggles one chat message's selection inside a shared dialog state;
 * kind picks which of two toggle helpers runs, and every call returns Unit.
 */
package app.chat;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * Chooses the helper in invoke: kind 0 or 1 goes to toggleSelection, and any other value goes
     * to toggleSelection2.
     */
    public final int kind;
    public final ChatMessage item;
    public final MutableState dialogState;

    public ActionRunner(ChatMessage item, MutableState dialogState, int kind) {
        this.kind = kind;
        this.item = item;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ChatMessageUtils.toggleSelection(dialogState, item);
                return Unit.INSTANCE;
            case 1:
                ChatMessageUtils.toggleSelection(dialogState, item);
                return Unit.INSTANCE;
            case 2:
                ChatMessageUtils.toggleSelection2(dialogState, item);
                return Unit.INSTANCE;
            // Every kind outside 0–2, including negative values, lands here and behaves like kind
            // 2.
            default:
                ChatMessageUtils.toggleSelection2(dialogState, item);
                return Unit.INSTANCE;
        }
    }
}
