// Stand-in: the callback app.state.ActionDispatcher kind 16 answers for a platform service: kind 5 releases it when
// run (GUESS: the file shows only the service and the kind).
package callbacks

class DeferredCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        require(kind == 5) { "DeferredCallback kind $kind" }
        (target as platform.PlatformService).release()
    }
}
