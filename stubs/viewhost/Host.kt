// Stand-in: a view host under the readable name viewhost.Host (app.runtime.MultiTask's releaseLock refreshes it once).
package viewhost

abstract class Host {
    abstract fun refresh(force: Boolean)
}
