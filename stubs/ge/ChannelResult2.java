// Stand-in: Guava's ListenableFuture (com.google.common.util.concurrent) under the readable name ge.ChannelResult2,
// the camera zoom future that Java callers (ZoomRetryTask) hold and wait on with get(). A Java interface
// because Java cannot name a typealias. a(listener, executor) = addListener.
package ge;

public interface ChannelResult2<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
    default void a(Runnable listener, java.util.concurrent.Executor executor) {
        addListener(listener, executor);
    }
}
