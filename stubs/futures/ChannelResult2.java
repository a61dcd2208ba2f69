// Stand-in: a ListenableFuture under the look-alike name futures.ChannelResult2 (the future a timeout wraps).
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface ChannelResult2 extends ListenableFuture<Object> {
}
