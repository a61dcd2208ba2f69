// Stand-in: DataStore core's DataStoreImpl (internal in datastore-core 1.1) under the minified names
// app.bringintoview.ScopedTaskLambda kinds 13 (its data flow) and 14 (its updateData) read: c0_2 the store (c its
// scope, w its in-memory cache: b the flow of states, C() the current state; X its write actor, app.work.ChannelWorker
// = SimpleActor), n_2 its blocks (kind 2 readState(requireLock = false), kind 0 the data flow's onStart: one more
// collector), o_2 the data flow's onCompletion (one collector less), o0_2 an update message (Message.Update: the
// transform, its ack, the state it was asked on, the caller's context).
package l6

import app.work.ChannelWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

interface c0_2 {
    val c: CoroutineScope
    val w: InMemoryCache
    val X: ChannelWorker

    suspend fun readState(requireLock: Boolean): v0_2
    suspend fun incrementCollector()
    suspend fun decrementCollector()

    interface InMemoryCache {
        val b: MutableStateFlow<v0_2>
        fun C(): v0_2
    }
}

class n_2<R>(private val store: c0_2, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> R {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): R = when (kind) {
        2 -> store.readState(false)
        0 -> store.incrementCollector()
        else -> throw IllegalStateException("n_2 kind $kind")
    } as R
}

class o_2(private val store: c0_2, completion: Continuation<*>?) : suspend (Any?, Throwable?) -> Unit {
    override suspend fun invoke(collector: Any?, cause: Throwable?) = store.decrementCollector()
}

class o0_2(
    @JvmField val a: suspend (Any?) -> Any?,
    @JvmField val b: CompletableDeferred<Any?>,
    @JvmField val c: v0_2,
    @JvmField val d: CoroutineContext,
)
