/*
 * Provides a no-argument action that hands the url of a captured LinkPreview to a captured
 * one-argument callback and returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.emoji.LinkPreview;

public final class CallbackAction implements Function0 {
    public final Function1 callback;
    public final LinkPreview item;
    public final int mode;

    public CallbackAction(Function1 callback, LinkPreview item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The url is read from item when the action runs, not at construction. A url changed on
        // the same LinkPreview object in between is therefore what the callback receives, and a
        // null item fails here rather than in the constructor.
        switch (this.mode) {
            case 0: {
                String url = this.item.url;
                this.callback.invoke(url);
                return Unit.INSTANCE;
            }
            default: {
                String url = this.item.url;
                this.callback.invoke(url);
                return Unit.INSTANCE;
            }
        }
    }
}
