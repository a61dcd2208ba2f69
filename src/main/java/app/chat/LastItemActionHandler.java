/*
 * Reacts to a size value by starting follow-up work for the last message in a list. Any non-zero
 * mode calls ChatMessageUtils.launchSyncIfNeeded, and mode 0 calls ChatMessageUtils.scheduleRetry.
 * Both paths apply the same guards on the shared snapshot states. They then pass the same states,
 * scope, navigator and last message id, with false as the final argument.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LastItemActionHandler implements Function1 {
    public final int mode;
    public final x2.c1_2 textState;
    public final x2.c1_2 isLoading;
    public final x2.c1_2 linksState;
    public final CoroutineScope scope;
    public final x2.c1_2 inputState;
    public final x2.c1_2 listState;
    public final v1.e0_2 navigator;
    public final x2.c1_2 mediaState;

    public LastItemActionHandler(x2.c1_2 textState, x2.c1_2 isLoading, x2.c1_2 linksState, CoroutineScope scope, x2.c1_2 inputState, x2.c1_2 listState, v1.e0_2 navigator, x2.c1_2 mediaState, int mode) {
        this.mode = mode;
        this.textState = textState;
        this.isLoading = isLoading;
        this.linksState = linksState;
        this.scope = scope;
        this.inputState = inputState;
        this.listState = listState;
        this.navigator = navigator;
        this.mediaState = mediaState;
    }

    @Override
    public final Object invoke(Object sizeObject) {
        // Checked in order, each of these returns Unit without calling anything: a null textState
        // value, a true isLoading value, an empty list in linksState, or a last message whose id
        // is null.
        if (this.mode != 0) {
            // The argument must be an i5.l; any other object throws ClassCastException before the
            // guards run.
            long size = ((i5.l) sizeObject).a;
            float maxWidth = ChatMessageUtils.bubbleMaxWidth;
            if (this.textState.getValue() == null) return Unit.INSTANCE;
            if ((Boolean) this.isLoading.getValue() != false) return Unit.INSTANCE;
            x2.c1_2 snapshotState = this.linksState;
            // lastOrNull returns null for an empty list, so a list with no messages stops here.
            ChatMessage chatMessage = (ChatMessage) CollectionsKt.lastOrNull((List) snapshotState.getValue());
            if (chatMessage == null) return Unit.INSTANCE;
            String messageId = chatMessage.id;
            if (messageId == null) return Unit.INSTANCE;
            ChatMessageUtils.launchSyncIfNeeded(this.scope, this.inputState, this.isLoading, this.textState, this.listState, this.navigator, snapshotState, this.mediaState, messageId, false);
            return Unit.INSTANCE;
        }
        // Mode 0 runs the same checks; only the final call differs.
        long size = ((i5.l) sizeObject).a;
        float maxWidth = ChatMessageUtils.bubbleMaxWidth;
        if (this.textState.getValue() == null) return Unit.INSTANCE;
        if ((Boolean) this.isLoading.getValue() != false) return Unit.INSTANCE;
        x2.c1_2 snapshotState = this.linksState;
        ChatMessage chatMessage = (ChatMessage) CollectionsKt.lastOrNull((List) snapshotState.getValue());
        if (chatMessage == null) return Unit.INSTANCE;
        String messageId = chatMessage.id;
        if (messageId == null) return Unit.INSTANCE;
        ChatMessageUtils.scheduleRetry(this.scope, this.inputState, this.isLoading, this.textState, this.listState, this.navigator, snapshotState, this.mediaState, messageId, false);
        return Unit.INSTANCE;
    }
}
