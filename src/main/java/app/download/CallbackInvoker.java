/*
 * Each CallbackInvoker is a no-argument function that, when invoked, passes either its stored Post
 * or that Post's text to its stored callback, according to the mode. Modes 2, 5 and 6 pass
 * post.text and skip the call when the text is null. Mode 9 passes the Post without checking the
 * callback for null. All other modes pass the Post only when the callback is non-null. Each mode
 * returns Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.emoji.Post;

public final class CallbackInvoker implements Function0 {

    public final int mode;

    public final Function1 callback;

    public final Post post;

    /**
     * The two constructors differ only in argument order; both store the same three fields.
     */
    public CallbackInvoker(Function1 callback, Post post, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Function1 callback = this.callback;
                // A null callback makes this mode a no-op instead of throwing.
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The callback is not null-checked here, so this mode needs a non-null callback
                // and a non-null post; a null text simply skips the call.
                String str = this.post.text;
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String str = this.post.text;
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                String str = this.post.text;
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
            // Unlike the other Post-passing modes, this one calls the callback without a null
            // check and throws if the callback is null.
            case 9:
                this.callback.invoke(this.post);
                return Unit.INSTANCE;
            default: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.post);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public CallbackInvoker(Post post, Function1 callback, int mode) {
        this.mode = mode;
        this.post = post;
        this.callback = callback;
    }
}
