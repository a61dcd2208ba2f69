/*
 * Deferred removal action: when invoked it reads the id of the held chat message and passes it,
 * together with the stored queue, map, context, key and four state holders, to a ChatMessageUtils
 * removal helper chosen by kind. Kinds 0 and 1 call removeAttachment, and kind 2 and every other
 * value call removeMessage. Each path returns Unit.
 */
package app.chat;

import android.content.Context;

import j3.PendingMap;
import app.state2.MutableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner3 implements Function0 {

    /**
     * Picks the removal helper in invoke. The constructor takes it as its last parameter, although
     * it is the first field assigned.
     */
    public final int kind;
    /**
     * The id is read from this message when invoke runs, not when the runner is built. The helper
     * therefore gets whatever id the message holds at that moment.
     */
    public final ChatMessage holder;
    public final ActionQueue session;
    public final PendingMap navigator;
    public final Context context;
    public final String key;
    /**
     * The four state holders go to both helpers untouched and in the same order. This class never
     * reads or writes them itself.
     */
    public final MutableValue titleState;
    public final MutableValue bodyState;
    public final MutableValue errorState;
    public final MutableValue loadingState;

    public ActionRunner3(ChatMessage holder, ActionQueue session, PendingMap navigator, Context context,
                         String key, MutableValue titleState, MutableValue bodyState, MutableValue errorState,
                         MutableValue loadingState, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.session = session;
        this.navigator = navigator;
        this.context = context;
        this.key = key;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        // Example: kind 1 calls removeAttachment with holder's id, while kind 5 falls to the
        // default branch and calls removeMessage.
        switch (this.kind) {
            case 0: {
                ChatMessage message = this.holder;
                String id = message.id;
                ChatMessageUtils.removeAttachment(this.session, this.navigator, this.context, this.key, this.titleState, this.bodyState, this.errorState, this.loadingState, id);
                return Unit.INSTANCE;
            }
            case 1: {
                ChatMessage message = this.holder;
                String id = message.id;
                ChatMessageUtils.removeAttachment(this.session, this.navigator, this.context, this.key, this.titleState, this.bodyState, this.errorState, this.loadingState, id);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatMessage message = this.holder;
                String id = message.id;
                ChatMessageUtils.removeMessage(this.session, this.navigator, this.context, this.key, this.titleState, this.bodyState, this.errorState, this.loadingState, id);
                return Unit.INSTANCE;
            }
            default: {
                ChatMessage message = this.holder;
                String id = message.id;
                ChatMessageUtils.removeMessage(this.session, this.navigator, this.context, this.key, this.titleState, this.bodyState, this.errorState, this.loadingState, id);
                return Unit.INSTANCE;
            }
        }
    }
}
