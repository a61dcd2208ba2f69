// Stand-in: CameraX's Futures.makeTimeoutFuture timeout: the completer fails with a TimeoutException naming the future.
package timeouts;

import callbacks.ResultSink;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable {
    private final ResultSink completer;
    private final Object future;
    private final long timeoutMillis;

    public TimeoutRunnable(ResultSink completer, Object future, long timeoutMillis) {
        this.completer = completer;
        this.future = future;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        completer.onFailure(new TimeoutException("Future[" + future + "] is not done within " + timeoutMillis + " ms."));
    }
}
