// Stand-in: a Play-services callable API's pieces under the readable package functionsapi (app.dispatch3.TaskDispatcher's
// then, the call after the client task): CallableHost (holds the call options), CallOptions, and CallableClient
// (the client the task yields: call(request, options) answers the call).
package functionsapi

abstract class CallOptions

abstract class CallableHost {
    abstract val callOptions: CallOptions?
}

interface CallableClient {
    fun call(request: Any?, options: CallOptions?): Any?
}
