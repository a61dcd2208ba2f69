/*
 * Acts on either a chat message or a home chat thread, depending on mode. In selection mode it
 * toggles the item in the shared selection state; otherwise it either stores the message into a
 * payload state and clears a flag, or passes the thread to a callback. The first constructor takes
 * a ChatMessage for modes 0 to 3, and the second fixes mode 4 for a HomeChatThread.
 */
package app.chat;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements Function0 {

    public final int mode;
    public final boolean selecting;
    /**
     * message, payload and extra are typed Object because their contents differ by mode: in modes
     * 0 to 3 payload and extra are MutableState values, and in mode 4 they are Function1
     * callbacks.
     */
    public final Object message;
    public final Object payload;
    public final Object extra;
    public final MutableState selection;

    /**
     * Any mode above 3 given here reaches the default branch, which casts the stored message to
     * HomeChatThread.
     */
    public StateUpdateAction(boolean selecting, ChatMessage message, MutableState selection, MutableState payload, MutableState extra, int mode) {
        this.mode = mode;
        this.selecting = selecting;
        this.message = message;
        this.selection = selection;
        this.payload = payload;
        this.extra = extra;
    }

    public StateUpdateAction(boolean selecting, HomeChatThread thread, Function1 onPayload, Function1 onExtra, MutableState selection) {
        this.mode = 4;
        this.selecting = selecting;
        this.message = thread;
        this.payload = onPayload;
        this.extra = onExtra;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        int code = mode;
        Object payload = this.payload;
        final MutableState selection = this.selection;
        Object extra = this.extra;
        Object target = message;

        switch (code) {
            case 0: {
                ChatMessage chatMessage = (ChatMessage) target;
                // Modes 0 and 1 behave alike: selecting toggles the message through
                // toggleSelection; otherwise payload receives the message and false is passed to
                // setFlag for extra.
                if (selecting) {
                    ChatMessageUtils.toggleSelection(selection, chatMessage);
                } else {
                    MutableState payloadState = (MutableState) payload;
                    float maxWidth = ChatMessageUtils.bubbleMaxWidth;
                    // The payload is set before the flag is cleared, so the message is already
                    // stored when the flag changes.
                    payloadState.setValue(chatMessage);
                    final MutableState flag = (MutableState) extra;
                    ChatMessageUtils.setFlag(flag, false);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                ChatMessage chatMessage = (ChatMessage) target;
                if (selecting) {
                    ChatMessageUtils.toggleSelection(selection, chatMessage);
                } else {
                    MutableState payloadState = (MutableState) payload;
                    float maxWidth = ChatMessageUtils.bubbleMaxWidth;
                    payloadState.setValue(chatMessage);
                    final MutableState flag = (MutableState) extra;
                    ChatMessageUtils.setFlag(flag, false);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                ChatMessage chatMessage = (ChatMessage) target;
                // Modes 2 and 3 follow the same steps but use toggleSelection2 and setFlagValue.
                if (selecting) {
                    ChatMessageUtils.toggleSelection2(selection, chatMessage);
                } else {
                    MutableState payloadState = (MutableState) payload;
                    float maxWidth = ChatMessageUtils.bubbleMaxWidth;
                    payloadState.setValue(chatMessage);
                    final MutableState flag = (MutableState) extra;
                    ChatMessageUtils.setFlagValue(flag, false);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                ChatMessage chatMessage = (ChatMessage) target;
                if (selecting) {
                    ChatMessageUtils.toggleSelection2(selection, chatMessage);
                } else {
                    MutableState payloadState = (MutableState) payload;
                    float maxWidth = ChatMessageUtils.bubbleMaxWidth;
                    payloadState.setValue(chatMessage);
                    final MutableState flag = (MutableState) extra;
                    ChatMessageUtils.setFlagValue(flag, false);
                }

                return Unit.INSTANCE;
            }
            default: {
                HomeChatThread thread = (HomeChatThread) target;
                // For a thread, selecting hands the extra callback, the selection and the thread
                // to AppActions.selectThread; otherwise only the payload callback is called with
                // the thread.
                if (selecting) {
                    AppActions.selectThread((Function1) extra, selection, thread);
                } else {
                    ((Function1) payload).invoke(thread);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
