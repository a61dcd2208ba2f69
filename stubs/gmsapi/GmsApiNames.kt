// Stand-in: a Play-services client's request pieces under the readable package gmsapi (app.dispatch3.TaskDispatcher's
// RemoteCall and listener registration): CompletionSource = play-services-tasks' TaskCompletionSource; ApiRequest
// (the request a client submits) and ResultSource (where a registered listener's results go) are held only.
package gmsapi

typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>

open class ApiRequest

open class ResultSource
