// Stand-in: CameraX's StateObservable internals (restricted to the library) under the names app.collections'
// ObservableValue uses: ObservableSource is its Observable (addObserver, removeObserverSafely, fetchResult),
// UpdateDelivery an observer (deliver: a new value, or the ErrorHolder of an error; onError delivers that), SyncRunner the wrapper that
// delivers each newer version on the observer's executor (ObserverWrapper), ErrorHolder the stored error.
package app.collections

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

fun interface UpdateDelivery {
    fun deliver(update: Any?)

    /** An error is delivered as its ErrorHolder. */
    fun onError(error: Throwable) = deliver(ErrorHolder(error))
}

interface ObservableSource {
    fun addObserver(executor: Executor, observer: UpdateDelivery)
    fun removeObserverSafely(observer: UpdateDelivery)
    fun fetchResult(): ge.ChannelResult2<Any?>
}

class ErrorHolder(@JvmField val value: Throwable)

class SyncRunner(
    private val state: AtomicReference<Any?>,
    private val executor: Executor,
    private val observer: UpdateDelivery,
) : Runnable {
    @JvmField val active = AtomicBoolean(true)
    private var lastValue: Any? = NOT_SET
    private var latestVersion = -1
    private var running = false

    /** Delivers the state at [version] unless a newer one was already asked for; one delivery loop at a time. */
    fun dispatch(version: Int) {
        synchronized(this) {
            if (!active.get() || version <= latestVersion) return
            latestVersion = version
            if (running) return
            running = true
        }
        try {
            executor.execute(this)
        } catch (e: Throwable) {
            synchronized(this) { running = false }
        }
    }

    override fun run() {
        var value: Any?
        var version: Int
        synchronized(this) {
            if (!active.get()) {
                running = false
                return
            }
            value = state.get()
            version = latestVersion
        }
        while (true) {
            if (value != lastValue) {
                lastValue = value
                observer.deliver(value)
            }
            synchronized(this) {
                if (version == latestVersion || !active.get()) {
                    running = false
                    return
                }
                value = state.get()
                version = latestVersion
            }
        }
    }

    private companion object {
        val NOT_SET = Any()
    }
}
