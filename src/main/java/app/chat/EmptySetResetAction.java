/*
 * Copies a chat message to the clipboard through ChatMessageUtils, then clears a set-valued state
 * by storing Kotlin's empty set in it. Both kind values run the same two steps; kind only selects
 * a switch branch.
 */
package app.chat;

import android.content.Context;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class EmptySetResetAction implements Function0 {
    public final x2.c1_2 resultState;
    public final Context context;
    public final ChatMessage store;
    public final int kind;

    public EmptySetResetAction(Context context, ChatMessage chatMessage, x2.c1_2 resultState, int kind) {
        this.kind = kind;
        this.context = context;
        this.store = chatMessage;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                ChatMessage chatMessage = this.store;
                x2.c1_2 mutableState = this.resultState;
                // The copy runs first, so if it throws, the state is left unchanged. The state
                // receives an empty set rather than null, so readers of the state still get a Set.
                ChatMessageUtils.copyMessageToClipboard(context, chatMessage);
                Set emptySet = SetsKt.emptySet();
                mutableState.setValue(emptySet);
                return Unit.INSTANCE;
            default:
                Context context2 = this.context;
                ChatMessage chatMessage2 = this.store;
                x2.c1_2 mutableState2 = this.resultState;
                ChatMessageUtils.copyMessageToClipboard(context2, chatMessage2);
                Set emptySet2 = SetsKt.emptySet();
                mutableState2.setValue(emptySet2);
                return Unit.INSTANCE;
        }
    }
}
