/*
 * Calls the callback with the stored float, but only while the shared AtomicBoolean is true, and
 * catches anything the callback throws.
 */
package app.story;

import java.util.concurrent.atomic.AtomicBoolean;

import results.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Lambda function used as a Runnable
public final class GuardedFloatCallback implements Runnable {
    public final AtomicBoolean enabled;
    public final Function1 callback;
    public final float value;

    public GuardedFloatCallback(AtomicBoolean atomicBoolean, StoryRepository storyRepository, Function1 callback, float value) {
        this.enabled = atomicBoolean;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        Function1 callback = this.callback;
        float value = this.value;
        // The flag is read when run executes, not when the Runnable is created. Clearing it before
        // then cancels the call.
        if (this.enabled.get()) {
            // A throwing callback is turned into a failed Result that is not used further, so the
            // exception never reaches the thread running this task.
            try {
                Result.Companion companion = Result.Companion;
                callback.invoke(Float.valueOf(value));
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable error) {
                Result.Companion companion2 = Result.Companion;
                Result.constructor_impl(ResultKt.createFailure(error));
            }
        }
    }
}
