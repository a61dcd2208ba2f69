// Stand-in: concurrent-futures' AbstractResolvableFuture (the future inside CallbackToFutureAdapter.SafeFuture) under the
// look-alike name callbacks.DelegateFuture.
package callbacks;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class DelegateFuture extends AbstractResolvableFuture<Object> {
}
