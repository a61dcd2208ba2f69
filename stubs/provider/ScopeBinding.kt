// Stand-in: a scoped binding under the readable package provider (app.dispatch3.TaskDispatcher kind 19): Binding (a
// query and its scope), ScopeKey (the scope's id), ScopeBinder (binds a query under a scope id with a callback),
// BindCallback (that callback). Nothing in the build makes one.
package provider

abstract class Binding {
    abstract val value: Any?
    abstract val scope: Any?
}

interface ScopeKey {
    fun id(): Any?
}

interface BindCallback

interface ScopeBinder {
    fun bind(query: sql.Query?, id: Any?, callback: BindCallback?)
}
