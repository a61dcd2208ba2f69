/*
 * Runnable that releases the captured dispatcher by casting it to ExoPlayerImpl and calling
 * release. Any Throwable from the cast or the release is caught and wrapped with
 * Result.constructor_impl(ResultKt.createFailure(...)), so run never throws. Both kind branches
 * run identical code.
 */
package app.chat;

import results.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import player.Dispatcher;
import player.ExoPlayerImpl;
import app.state2.DisposableEffectScope;

public final class ResultRunnable implements Runnable {
    public final int kind;
    /**
     * Must be an ExoPlayerImpl when run executes; otherwise the cast throws ClassCastException,
     * which the catch below absorbs.
     */
    public final Dispatcher dispatcher;

    /**
     * kind and dispatcher are stored; the scope argument is not kept in any field.
     */
    public ResultRunnable(DisposableEffectScope disposableEffectScope, Dispatcher dispatcher, int i) {
        this.kind = i;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        Dispatcher dispatcher = this.dispatcher;
        switch (this.kind) {
            case 0:
                try {
                    Result.Companion companion = Result.Companion;
                    ExoPlayerImpl exoPlayer = (ExoPlayerImpl) dispatcher;
                    exoPlayer.release();
                    // The success Result is created and not kept, so nothing is reported back to a
                    // caller.
                    Result.constructor_impl(Unit.INSTANCE);
                    return;
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    Result.constructor_impl(ResultKt.createFailure(th));
                    return;
                }
            default:
                try {
                    Result.Companion companion3 = Result.Companion;
                    ExoPlayerImpl exoPlayer2 = (ExoPlayerImpl) dispatcher;
                    exoPlayer2.release();
                    Result.constructor_impl(Unit.INSTANCE);
                    return;
                } catch (Throwable th) {
                    Result.Companion companion4 = Result.Companion;
                    Result.constructor_impl(ResultKt.createFailure(th));
                    return;
                }
        }
    }
}
