// Stand-in: a Play-services API client's internals under the readable package client (app.dispatch3.TaskDispatcher's
// RemoteCall and listener registration; the library is not served): RequestSpec (the call's tag), the bound client
// (ServiceClientImpl: submit a request with its callback, its listener key factory and three listener slots), and
// ListenerRegistration (the listener's handle and descriptor). Abstract: nothing in the build binds such a client.
package client

abstract class RequestSpec {
    abstract val tag: Any?
}

abstract class ServiceClient

abstract class ServiceClientImpl : ServiceClient() {
    abstract fun submit(request: gmsapi.ApiRequest?, callback: callback.ResultCallback)
    abstract val keyFactory: KeyFactory
    @JvmField var firstListener: local.KeyedSource? = null
    @JvmField var secondListener: local.KeyedSource? = null
    @JvmField var thirdListener: local.KeyedSource? = null

    interface KeyFactory {
        fun createKey(handle: Any?, descriptor: Any): Any?
    }
}

abstract class ListenerRegistration {
    abstract val handle: Any?
    abstract val descriptor: Any?
}
