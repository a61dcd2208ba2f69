// Stand-in: concurrent-futures' CallbackToFutureAdapter.SafeFuture under the look-alike name callbacks.SafeFuture: a
// ListenableFuture over its delegate.
package callbacks;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Forwards every ListenableFuture call to its delegate future.
 */
public final class SafeFuture implements ListenableFuture<Object> {
    public final DelegateFuture delegate;

    public SafeFuture(DelegateFuture delegate) {
        this.delegate = delegate;
    }

    @Override public void addListener(Runnable listener, Executor executor) { delegate.addListener(listener, executor); }
    /**
     * In this stub, cancel only cancels the delegate, while concurrent-futures' SafeFuture also
     * notifies its completer's cancellation listeners.
     */
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return delegate.cancel(mayInterruptIfRunning); }
    @Override public boolean isCancelled() { return delegate.isCancelled(); }
    @Override public boolean isDone() { return delegate.isDone(); }
    @Override public Object get() throws InterruptedException, ExecutionException { return delegate.get(); }
    @Override public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException { return delegate.get(timeout, unit); }
    @Override public String toString() { return delegate.toString(); }
}
