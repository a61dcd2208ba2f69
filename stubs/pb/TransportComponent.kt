// Stand-in: transport-runtime's DaggerTransportRuntimeComponent under the minified name pb.k_2, as its builder
// (app.internal.EditorState.createImageLoader) fills it: a = the executor provider, b = the application context,
// c = the metadata backend registry, d = the schema manager, e = the event store, f = the TransportRuntime
// provider. pb.n_2.a = ExecutionModule's executor factory: a SafeLoggingExecutor over a single thread.
package pb

import java.util.concurrent.Executors

class k_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
}

object n_2 {
    @JvmField val a: rb.b_2 = object : rb.b_2 {
        override fun get(): Any =
            com.google.android.datatransport.runtime.SafeLoggingExecutors.of(Executors.newSingleThreadExecutor())
    }
}
