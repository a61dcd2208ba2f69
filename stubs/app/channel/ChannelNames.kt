// Stand-in: a cached state and its snapshot under the names app.dispatch4.DispatchRunnable kind 10 reads
// (cache.snapshot(), handed to an app.editor.SyncRequest). Nothing in the build makes one.
package app.channel

interface SetChatMutedContinuation

abstract class FlowCollector2 {
    abstract fun snapshot(): SetChatMutedContinuation
}
