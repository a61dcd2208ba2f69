// Stand-in: a Play-services callable API's pieces under the readable package functionsapi (app.dispatch3.TaskDispatcher's
// then, the call after the client task): CallableHost (holds the call options), CallOptions, and CallableClient
// (the client the task yields: call(request, options) answers the call). CallOptions.timeUnit: the unit
// app.story.DispatchingCallback's callable call times out in.
package functionsapi

abstract class CallOptions {
    /** The unit of the call's timeout (HttpsCallOptions' units). */
    open val timeUnit: java.util.concurrent.TimeUnit get() = java.util.concurrent.TimeUnit.SECONDS
}

abstract class CallableHost {
    abstract val callOptions: CallOptions?
}

interface CallableClient {
    fun call(request: Any?, options: CallOptions?): Any?
}
