// Stand-in: an attachable node that takes node events (app.state.ActionDispatcher kind 10 launches tasks.NodeTask
// kind 11 on its scope, which hands it the event); nothing in the build makes one.
package nodeimpl

abstract class ScopedNode : nodes.AttachableNode() {
    abstract suspend fun deliver(event: events.NodeEvent)
}
