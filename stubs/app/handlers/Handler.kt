// Stand-in: a value handler under the name app.handlers.Handler (app.dispatch4.DispatchRunnable kind 8 hands it a
// app.scheduling.Publisher's value).
package app.handlers

fun interface Handler {
    fun handle(value: Any?)
}
