// Stand-in: the in-app browser's kind (22) of the R8 pool app/task/DispatchTask.java, which is left out (its other
// kinds join camera, player, render and job-service internals). DELETE this file when DispatchTask.java comes in.
// Each kind does what the pool's own case does; any other kind throws.
package app.task;

import android.webkit.WebView;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind == 22) {
            ((WebView) target).scrollTo(0, (Integer) payload);
            return;
        }
        throw new IllegalStateException("DispatchTask kind " + kind + " is not joined");
    }
}
