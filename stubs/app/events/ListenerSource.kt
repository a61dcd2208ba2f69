// Stand-in: a listener registry of a library pool (app.util.MultiTypeHolder implements it: registerListener adds to its
// WorkerHost's listeners) under the readable names app.events.ListenerSource and Listener.
package app.events

interface Listener

interface ListenerSource {
    fun registerListener(listener: Listener)
}
