// Stand-in: the listener CameraX's Futures.makeTimeoutFuture adds to its input: once the input is done, the pending
// timeout is cancelled (kind 0 and 1: the two copies R8 kept).
package timeouts;

import java.util.concurrent.ScheduledFuture;

public final class CancelListener implements Runnable {
    private final ScheduledFuture<?> timeout;
    private final int kind;

    public CancelListener(ScheduledFuture<?> timeout, int kind) {
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public void run() {
        timeout.cancel(true);
    }
}
