// Stand-in: concurrent-futures' CallbackToFutureAdapter.Resolver under the look-alike name callbacks.Callback2: attach is
// attachCompleter, its completer handed as a callbacks.ResultSink.
package callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface Callback2 extends CallbackToFutureAdapter.Resolver<Object> {
    Object attach(ResultSink completer) throws Exception;

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) throws Exception {
        return attach(new ResultSink(completer));
    }
}
