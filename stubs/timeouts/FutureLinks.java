// Stand-in: CameraX's Futures.propagate(input, completer) under the look-alike name timeouts.FutureLinks.bind: when the
// input is done its value, failure or cancellation goes to the completer.
package timeouts;

import callbacks.ResultSink;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class FutureLinks {
    private FutureLinks() {
    }

    public static void bind(ListenableFuture<?> input, ResultSink completer) {
        input.addListener(() -> {
            try {
                completer.onSuccess(input.get());
            } catch (ExecutionException e) {
                completer.onFailure(e.getCause());
            } catch (CancellationException e) {
                completer.onCancel();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                completer.onFailure(e);
            }
        }, MoreExecutors.directExecutor());
    }
}
