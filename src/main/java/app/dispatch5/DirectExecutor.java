/*
 * An Executor that runs each submitted Runnable at once on the calling thread, so callbacks
 * attached through it run synchronously. The three kinds all take the same path; kind only tells
 * the shared instances apart.
 */
package app.dispatch5;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT_FIRST = new DirectExecutor(0);
    public static final DirectExecutor DIRECT_SECOND = new DirectExecutor(1);
    public static final DirectExecutor DIRECT_THIRD = new DirectExecutor(2);
    public final int kind;

    public DirectExecutor(int i) {
        this.kind = i;
    }

    /**
     * Nothing is queued and the thread is not changed, so an exception from the runnable reaches
     * whoever called execute.
     */
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 1:
                runnable.run();
                break;
            case 2:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
