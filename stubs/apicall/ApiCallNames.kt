// Stand-in: play-services-base's RemoteCall under the readable name apicall.RemoteCall (its accept(client, source)
// with the result source as a TaskCompletionSource), and ListenerNotifier, a call handed the bound client (or
// scope binder) that app.dispatch3.TaskDispatcher's invoke is: no served type shows it, so an interface with that one member.
package apicall

typealias RemoteCall = com.google.android.gms.common.api.internal.RemoteCall<Any?, com.google.android.gms.tasks.TaskCompletionSource<Any?>>

interface ListenerNotifier {
    fun invoke(o: Any?)
}
