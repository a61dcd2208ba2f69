// Stand-in: an R8-outlined string concatenation under the name conference.ConferenceManagerHelpers (the same
// outline as app.call's concat4): four strings joined in order.
package conference

object ConferenceManagerHelpers {
    @JvmStatic fun concat4(a: String, b: String, c: String, d: String): String = app.call.concat4(a, b, c, d)
}
