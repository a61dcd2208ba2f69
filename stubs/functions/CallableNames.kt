// Stand-in: firebase-functions' callable names (not served) under the readable package functions, as app.runtime.
// MultiTask's copy of the callable's HTTP response handling reads them: StatusCode = FirebaseFunctionsException.Code,
// CallableException = FirebaseFunctionsException, CallableResult = HttpsCallableResult (of the in-process functions
// stand-in); CallableRequest (the request being sent: held only); DependencyProvider (a Dagger provider of a dependency).
// As app.story.DispatchingCallback's callable call reads them: FunctionsClient = FirebaseFunctions, CallOptions =
// functionsapi.CallOptions, CallContext = HttpsCallableContext (the auth, instance id and App Check tokens).
package functions

typealias StatusCode = com.google.firebase.functions.FirebaseFunctionsException.Code

typealias CallableException = com.google.firebase.functions.FirebaseFunctionsException

typealias CallableResult = com.google.firebase.functions.HttpsCallableResult

abstract class CallableRequest

interface DependencyProvider {
    fun get(): Any?
}

typealias FunctionsClient = com.google.firebase.functions.FirebaseFunctions

typealias CallOptions = functionsapi.CallOptions

class CallContext(@JvmField val authToken: String?, @JvmField val instanceIdToken: String?, @JvmField val appCheckToken: String?)
