// Stand-in: an HTTP request being built under the readable name http.PendingRequest (app.runtime.MultiTask kind 23
// takes its URL and header list; the library is not known): abstract, nothing in the build makes one.
package http

abstract class PendingRequest {
    abstract val url: Any?
    abstract val headers: Any?
}
