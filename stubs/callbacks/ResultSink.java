// Stand-in: concurrent-futures' CallbackToFutureAdapter.Completer under the look-alike name callbacks.ResultSink:
// onSuccess = set, onFailure = setException, onCancel = setCancelled.
package callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ResultSink {
    public final CallbackToFutureAdapter.Completer<Object> real;

    public ResultSink(CallbackToFutureAdapter.Completer<Object> real) {
        this.real = real;
    }

    public boolean onSuccess(Object value) {
        return real.set(value);
    }

    public boolean onFailure(Throwable error) {
        return real.setException(error);
    }

    public boolean onCancel() {
        return real.setCancelled();
    }
}
